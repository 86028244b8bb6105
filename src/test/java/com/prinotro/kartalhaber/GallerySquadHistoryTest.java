/*
 * Drives the gallery, squad and history screens from the home screen and checks what they show and
 * the wallpapers they set. Each test opens its screen with fromHome and waits on views that are
 * filled after a load. It then clicks through and asserts on the views, the latest toast and the
 * latest dialog. DeviceWallpaper is installed as a shadow, so a wallpaper that gets set lands in
 * its static wallpaper field, which the wallpaper assertions read.
 */
package com.prinotro.kartalhaber;

import static com.prinotro.kartalhaber.NewsTest.text;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.drawableOf;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotro.kartalhaber.dialog.footballerPictureDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = DeviceWallpaper.class)
public class GallerySquadHistoryTest extends AppTestBase {

	@Test
	public void theGalleryShowsTheChosenPictureAndSetsItAsWallpaper() throws Exception {
		galleryActiviy gallery = fromHome(R.id.main_gallery_button, galleryActiviy.class);
		Gallery strip = (Gallery) gallery.findViewById(R.id.bjk_gallery);
		waitFor(() -> strip.getAdapter() != null);
		assertEquals(28, strip.getAdapter().getCount());
		// Clicking set-wallpaper before any picture is chosen must give the error toast, not the
		// success one.
		gallery.findViewById(R.id.set_wallpaper_g).performClick();
		assertEquals("Bir sorun oluştu. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
		// Position 27 is the last of the 28 items; choosing it starts the big picture's load,
		// which shows the spinner at once.
		strip.performItemClick(null, 27, 27);
		ImageView picture = (ImageView) gallery.findViewById(R.id.galleri_img);
		View spinner = gallery.findViewById(R.id.gl_p_b);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// The wallpaper can only be set successfully once the picture has a drawable and the
		// spinner is gone.
		waitFor(() -> picture.getDrawable() != null && spinner.getVisibility() == View.GONE);
		gallery.findViewById(R.id.set_wallpaper_g).performClick();
		assertEquals("Başarıyla Ayarlandı", ShadowToast.getTextOfLatestToast());
		assertNotNull(DeviceWallpaper.wallpaper);
	}

	@Test
	public void theSquadOpensAPlayerAndHisPicture() throws Exception {
		staffActivity staff = fromHome(R.id.main_kadro_button, staffActivity.class);
		ListView lv = loaded(staff, R.id.staff_main_list);
		assertEquals(5, lv.getAdapter().getCount());
		// Row 1 is built straight from the adapter, so its texts and pictures are checked without
		// laying out the list.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Defans İki", text(row, R.id.staff_player_name));
		assertEquals("4", text(row, R.id.staff_number));
		assertEquals("Defans", text(row, R.id.st_separator));
		ImageView face = (ImageView) row.findViewById(R.id.staff_player_pic);
		ImageView flag = (ImageView) row.findViewById(R.id.staff_player_flag);
		waitFor(() -> face.getDrawable() != null && flag.getDrawable() != null);
		// Clicking row 1 opens that player's card; its fields fill after a load, so the wait keys
		// on the country field before the others are read.
		lv.performItemClick(row, 1, 1);
		footballerActivity player = follow(staff, footballerActivity.class);
		waitFor(() -> text(player, R.id.card_country).equals("Türkiye"));
		assertEquals("Defans", text(player, R.id.card_pos));
		assertEquals("02.02.1997", text(player, R.id.card_b_date));
		assertEquals("Ankara", text(player, R.id.card_b_place));
		assertEquals("1.85", text(player, R.id.card_height));
		assertEquals("3", text(player, R.id.card_match));
		assertEquals("80", text(player, R.id.card_weight));
		assertEquals("\tDefans İki kulübün defans oyuncusudur. Ankara doğumludur.", text(player, R.id.fot_bio));
		Gallery pictures = (Gallery) player.findViewById(R.id.footballer_gallery);
		assertEquals(4, pictures.getAdapter().getCount());
		// Choosing gallery item 2 opens the picture dialog; the wallpaper that gets set must be
		// the very bitmap the dialog shows.
		pictures.performItemClick(null, 2, 2);
		Dialog d = ShadowDialog.getLatestDialog();
		ImageView big = (ImageView) d.findViewById(R.id.fot_picture);
		waitFor(() -> big.getDrawable() != null);
		d.findViewById(R.id.set_wallpaper).performClick();
		assertEquals("Başarıyla Ayarlandı", ShadowToast.getTextOfLatestToast());
		assertEquals(((BitmapDrawable) big.getDrawable()).getBitmap(), DeviceWallpaper.wallpaper);

		// A dialog built directly on an image URL that has no picture: once its button has a
		// listener, clicking it gives the error toast instead of setting a wallpaper.
		Dialog missing = new footballerPictureDialog(player, "http://localhost/img/none", player);
		waitFor(() -> missing.findViewById(R.id.set_wallpaper).hasOnClickListeners());
		missing.findViewById(R.id.set_wallpaper).performClick();
		assertEquals("Bir sorun oluştu. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyTopicsFollowTheirSelectorValues() throws Exception {
		historyActivity history = fromHome(R.id.main_info_button, historyActivity.class);
		// Each history button hands its own topic to the content screen, which shows up in that
		// screen's title and picture.
		history.findViewById(R.id.history_karakartallar).performClick();
		historicalContentActivity topic = follow(history, historicalContentActivity.class);
		assertEquals("Kara Kartallar", text(topic, R.id.his_title));
		assertEquals(R.drawable.karakartallar_efsanesi, drawableOf(topic.findViewById(R.id.his_picture)));
		// A second button on the same history screen opens a different topic; for it, only the
		// title and a non-empty text are checked.
		history.findViewById(R.id.history_ilkrenk).performClick();
		topic = follow(history, historicalContentActivity.class);
		assertEquals("İlk Renkler", text(topic, R.id.his_title));
		assertFalse(text(topic, R.id.his_content).isEmpty());
	}

	@Test
	public void legendsOpenTheirDialog() throws Exception {
		historyActivity history = fromHome(R.id.main_info_button, historyActivity.class);
		history.findViewById(R.id.history_unutulmazlar).performClick();
		historyFootballerActivity legends = follow(history, historyFootballerActivity.class);
		GridView grid = (GridView) legends.findViewById(R.id.Gv_Content);
		waitFor(() -> grid.getAdapter() != null);
		// Six legends are listed, and the name in grid item 1 must match the name the dialog fills
		// in after its load.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("Efsane Kaleci", text(grid.getAdapter().getView(1, null, grid), R.id.grid_fot_name));
		grid.performItemClick(null, 1, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		waitFor(() -> text(d.findViewById(android.R.id.content), R.id.his_fot_name).equals("Efsane Kaleci"));
		assertFalse(text(d.findViewById(android.R.id.content), R.id.his_fot_content).isEmpty());
		d.findViewById(R.id.Btn_Close).performClick();
		assertFalse(d.isShowing());
	}
}
