/*
 * Checks the news polling outside the screens: applicationController comparing stored news ids
 * with the server's list, checkNewsService turning new news into a notification, bootReceiver
 * starting that service at boot, and DatabaseHandler storing ids. AppTestBase clears the
 * singletons before each test, so state set here through appConfigXml.getInstance does not reach
 * other tests.
 */
package com.prinotro.kartalhaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.prinotro.kartalhaber.handler.DatabaseHandler;
import com.prinotro.kartalhaber.handler.appConfigXml;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.model.Item;
import com.prinotro.kartalhaber.service.bootReceiver;
import com.prinotro.kartalhaber.service.checkNewsService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class BackgroundTest extends AppTestBase {

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * resetNewsID comes first, so the stored list is exactly the given ids in order rather than
	 * added to what an earlier step left.
	 */
	void storeIds(appConfigXml config, String... ids) {
		config.resetNewsID();
		for (String id : ids)
			config.setNewsID(id);
	}

	@Test
	public void aNewServerIdReplacesTheStoredListAndAVanishedOneDoesNotCount() {
		appConfigXml config = appConfigXml.getInstance(app());
		applicationController c = new applicationController(app());
		String[] server = { "101", "102", "103", "104", "105", "106", "107", "108", "109", "110", "111", "112" };
		storeIds(config, "101", "102");
		// Two stored ids against twelve on the server count as new, and the check itself stores
		// the server's list, so the very next call finds nothing new.
		assertTrue(c.isThereANewItem());
		assertEquals(Arrays.asList(server), config.getNewsID());
		assertFalse(c.isThereANewItem());
		storeIds(config, server);
		// A stored id the server does not list, here 99, is not reported as new news.
		config.setNewsID("99");
		assertFalse(c.isThereANewItem());
	}

	@Test
	public void theServicePostsANotificationOfNewNewsThatOpensTheList() throws Exception {
		appConfigXml config = appConfigXml.getInstance(app());
		// Refresh time 0 is set before the service starts, and a single stored id makes the
		// server's twelve differ from the stored list.
		config.setRefreshTime(0);
		storeIds(config, "101");
		ServiceController<checkNewsService> service = Robolectric.buildService(checkNewsService.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The check runs on a worker thread, so the test polls the looper until the notification
		// appears instead of asserting right after startCommand.
		waitFor(() -> shadowOf(nm).getNotification(5645729) != null);
		Notification n = shadowOf(nm).getNotification(5645729);
		assertEquals(R.drawable.notify_logo, n.icon);
		assertEquals("Yeni Haberler Eklendi!", shadowOf(n).getContentText().toString());
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(newsActivity.class.getName(), opens.getComponent().getClassName());
		service.destroy();
		assertNull(shadowOf(nm).getNotification(5645729));
	}

	@Test
	public void bootStartsTheNewsCheck() {
		// The manifest must register bootReceiver for BOOT_COMPLETED, as the first receiver found
		// for that action.
		List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
		assertEquals(bootReceiver.class.getName(), receivers.get(0).activityInfo.name);
		new bootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(checkNewsService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theNewsIdStore() {
		DatabaseHandler db = DatabaseHandler.GetInstance(app());
		db.Reset();
		for (String id : new String[] { "101", "102", "103" }) {
			Item it = new Item();
			it.SetNEWSid(id);
			db.addNewsID(it);
		}
		assertEquals(3, db.getNewsIDCount());
		assertEquals("102", db.getAllNewsID().get(1).GetNEWSid());
		// Rows are looked up by a number starting at 1, so after 103 is deleted number 1 still
		// returns 101 while number 3 gives null.
		int firstRow = 1;
		Item it = new Item();
		it.SetNEWSid("103");
		// Updating an id that is stored reports one row changed.
		assertEquals(1, db.updateNewsID(it));
		db.deleteNewsID(it);
		assertEquals(2, db.getNewsIDCount());
		assertNull(db.getNewsID(3));
		assertEquals("101", db.getNewsID(firstRow).GetNEWSid());
		db.Reset();
		assertEquals(0, db.getNewsIDCount());
	}
}
