/*
 * Checks the home screen's buttons and the options menu: settings, contact, about, exit, and the
 * two ways ads are shown. Menu items are clicked through the Robolectric activity shadow, and the
 * dialogs they open are taken as the latest dialog. Settings and ad type are kept in the
 * application's appConfigXml instance, which config() returns so that saved values can be read
 * back.
 */
package com.prinotro.kartalhaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;
import com.prinotro.kartalhaber.handler.appConfigXml;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeAndMenuTest extends AppTestBase {

	appConfigXml config() {
		return appConfigXml.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void eachHomeButtonOpensItsScreen() throws Exception {
		firstMenu home = start(firstMenu.class, null);
		// buttons and screens are parallel arrays: button i must start screens[i], so both must
		// keep the same order.
		int[] buttons = { R.id.main_news_button, R.id.main_fixture_button, R.id.main_points_button, R.id.main_writers_button,
				R.id.main_gallery_button, R.id.main_sound_button, R.id.main_kadro_button, R.id.main_info_button };
		Class<?>[] screens = { newsActivity.class, fixtureActivity.class, pointChartActivity.class, writersActivity.class,
				galleryActiviy.class, bjkSoundActivity.class, staffActivity.class, historyActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Opens settings from the options menu and returns the dialog it shows.
	 */
	Dialog settings(firstMenu home) {
		shadowOf(home).clickMenuItem(R.id.appSettings);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void settingsSaveTheChosenStateAndInterval() throws Exception {
		firstMenu home = start(firstMenu.class, null);
		Dialog d = settings(home);
		((SeekBar) d.findViewById(R.id.seekBar1)).setProgress(3);
		d.findViewById(R.id.saveButton).performClick();
		assertEquals(1, config().getNotifyONOFF());
		assertEquals(4, config().getRefreshTime());
		assertEquals("20 Dakika", ((TextView) d.findViewById(R.id.textView_settings_seek)).getText().toString());

		// Reopening the dialog and saving without moving the bar must leave the refresh time at 4.
		d = settings(home);
		d.findViewById(R.id.saveButton).performClick();
		assertEquals("an unmoved bar keeps the interval", 4, config().getRefreshTime());

		((RadioButton) d.findViewById(R.id.notifyOFF)).setChecked(true);
		d.findViewById(R.id.saveButton).performClick();
		assertEquals(0, config().getNotifyONOFF());
	}

	@Test
	public void contactAboutAndExit() throws Exception {
		firstMenu home = start(firstMenu.class, null);
		shadowOf(home).clickMenuItem(R.id.appContact);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The contact item starts a chooser that wraps an email intent of type message/rfc822.
		assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		shadowOf(home).clickMenuItem(R.id.appAbout);
		// The about dialog must show the ver_no string.
		assertEquals(home.getString(R.string.ver_no),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Version)).getText().toString());

		historyActivity screen = start(historyActivity.class, null);
		// A player is placed in soundActivity's static field first, so the exit path runs with a
		// player present.
		soundActivity.mediaPlayer = new android.media.MediaPlayer();
		shadowOf(screen).clickMenuItem(R.id.appExit);
		Intent back = shadowOf(screen).getNextStartedActivity();
		// Exit starts an intent carrying EXIT=true and finishes the current screen, and a home
		// screen started with that intent finishes too.
		assertTrue(back.getBooleanExtra("EXIT", false));
		assertTrue(screen.isFinishing());
		assertTrue(start(firstMenu.class, back).isFinishing());
	}

	@Test
	public void adTypeOneLoadsTheAdPageAndAnyOtherAddsABanner() throws Exception {
		// Ad type 1 loads the ad page into the screen's WebView, while type 0 puts an AdView as
		// the first child of the ad layout.
		config().SetAdsType(1);
		historyActivity screen = start(historyActivity.class, null);
		assertEquals("http://localhost/ad.html", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());

		config().SetAdsType(0);
		screen = start(historyActivity.class, null);
		LinearLayout ads = (LinearLayout) screen.findViewById(R.id.lay_ads_history_main);
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}
}
