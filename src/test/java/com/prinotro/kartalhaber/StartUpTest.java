/*
 * Starts the app from its splash screen under different server settings and checks where it ends
 * up: the home screen, a closing alert, an update alert, a message alert, or the network alert.
 * The values passed to serverSettings before mainActivity starts select each case. alertOf,
 * clickOk and messageOf are shared helpers for the alert each case raises. Values the startup
 * reads are checked afterwards in the application's appConfigXml instance.
 */
package com.prinotro.kartalhaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.prinotro.kartalhaber.handler.appConfigXml;
import com.prinotro.kartalhaber.service.checkNewsService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartUpTest extends AppTestBase {

	@Test
	public void startUpReachesTheHomeScreenWithTheServersData() throws Exception {
		// curr_week and ads must end up in the config as 7 and 1, and the news-check service must
		// be started.
		serverSettings("curr_week=7", "ads=1");
		mainActivity splash = start(mainActivity.class, null);
		firstMenu home = follow(splash, firstMenu.class);
		assertEquals("Kartal gol gol gol! Bugün maç var.",
				((TextView) home.findViewById(R.id.main_screen_message)).getText().toString());
		// Prints the home message and the label beside each button; each label is read as the
		// second child of its button's parent.
		StringBuilder shown = new StringBuilder("Home screen: " + ((TextView) home.findViewById(R.id.main_screen_message)).getText() + " | buttons:");
		for (int id : new int[] { R.id.main_news_button, R.id.main_gallery_button, R.id.main_fixture_button, R.id.main_sound_button,
				R.id.main_points_button, R.id.main_kadro_button, R.id.main_writers_button, R.id.main_info_button })
			shown.append(' ').append(((TextView) ((android.view.ViewGroup) home.findViewById(id).getParent()).getChildAt(1)).getText());
		System.out.println(shown);
		appConfigXml config = appConfigXml.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(7, config.GetCurrentWeek());
		assertEquals(1, config.GetAdsType());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(checkNewsService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void aSplashClosedBeforeTheServerAnswersOpensNothing() throws Exception {
		// The splash is finished while the answer is delayed by 300 ms; after waiting past the
		// delay, no screen and no alert may appear.
		serverSettings("delay=300");
		mainActivity splash = start(mainActivity.class, null);
		splash.finish();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		Thread.sleep(500);
		waitFor(() -> true);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	static AlertDialog alertOf() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void clickOk(AlertDialog d) throws Exception {
		// These alerts use the neutral button as their OK.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor(() -> true);
	}

	static String messageOf(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void anInactiveAppShowsTheServersMessageAndOkClosesIt() throws Exception {
		serverSettings("status=0", "msg=Uygulama kapalı.");
		mainActivity splash = start(mainActivity.class, null);
		AlertDialog alert = alertOf();
		assertEquals("Uygulama kapalı.", messageOf(alert));
		clickOk(alert);
		// OK on the inactive-app alert finishes the splash.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aNewerVersionShowsTheUpdateAlertAndOkOpensTheMarket() throws Exception {
		serverSettings("updated=1", "version_code=2");
		mainActivity splash = start(mainActivity.class, null);
		AlertDialog alert = alertOf();
		assertEquals(splash.getString(R.string.appservercontrol_alert_update_message), messageOf(alert));
		clickOk(alert);
		Intent market = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// OK on the update alert opens the app's store page.
		assertEquals("market://details?id=com.prinotro.kartalhaber", market.getDataString());
	}

	@Test
	public void aServerMessageShowsAndOkGoesOnToTheHomeScreen() throws Exception {
		serverSettings("msg_code=1", "msg=Forma satışta.");
		mainActivity splash = start(mainActivity.class, null);
		AlertDialog alert = alertOf();
		assertEquals("Forma satışta.", messageOf(alert));
		clickOk(alert);
		// After a plain server message, OK continues to the home screen.
		follow(splash, firstMenu.class);
	}

	@Test
	public void withoutAConnectionTheNetworkAlertShows() throws Exception {
		// A 503 connectivity setting makes the splash show the network alert.
		serverSettings("connectivity=503");
		mainActivity splash = start(mainActivity.class, null);
		assertEquals(splash.getString(R.string.network_control_dialog_message), messageOf(alertOf()));
	}
}
