/*
 * Drives the writers, points-table and fixture screens from the home screen, and checks the
 * team-logo lookups directly. Each screen test opens its activity through the base class and waits
 * with waitFor until background-loaded data is shown. It then reads rows from the list adapters
 * and compares drawables by the resource ids that Robolectric shadows report. The fixture test
 * stores the current week through appConfigXml before starting the screen, because the screen
 * opens on that week.
 */
package com.prinotro.kartalhaber;

import static com.prinotro.kartalhaber.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.prinotro.kartalhaber.handler.appConfigXml;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WritersTableFixtureTest extends AppTestBase {

	/**
	 * Polls with waitFor until the adapter is set, so callers never read rows from a list that has
	 * no adapter yet.
	 */
	static ListView loaded(android.app.Activity a, int id) throws Exception {
		ListView lv = (ListView) a.findViewById(id);
		waitFor(() -> lv.getAdapter() != null);
		return lv;
	}

	/**
	 * Gives the resource id the image view's drawable was built from, so tests compare drawables
	 * by id rather than by object.
	 */
	static int drawableOf(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void writersListAndAWritersTexts() throws Exception {
		writersActivity writers = fromHome(R.id.main_writers_button, writersActivity.class);
		ListView lv = loaded(writers, R.id.writersList);
		assertEquals(4, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Mehmet Kalem", text(row, R.id.writer_name_row_text));
		assertEquals("Savunma sorunu", text(row, R.id.writer_title_row_text));
		// Clicking row 1 opens that writer's texts, and the content screen must open on the same
		// title the row showed.
		lv.performItemClick(row, 1, 1);
		writersContentActivity texts = follow(writers, writersContentActivity.class);
		ListView drawerList = loaded(texts, R.id.writers_slider_listView);
		assertEquals("Savunma sorunu", text(texts, R.id.writer_content_Title));
		assertEquals(2, drawerList.getAdapter().getCount());
		// Picking the second drawer entry reloads the content, so the new title is waited for
		// rather than read at once.
		drawerList.performItemClick(null, 1, 1);
		waitFor(() -> text(texts, R.id.writer_content_Title).equals("Transfer dönemi"));
		assertEquals("12.12.2026", text(texts, R.id.writer_content_pubDate));
		SlidingDrawer drawer = (SlidingDrawer) texts.findViewById(R.id.writers_sliding_drawer);
		// The handle's arrow follows the drawer state: it points right while the drawer is open
		// and left once it is closed.
		drawer.open();
		assertEquals(R.drawable.handler_right_arrow, drawableOf(texts.findViewById(R.id.handle)));
		drawer.close();
		assertEquals(R.drawable.handler_left_arrow, drawableOf(texts.findViewById(R.id.handle)));

		// Row 3 leads to a content screen that shows a dialog and keeps an empty title. The dialog
		// current before the click is kept for waitForDialogAfter.
		Dialog before = ShadowDialog.getLatestDialog();
		lv.performItemClick(lv.getAdapter().getView(3, null, lv), 3, 3);
		writersContentActivity none = follow(writers, writersContentActivity.class);
		waitForDialogAfter(before);
		assertEquals("", text(none, R.id.writer_content_Title));
	}

	@Test
	public void theTableListsTeamsByPointsWithArrowsAndBands() throws Exception {
		pointChartActivity table = fromHome(R.id.main_points_button, pointChartActivity.class);
		ListView lv = loaded(table, R.id.pointList);
		// 18 rows, one for each team.
		assertEquals(18, lv.getAdapter().getCount());
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("Beşiktaş", text(first, R.id.team_name));
		assertEquals("5", text(first, R.id.team_played));
		assertEquals("12", text(first, R.id.team_point));
		assertEquals(R.drawable.besiktas, drawableOf(first.findViewById(R.id.team_logo)));
		// Row 0 has kept its place (keep), while row 1 has moved up (up).
		assertEquals(R.drawable.keep, drawableOf(first.findViewById(R.id.team_status_image)));
		assertEquals(R.drawable.up, drawableOf(lv.getAdapter().getView(1, null, lv).findViewById(R.id.team_status_image)));
		// The backgrounds mark bands by rank: rank 1 uses puan_bg, rank 4 uses puan_bg_4 and rank
		// 18 uses puan_bg_16_18.
		assertEquals(R.drawable.puan_bg, background(first));
		assertEquals(R.drawable.puan_bg_4, background(lv.getAdapter().getView(3, null, lv)));
		assertEquals(R.drawable.puan_bg_16_18, background(lv.getAdapter().getView(17, null, lv)));
	}

	@Test
	public void theFixtureOpensOnTheCurrentWeekAndPagesToTheEnds() throws Exception {
		// The week must be stored before the screen starts. Week 5 shows as page 4 because pages
		// count from 0.
		appConfigXml.getInstance(RuntimeEnvironment.getApplication()).SetCurrentWeek(5);
		fixtureActivity fixture = fromHome(R.id.main_fixture_button, fixtureActivity.class);
		ViewPager pager = (ViewPager) fixture.findViewById(R.id.fixtureViewpager);
		waitFor(() -> text(fixture, R.id.fx_this_week).equals("5. Hafta"));
		assertEquals(4, pager.getCurrentItem());
		// Nine matches a week, since 18 teams play in pairs.
		waitFor(() -> fixtureActivity.list != null && fixtureActivity.list.size() == 9);
		assertEquals("Ç.Rizespor", fixtureActivity.list.get(0).GetHomeTeamName());
		for (int week = 4; week >= 1; week--) {
			fixture.findViewById(R.id.fx_imageLeft_arrow).performClick();
			String shown = week + ". Hafta";
			waitFor(() -> text(fixture, R.id.fx_this_week).equals(shown));
		}
		// One more left press at week 1 must not go lower. If it reached week 0, the right press
		// would show week 1, not 2.
		fixture.findViewById(R.id.fx_imageLeft_arrow).performClick();
		fixture.findViewById(R.id.fx_imageRight_arrow).performClick();
		waitFor(() -> text(fixture, R.id.fx_this_week).equals("2. Hafta"));
		// Week 34 is the last week, 2 × (18 − 1) for 18 teams meeting twice. A right press there
		// changes nothing, so the left press gives 33.
		appConfigXml.getInstance(RuntimeEnvironment.getApplication()).SetCurrentWeek(34);
		fixtureActivity last = start(fixtureActivity.class, null);
		waitFor(() -> text(last, R.id.fx_this_week).equals("34. Hafta"));
		last.findViewById(R.id.fx_imageRight_arrow).performClick();
		last.findViewById(R.id.fx_imageLeft_arrow).performClick();
		waitFor(() -> text(last, R.id.fx_this_week).equals("33. Hafta"));
	}

	@Test
	public void logosFallBackToTheUnknownPictureForAnUnknownName() {
		// Competition and teamStats keep separate logo sets, and each falls back to bilinmeyen for
		// a name it does not know.
		assertEquals(R.drawable.galatasaray, new com.prinotro.kartalhaber.model.Competition().GetTeamLogo("Galatasaray"));
		assertEquals(R.drawable.bilinmeyen, new com.prinotro.kartalhaber.model.Competition().GetTeamLogo("Yok Spor"));
		assertEquals(R.drawable.stats_besiktas, new com.prinotro.kartalhaber.model.teamStats().GetTeamLogo("Beşiktaş"));
		assertEquals(R.drawable.bilinmeyen, new com.prinotro.kartalhaber.model.teamStats().GetTeamLogo("Yok Spor"));
	}
}
