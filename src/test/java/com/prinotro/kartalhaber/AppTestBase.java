package com.prinotro.kartalhaber;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as its host would: each test gets fresh singletons, and waits let the screens'
 * worker threads finish and their posts run on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void freshSingletons() throws Exception {
		for (Class<?> c : new Class<?>[] { com.prinotro.kartalhaber.handler.appConfigXml.class,
				com.prinotro.kartalhaber.handler.URLhandler.class,
				com.prinotro.kartalhaber.handler.DatabaseHandler.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	static final java.nio.file.Path RUN_SETTINGS = java.nio.file.Paths.get("stubs/server/data/settings.run.properties");

	/** Sets the stand-in server's settings for this test, as key=value lines. */
	public static void serverSettings(String... lines) throws java.io.IOException {
		java.nio.file.Files.write(RUN_SETTINGS, java.util.Arrays.asList(lines), java.nio.charset.StandardCharsets.UTF_8);
	}

	@After
	public void defaultServerSettings() throws java.io.IOException {
		java.nio.file.Files.deleteIfExists(RUN_SETTINGS);
	}

	/** Idles the main looper until the condition holds, for at most 20 seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Waits until a dialog shown after the given one has been dismissed again: a load has ended. */
	public static void waitForDialogAfter(android.app.Dialog before) throws InterruptedException {
		waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
				&& !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	/** Starts an activity as Android does and brings it to the foreground. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		return c.setup().get();
	}

	/** Opens a screen from the home screen's button, as a user does. */
	public static <T extends Activity> T fromHome(int button, Class<T> type) throws Exception {
		firstMenu home = start(firstMenu.class, null);
		home.findViewById(button).performClick();
		return follow(home, type);
	}

	/** The activity that the given one started last, started in turn. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
		shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), next[0].getComponent().getClassName());
		return start(type, next[0]);
	}
}
