/*
 * Drives the fixture list and the match screen against the in-process server, and checks the
 * adapters directly with hand-built data. week5 opens the fixture from the home screen on week 5,
 * shownWeek waits for that page's list, and openMatch clicks a row and follows into
 * competitionInfoActivity; most tests chain these three before asserting. Server behaviour is
 * switched per test with serverSettings, and the default time zone and updateFixtureService.durum
 * are set before and restored after each test, since match minutes and the service both depend on
 * them.
 */
package com.prinotro.kartalhaber;

import static com.prinotro.kartalhaber.NewsTest.text;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.background;
import static com.prinotro.kartalhaber.WritersTableFixtureTest.drawableOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.prinotro.kartalhaber.adapter.fixtureLVArrayAdapter;
import com.prinotro.kartalhaber.handler.appConfigXml;
import com.prinotro.kartalhaber.model.Competition;
import com.prinotro.kartalhaber.model.matchInfo;
import com.prinotro.kartalhaber.service.updateFixtureService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class FixtureAndMatchTest extends AppTestBase {

	/**
	 * The time zone in force before the test, put back in restoreClock.
	 */
	private TimeZone zone;

	/**
	 * Match minutes compare clock fields only, so a run near midnight would count back across it:
	 * the app and the in-process server share a zone where it is now around noon.
	 */
	@Before
	public void noonClock() {
		zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset moves local time to about noon: (12 - h + 36) % 24 - 12 stays within -12 to
		// 11, so at 03:00 UTC it gives GMT+9 and local 12:00, and at 20:00 UTC it gives GMT-8,
		// again local 12:00. The +36 keeps the dividend positive before the modulo.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (12 - utcHour + 36) % 24 - 12)));
		// durum starts every test at 1; theServiceRefreshesAnOpenMatchAndKeepsTheChosenTab expects
		// opening a live match to make it 2.
		updateFixtureService.durum = 1;
	}

	@After
	public void restoreClock() {
		TimeZone.setDefault(zone);
		// Reset again so a value left by this test's screens does not reach the next test through
		// the static field.
		updateFixtureService.durum = 1;
	}

	/**
	 * The match screen's details, commentary, squad and stats tabs; tests check that they are
	 * enabled together or disabled together.
	 */
	static final int[] TABS = { R.id.comp_detail_btn, R.id.comp_commontery_btn, R.id.comp_squad_btn, R.id.comp_stats_btn };

	/** The fixture opened from the home screen on week 5. */
	static fixtureActivity week5() throws Exception {
		// Stored before the home button is clicked, so the fixture opens on week 5.
		appConfigXml.getInstance(RuntimeEnvironment.getApplication()).SetCurrentWeek(5);
		return fromHome(R.id.main_fixture_button, fixtureActivity.class);
	}

	/** The list of the fixture's page for the given week. */
	static ListView page(fixtureActivity fixture, int week) throws Exception {
		// vpListView is private and holds one ListView per week, so it is read by reflection; week
		// 5 is index 4.
		java.lang.reflect.Field f = fixtureActivity.class.getDeclaredField("vpListView");
		f.setAccessible(true);
		return ((ListView[]) f.get(fixture))[week - 1];
	}

	/** Week 5's list, once it is shown. */
	static ListView shownWeek(fixtureActivity fixture) throws Exception {
		ListView lv = page(fixture, 5);
		// A non-null adapter is taken as the sign that the week's load has finished.
		waitFor(() -> lv.getAdapter() != null);
		return lv;
	}

	@Test
	public void aWeekThatFailsToLoadShowsNoOtherWeek() throws Exception {
		fixtureActivity fixture = week5();
		shownWeek(fixture);
		// From here on the fixture feed fails, so week 6 cannot load; week 5 has already been
		// shown.
		serverSettings("down=/fixture.json");
		// The latest dialog before the click, so waitForDialogAfter can tell the load's own dialog
		// from earlier ones.
		android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		fixture.findViewById(R.id.fx_imageRight_arrow).performClick();
		waitForDialogAfter(before);
		// The header still advances to week 6, but its page gets no adapter, so no other week's
		// rows appear there.
		assertEquals("6. Hafta", text(fixture, R.id.fx_this_week));
		assertNull(page(fixture, 6).getAdapter());
	}

	static View row(ListView lv, int position) {
		// A null convertView makes the adapter build a fresh row, so each call reflects the
		// adapter's current data.
		return lv.getAdapter().getView(position, null, lv);
	}

	static competitionInfoActivity openMatch(fixtureActivity fixture, ListView lv, int position) throws Exception {
		// performItemClick takes the row view, its position and an id; the position serves as the
		// id here.
		lv.performItemClick(row(lv, position), position, position);
		competitionInfoActivity match = follow(fixture, competitionInfoActivity.class);
		// The match screen loads on a worker thread, so the first team name being filled marks the
		// end of its load.
		waitFor(() -> !text(match, R.id.comp_team_name1).isEmpty());
		return match;
	}

	static ServiceController<updateFixtureService> runService() {
		// create then startCommand runs the service as a start request would; the caller must
		// destroy it.
		return Robolectric.buildService(updateFixtureService.class).create().startCommand(0, 1);
	}

	@Test
	public void fixtureRowsShowTheScoreOrTheStartTimeAndTheServiceRefreshesThem() throws Exception {
		fixtureActivity fixture = week5();
		ListView lv = shownWeek(fixture);
		// Rows 0, 4 and 5 of week 5 are a finished match, a live one and one not yet started.
		View finished = row(lv, 0), live = row(lv, 4), later = row(lv, 5);
		assertEquals("Ç.Rizespor", text(finished, R.id.fx_team_name1));
		assertEquals("Bursaspor", text(finished, R.id.fx_team_name2));
		assertEquals(R.drawable.caykur, drawableOf(finished.findViewById(R.id.fx_team_logo1)));
		assertEquals(R.drawable.bursaspor, drawableOf(finished.findViewById(R.id.fx_team_logo2)));
		assertEquals("1", text(finished, R.id.fx_ht_score));
		assertEquals("2", text(finished, R.id.fx_vt_score));
		assertEquals(View.GONE, finished.findViewById(R.id.fx_dakika).getVisibility());
		// fikstur_center2 marks a finished row and fikstur_center a row not yet played.
		assertEquals(R.drawable.fikstur_center2, background(finished.findViewById(R.id.fixture_row_layout2)));
		assertEquals(View.VISIBLE, finished.findViewById(R.id.fx_separator).getVisibility());
		// The separator shows on the first match of each day: rows 0 and 3 start a day, row 1 does
		// not.
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.fx_separator).getVisibility());
		assertEquals(View.VISIBLE, row(lv, 3).findViewById(R.id.fx_separator).getVisibility());
		assertEquals("Eskişehirspor", text(live, R.id.fx_team_name1));
		assertEquals("30'", text(live, R.id.fx_dakika));
		// A live row shows the minute and a dash in place of its start time.
		assertEquals("-", text(live, R.id.fx_start_time));
		assertEquals(View.GONE, later.findViewById(R.id.fx_ht_score).getVisibility());
		assertEquals("21:45", text(later, R.id.fx_start_time));
		assertEquals(R.drawable.fikstur_center, background(later.findViewById(R.id.fixture_row_layout2)));

		// Opening the fixture is expected to start updateFixtureService.
		assertEquals(updateFixtureService.class.getName(), shadowOf(fixture).getNextStartedService().getComponent().getClassName());
		serverSettings("live_minute=40");
		// The test waits for a different adapter object on the list, the sign that the service's
		// refresh has reached the fixture.
		Object shown = lv.getAdapter();
		ServiceController<updateFixtureService> service = runService();
		waitFor(() -> lv.getAdapter() != shown);
		service.destroy();
		assertEquals("40'", text(row(lv, 4), R.id.fx_dakika));
	}

	@Test
	public void aWeekOfAnyLengthShowsOneDateHeaderADay() {
		// Lengths 8 and 10 check that the headers do not depend on a fixed week size.
		for (int size : new int[] { 8, 10 }) {
			ArrayList<Competition> week = new ArrayList<Competition>();
			for (int i = 0; i < size; i++) {
				Competition c = new Competition();
				// Rows 0 and 1 fall on one day and the rest on the next, so row 2 opens a new day
				// and the last row does not.
				c.SetDate(i < 2 ? "12.09.2026" : "13.09.2026");
				c.SetHomeTeamName("Beşiktaş");
				c.SetVisitorTeamName("Galatasaray");
				c.SetStartTime("19:00");
				week.add(c);
			}
			fixtureLVArrayAdapter a = new fixtureLVArrayAdapter(RuntimeEnvironment.getApplication(), R.layout.fixture_list_row, week);
			ListView lv = new ListView(RuntimeEnvironment.getApplication());
			assertEquals(View.VISIBLE, a.getView(2, null, lv).findViewById(R.id.fx_separator).getVisibility());
			assertEquals(View.GONE, a.getView(size - 1, null, lv).findViewById(R.id.fx_separator).getVisibility());
		}
	}

	@Test
	public void aLiveMatchOpensWithItsScoreMinuteEventsCommentarySquadsAndStats() throws Exception {
		fixtureActivity fixture = week5();
		ListView lv = shownWeek(fixture);
		competitionInfoActivity match = openMatch(fixture, lv, 4);
		assertEquals("Eskişehirspor", text(match, R.id.comp_team_name1));
		assertEquals("Beşiktaş", text(match, R.id.comp_team_name2));
		assertEquals(R.drawable.eskisehirspor, drawableOf(match.findViewById(R.id.comp_team_logo1)));
		assertEquals(R.drawable.besiktas, drawableOf(match.findViewById(R.id.comp_team_logo2)));
		assertEquals("1", text(match, R.id.comp_ht_score));
		assertEquals("0", text(match, R.id.comp_vt_score));
		assertEquals("30'", text(match, R.id.comp_dakika));
		assertEquals("Eskişehir Atatürk Stadyumu", text(match, R.id.match_detail_stadium));
		assertEquals("Hakem Adı", text(match, R.id.match_detail_referee));
		// Every tab is enabled for a live match whose feeds all load.
		for (int tab : TABS)
			assertTrue(match.findViewById(tab).isEnabled());

		ListView events = (ListView) match.findViewById(R.id.comp_detail_list_view);
		assertEquals(3, events.getAdapter().getCount());
		// Rows 0 to 2 hold a goal, a yellow card and a substitution.
		View goal = row(events, 0), card = row(events, 1), change = row(events, 2);
		assertEquals("Forvet Dört", text(goal, R.id.m_detail_vt_event));
		assertEquals(R.drawable.goal, drawableOf(goal.findViewById(R.id.m_detail_vt_event_pic)));
		// A visitor's event leaves the home-side text hidden in the same row.
		assertEquals(View.GONE, goal.findViewById(R.id.m_detail_ht_event).getVisibility());
		assertEquals(R.drawable.yellow_card, drawableOf(card.findViewById(R.id.m_detail_ht_event_pic)));
		assertEquals("Yedek Oyuncu", text(change, R.id.m_detail_vt_event2));
		assertEquals(R.drawable.exit_game, drawableOf(change.findViewById(R.id.m_detail_vt_event_pic2)));

		match.findViewById(R.id.comp_commontery_btn).performClick();
		// Choosing a tab shows its screen and hides the details screen.
		assertEquals(View.VISIBLE, match.findViewById(R.id.m_comm_main_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.m_detail_main_screen).getVisibility());
		ListView commentary = (ListView) match.findViewById(R.id.commentary_listview);
		assertEquals(3, commentary.getAdapter().getCount());
		assertEquals("Gol! Forvet Dört ağları sarstı.", text(row(commentary, 1), R.id.commentary_comm));
		assertEquals(R.drawable.comm_goal, drawableOf(row(commentary, 1).findViewById(R.id.commentary_type_icon)));
		assertEquals(R.drawable.comm_yello_card, drawableOf(row(commentary, 2).findViewById(R.id.commentary_type_icon)));

		match.findViewById(R.id.comp_squad_btn).performClick();
		assertEquals(View.VISIBLE, match.findViewById(R.id.m_squad_main_screen).getVisibility());
		ListView squad = (ListView) match.findViewById(R.id.squad_listview);
		assertSquad(match, squad, "Eskişehirspor", "Eskişehirspor Oyuncu 1");
		// The left arrow is hidden while the home side is shown, and the right arrow once the
		// visitor side is shown.
		assertEquals(View.GONE, match.findViewById(R.id.sq_imageLeft_arrow).getVisibility());
		// The status label appears on the first row of each group: row 0 opens the starting
		// eleven, row 1 hides the header, row 3 opens the substitutes.
		assertEquals("İlk 11", text(row(squad, 0), R.id.squad_player_status));
		assertEquals(View.GONE, row(squad, 1).findViewById(R.id.squad_row_layout01).getVisibility());
		assertEquals("Yedek", text(row(squad, 3), R.id.squad_player_status));
		match.findViewById(R.id.sq_imageRight_arrow).performClick();
		assertSquad(match, squad, "Beşiktaş", "Beşiktaş Oyuncu 1");
		assertEquals(View.GONE, match.findViewById(R.id.sq_imageRight_arrow).getVisibility());
		match.findViewById(R.id.sq_imageLeft_arrow).performClick();
		assertSquad(match, squad, "Eskişehirspor", "Eskişehirspor Oyuncu 1");

		match.findViewById(R.id.comp_stats_btn).performClick();
		assertEquals(View.VISIBLE, match.findViewById(R.id.m_stats_main_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.m_squad_main_screen).getVisibility());
		assertEquals("%45", text(match, R.id.m_stats_ht_time_played));
		assertEquals("%55", text(match, R.id.m_stats_vt_time_played));
		assertEquals("2", text(match, R.id.m_stats_ht_shoot_target));
		assertEquals("5", text(match, R.id.m_stats_vt_shoot_target));
		assertEquals("7", text(match, R.id.m_stats_ht_faul));
		assertEquals(R.drawable.stats_besiktas, drawableOf(match.findViewById(R.id.stats_visitor_logo)));
		// The player list under stats has three rows, the first being Orta Saha Üç.
		ListView players = (ListView) match.findViewById(R.id.ps_listview);
		assertEquals(3, players.getAdapter().getCount());
		assertEquals("Orta Saha Üç", text(row(players, 0), R.id.stats_player_name));
	}

	/** The squad list once the filter shows only the named side, all four of its players. */
	static void assertSquad(competitionInfoActivity match, ListView squad, String team, String first) throws Exception {
		// Polls rather than checking once, since the arrows change the list's contents after the
		// click returns; four players and the expected first name mark the switch as done.
		waitFor(() -> squad.getAdapter().getCount() == 4 && text(row(squad, 0), R.id.squad_footballer_name).equals(first));
		assertEquals(team, text(match, R.id.sq_team_name));
	}

	@Test
	public void aMatchWhoseFeedsAreMissingStillOpens() throws Exception {
		fixtureActivity fixture = week5();
		ListView lv = shownWeek(fixture);
		// Row 0's match has no squad data: the squad tab stays enabled, the arrows can be clicked
		// without failing, and the squad list never gets an adapter.
		competitionInfoActivity match = openMatch(fixture, lv, 0);
		assertTrue(match.findViewById(R.id.comp_squad_btn).isEnabled());
		match.findViewById(R.id.comp_squad_btn).performClick();
		match.findViewById(R.id.sq_imageRight_arrow).performClick();
		match.findViewById(R.id.sq_imageLeft_arrow).performClick();
		assertNull(((ListView) match.findViewById(R.id.squad_listview)).getAdapter());

		// With the match info feed down, reopening the live match keeps the team names from the
		// fixture row but disables all four tabs.
		serverSettings("down=/match/info.json");
		match = openMatch(fixture, lv, 4);
		// Idles the main looper once so posts left by the failed load have run.
		waitFor(() -> true);
		assertEquals("Beşiktaş", text(match, R.id.comp_team_name2));
		for (int tab : TABS)
			assertFalse(match.findViewById(tab).isEnabled());
	}

	@Test
	public void aMatchNotYetPlayedShowsItsStartWithThePlaceholderAndNoTabs() throws Exception {
		fixtureActivity fixture = week5();
		ListView lv = shownWeek(fixture);
		// Taken before opening, so the expected date comes from the same fixture entry that row 5
		// shows.
		Competition c = fixtureActivity.list.get(5);
		competitionInfoActivity match = openMatch(fixture, lv, 5);
		assertEquals("21:45", text(match, R.id.comp_start_time));
		assertEquals(c.GetDate2(), text(match, R.id.comp_start_date));
		// A match not yet played shows the placeholder screen instead of the details, and no
		// score.
		assertEquals(View.VISIBLE, match.findViewById(R.id.m_detail_null_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.m_detail_main_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.comp_ht_score).getVisibility());
		for (int tab : TABS)
			assertFalse(match.findViewById(tab).isEnabled());
	}

	@Test
	public void theServiceRefreshesAnOpenMatchAndKeepsTheChosenTab() throws Exception {
		fixtureActivity fixture = week5();
		ListView lv = shownWeek(fixture);
		competitionInfoActivity match = openMatch(fixture, lv, 4);
		// Opening a live match switches durum from its default 1 to 2.
		assertEquals(2, updateFixtureService.durum);
		match.findViewById(R.id.comp_commontery_btn).performClick();
		serverSettings("live_minute=40");
		ServiceController<updateFixtureService> service = runService();
		// The refresh has reached the open match once its header shows minute 40.
		waitFor(() -> text(match, R.id.comp_dakika).equals("40'"));
		service.destroy();
		// The refresh must keep the commentary screen chosen before it, not fall back to the
		// details or the placeholder.
		assertEquals(View.VISIBLE, match.findViewById(R.id.m_comm_main_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.m_detail_main_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.m_detail_null_screen).getVisibility());
	}

	static String clock(int minutesAgo) {
		// Uses the default time zone that noonClock set, the same one the app reads times in.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, -minutesAgo);
		// For example, at 12:00 a value of 30 gives 11:30:00 on the current date.
		return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(c.getTime());
	}

	static Competition fixtureMatch(String status, int minutesAgo, int secondHalfMinutesAgo) {
		Competition c = new Competition();
		c.SetDate("10.10.2026");
		c.SetHomeTeamName("Beşiktaş");
		c.SetVisitorTeamName("Bursaspor");
		c.SetHomeTeamScore("2");
		c.SetVisitorTeamScore("1");
		c.SetStatus(status);
		c.SetRealStartTime(clock(minutesAgo));
		// A negative value means no second half has started, stored as an empty string.
		c.SetRealStartSHTime(secondHalfMinutesAgo < 0 ? "" : clock(secondHalfMinutesAgo));
		return c;
	}

	@Test
	public void theMinuteCountsEachHalfAndCapsAddedTime() {
		ArrayList<Competition> week = new ArrayList<Competition>();
		// Traced from a noon clock: status 2 kicked off 30 minutes ago shows 30'; 47 minutes ago
		// is capped at 45+'; status 3 with a second half 12 minutes old shows 45 + 12 = 57'; a
		// second half 50 minutes old is capped at 90+'.
		week.add(fixtureMatch("2", 30, -1));
		week.add(fixtureMatch("2", 47, -1));
		week.add(fixtureMatch("3", 72, 12));
		week.add(fixtureMatch("3", 110, 50));
		// Status 10 shows D.A with the fikstur_center3 background, status 4 hides the minute, and
		// status 2 counts from kick-off even when a second-half time is set, so 5' rather than 3'.
		week.add(fixtureMatch("10", 50, -1));
		week.add(fixtureMatch("4", 120, 60));
		week.add(fixtureMatch("2", 5, 3));
		week.add(fixtureMatch("1", 0, -1));
		week.add(fixtureMatch("1", 0, -1));
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		fixtureLVArrayAdapter adapter = new fixtureLVArrayAdapter(RuntimeEnvironment.getApplication(), R.layout.fixture_list_row, week);
		// An empty entry means the minute field is expected to be hidden.
		String[] shown = { "30'", "45+'", "57'", "90+'", "D.A", "", "5'" };
		for (int i = 0; i < shown.length; i++) {
			View v = adapter.getView(i, null, parent);
			assertEquals("row " + i, shown[i], v.findViewById(R.id.fx_dakika).getVisibility() == View.VISIBLE ? text(v, R.id.fx_dakika) : "");
		}
		assertEquals(R.drawable.fikstur_center3, background(adapter.getView(4, null, parent).findViewById(R.id.fixture_row_layout2)));

		Competition unread = fixtureMatch("2", 0, -1);
		// An empty start time gives minute 0 rather than failing, for both Competition and
		// matchInfo.
		unread.SetRealStartTime("");
		assertEquals(0, unread.GetMinute());
		matchInfo noStart = info("2", "Stat", "null", 0);
		noStart.SetStartTime("");
		assertEquals(0, noStart.GetMinute());
	}

	static matchInfo info(String status, String stadium, String ht, int minutesAgo) {
		matchInfo mi = new matchInfo();
		mi.SetStatus(status);
		mi.SetStadium(stadium);
		mi.SetReferee("Hakem Adı");
		mi.SetHomeScore("2");
		mi.SetAwayScore("1");
		mi.SetHomeHtScore(ht);
		mi.SetAwayHtScore(ht);
		mi.SetDetails("1");
		mi.SetStartTime(clock(minutesAgo));
		// Only status 3 gets a second-half start, 60 minutes after kick-off: a kick-off 80 minutes
		// ago gives a second half 20 minutes old and so 65'.
		mi.SetStartHTTime(status.equals("3") ? clock(minutesAgo - 60) : "");
		return mi;
	}

	@Test
	public void theMatchHeaderFollowsTheStatus() throws Exception {
		fixtureActivity fixture = week5();
		ListView lv = shownWeek(fixture);
		competitionInfoActivity match = openMatch(fixture, lv, 4);
		// Status 10 with a half-time score of 1 shows 1 as the home score, while a half-time of
		// null shows the full score 2; status 4 hides the minute and uses fikstur_center2.
		Object[][] cases = {
				// status, stadium, half-time score, minutes since kick-off: minute, home score, background
				{ "2", "Stat", "null", 47, "45+'", "2", R.drawable.fikstur_center3 },
				{ "3", "Stat", "null", 80, "65'", "2", R.drawable.fikstur_center3 },
				{ "10", "Stat", "1", 50, "D.A.", "1", R.drawable.fikstur_center3 },
				{ "10", "Stat", "null", 50, "D.A.", "2", R.drawable.fikstur_center3 },
				{ "4", "Stat", "null", 120, null, "2", R.drawable.fikstur_center2 } };
		for (Object[] c : cases) {
			// mi is static, so setting it and calling detailsFillViews redraws the open header
			// without another load.
			competitionInfoActivity.mi = info((String) c[0], (String) c[1], (String) c[2], (Integer) c[3]);
			match.detailsFillViews();
			String minute = match.findViewById(R.id.comp_dakika).getVisibility() == View.VISIBLE ? text(match, R.id.comp_dakika) : null;
			assertEquals("status " + c[0], c[4], minute);
			assertEquals("status " + c[0], c[5], text(match, R.id.comp_ht_score));
			assertEquals(c[6], background(match.findViewById(R.id.competition_row_layout2)));
			assertEquals("Stat", text(match, R.id.match_detail_stadium));
		}
		// With the status text null the placeholder screen shows, the minute is hidden and the
		// start time is taken from mc.
		competitionInfoActivity.mi = info("null", "Stat", "null", 0);
		match.detailsFillViews();
		assertEquals(View.VISIBLE, match.findViewById(R.id.m_detail_null_screen).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.comp_dakika).getVisibility());
		assertEquals(competitionInfoActivity.mc.GetStartTime(), text(match, R.id.comp_start_time));
	}
}
