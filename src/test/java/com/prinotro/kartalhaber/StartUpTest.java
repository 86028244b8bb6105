package com.prinotro.kartalhaber;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.prinotro.kartalhaber.handler.appConfigXml;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartUpTest extends AppTestBase {

	@Test
	public void startUpReachesTheHomeScreenWithTheServersDayMessage() throws Exception {
		mainActivity splash = start(mainActivity.class, null);
		firstMenu home = follow(splash, firstMenu.class);
		assertEquals("Kartal gol gol gol! Bugün maç var.",
				((TextView) home.findViewById(R.id.main_screen_message)).getText().toString());
		assertEquals(5, appConfigXml.getInstance(RuntimeEnvironment.getApplication()).GetCurrentWeek());
	}
}
