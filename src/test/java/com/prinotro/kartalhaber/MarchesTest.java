package com.prinotro.kartalhaber;

import static com.prinotro.kartalhaber.NewsTest.text;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class MarchesTest extends AppTestBase {

	@Test
	public void theListOpensAMarchWithItsNameAndText() throws Exception {
		bjkSoundActivity marches = fromHome(R.id.main_sound_button, bjkSoundActivity.class);
		ListView lv = loaded(marches, R.id.bjksound_listview);
		assertEquals(4, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Kara Kartal", text(row, R.id.song_title));
		assertEquals("2:45", text(row, R.id.song_duration));
		lv.performItemClick(row, 1, 1);
		soundActivity march = follow(marches, soundActivity.class);
		waitFor(() -> text(march, R.id.sound_title_content).equals("Kara Kartal"));
		assertTrue(text(march, R.id.sound_content).startsWith("Kara Kartal sözleri"));
	}
}
