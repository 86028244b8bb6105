/*
 * Exercises the marches screens: the list, the player, and the add-button menu that downloads a
 * march, sets it as the ringtone or shares it. openMarch walks from home to the list and into the
 * second march, and every test builds on the soundActivity it returns. The player is
 * soundActivity's static mediaPlayer, so tests reach it there and control or inspect it through
 * ShadowMediaPlayer. External storage is pointed at /sdcard, and the downloaded file is deleted
 * before and after each test so download state does not carry over.
 */
package com.prinotro.kartalhaber;

import static com.prinotro.kartalhaber.NewsTest.text;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.background;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MarchesTest extends AppTestBase {

	/**
	 * The path where downloading Kara Kartal writes its file; tests read its length to know the
	 * download has finished.
	 */
	static final File DOWNLOADED = new File("/sdcard/1903Haber/Marşlar/Kara Kartal.mp3");

	/** The device's storage is /sdcard, as the download and ringtone code name it. */
	@Before
	public void deviceStorage() {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		DOWNLOADED.delete();
	}

	@After
	public void removeDownload() {
		DOWNLOADED.delete();
	}

	/** The march list from the home screen, and the second march opened from it. */
	static soundActivity openMarch() throws Exception {
		bjkSoundActivity marches = fromHome(R.id.main_sound_button, bjkSoundActivity.class);
		ListView lv = loaded(marches, R.id.bjksound_listview);
		// Four marches are listed, and row 1 is Kara Kartal at 2:45.
		assertEquals(4, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Kara Kartal", text(row, R.id.song_title));
		assertEquals("2:45", text(row, R.id.song_duration));
		lv.performItemClick(row, 1, 1);
		soundActivity march = follow(marches, soundActivity.class);
		waitFor(() -> text(march, R.id.sound_title_content).equals("Kara Kartal"));
		return march;
	}

	@Test
	public void theListOpensAMarchWithItsNameAndText() throws Exception {
		assertTrue(text(openMarch(), R.id.sound_content).startsWith("Kara Kartal sözleri"));
		MediaPlayer first = soundActivity.mediaPlayer;
		openMarch();
		// Opening a march again must release the earlier player, leaving it in END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void aMarchThatCannotBeStreamedStaysStopped() throws Exception {
		// An IOException registered for the march's stream URL makes setting the data source fail.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://localhost/audio/2.mp3"), new java.io.IOException("no stream"));
		soundActivity march = openMarch();
		View play = march.findViewById(R.id.sound_play_btn);
		play.performClick();
		waitFor(() -> march.findViewById(R.id.sound_loading).getVisibility() == View.GONE);
		// After the failure the button stays on play and the player is back to IDLE.
		assertEquals(R.drawable.btn_player_play, background(play));
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(soundActivity.mediaPlayer).getState());
	}

	@Test
	public void playPausesResumesSeeksAndStops() throws Exception {
		// A 165000 ms duration, so the seek checks below expect one bar step to equal 1650 ms
		// (165000 / 100).
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/audio/2.mp3"), new ShadowMediaPlayer.MediaInfo(165000, 0));
		soundActivity march = openMarch();
		// A device's player refuses a data source unless idle; the app's play button relies on it.
		shadowOf(soundActivity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		View play = march.findViewById(R.id.sound_play_btn);
		// The first click starts playback and shows pause, the second pauses, and the third
		// resumes.
		play.performClick();
		waitFor(() -> soundActivity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_player_pause, background(play));
		play.performClick();
		waitFor(() -> background(play) == R.drawable.btn_player_play);
		assertFalse(soundActivity.mediaPlayer.isPlaying());
		play.performClick();
		waitFor(() -> soundActivity.mediaPlayer.isPlaying());

		SeekBar seek = (SeekBar) march.findViewById(R.id.sound_seekbar);
		seek.setProgress(40);
		long now = SystemClock.uptimeMillis();
		// After setting progress 40, a touch-down is sent to the bar; the position must then reach
		// 40 × 1650 = 66000 ms and stay under 41 × 1650 = 67650 ms.
		seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		waitFor(() -> soundActivity.mediaPlayer.getCurrentPosition() >= 1650 * 40);
		assertTrue(soundActivity.mediaPlayer.getCurrentPosition() < 1650 * 41);

		// Stop must return the player to IDLE, the bar to 0 and the button to play.
		march.findViewById(R.id.sound_stop_btn).performClick();
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(soundActivity.mediaPlayer).getState());
		assertEquals(0, seek.getProgress());
		assertEquals(R.drawable.btn_player_play, background(play));
	}

	/** Taps the given item of the menu that the add button opens. */
	static void menuItem(soundActivity march, int position) {
		march.findViewById(R.id.sound_add_btn).performClick();
		// The menu is the latest popup window; the tests use item 0 to download, 1 to set the
		// ringtone and 2 to share.
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ViewGroup) root.findViewById(R.id.tracks)).getChildAt(position).performClick();
	}

	@Test
	public void theMenuDownloadsTheMarchOnce() throws Exception {
		soundActivity march = openMarch();
		// The first download shows the name plus the success string and writes the file, and a
		// second try reports that the file already exists.
		menuItem(march, 0);
		waitFor(() -> ("Kara Kartal " + march.getString(R.string.download_success)).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(DOWNLOADED.length() > 0);
		menuItem(march, 0);
		assertEquals("Kara Kartal isimli dosya zaten mevcut!", ShadowToast.getTextOfLatestToast());
	}

	/** The host's media store: keeps the rows it is given and answers their type. */
	public static class MediaStoreProvider extends ContentProvider {
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return rows.get(Integer.parseInt(u.getLastPathSegment()) - 1).getAsString("mime_type"); }
		@Override public Uri insert(Uri u, ContentValues v) { rows.add(v); return Uri.withAppendedPath(u, "" + rows.size()); }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void theRingtoneNeedsTheDownloadThenEntersTheMediaStore() throws Exception {
		// Registered under the media authority, so the app's media-store insert lands in this
		// provider and can be inspected.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		soundActivity march = openMarch();
		menuItem(march, 1);
		// Setting the ringtone before a download is refused with a toast.
		assertEquals("Lütfen önce dosyayı indiriniz.", ShadowToast.getTextOfLatestToast());
		menuItem(march, 0);
		waitFor(() -> DOWNLOADED.length() > 0 && ShadowToast.getTextOfLatestToast().startsWith("Kara Kartal "));
		menuItem(march, 1);
		assertEquals("Kara Kartal.mp3 isimli dosya zil sesiniz olarak ayarlandı.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, media.rows.size());
		assertTrue(media.rows.get(0).getAsString("_data").endsWith("sdcard/1903Haber/Marşlar/Kara Kartal.mp3"));
		assertTrue(media.rows.get(0).getAsBoolean("is_ringtone"));
		// The ringtone setting must point at the inserted row, whose URI ends in /1 because it was
		// the first insert.
		assertTrue(Settings.System.getString(march.getContentResolver(), Settings.System.RINGTONE).endsWith("/1"));
	}

	@Test
	public void shareOffersTheNamePlayLinkAndAppLink() throws Exception {
		soundActivity march = openMarch();
		menuItem(march, 2);
		Intent chooser = shadowOf(march).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text starts with the title plus Marşı, then the stream URL, each on its own
		// line, and it ends with the app_html_uri string.
		assertTrue(message.startsWith("Kara Kartal Marşı\nhttp://localhost/audio/2.mp3\n"));
		assertTrue(message.endsWith(march.getString(R.string.app_html_uri)));
	}
}
