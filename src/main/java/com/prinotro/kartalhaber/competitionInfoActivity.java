/*
 * Shows one match's screen with four switchable panels (event details, commentary, squad, and team
 * and player stats), filled from JSON feeds whose URLs arrive in public static fields set before
 * launch. onCreate hands those URLs to updateFixtureService's static fields and sets its durum to
 * 2; onDestroy, onBackPressed and the fixture and point-chart buttons set it back to 1. The
 * overridden baseActivity hooks find the views, attach one shared click listener, parse the feeds
 * into static lists and adapters, and push them into the views. While registered,
 * updatefixtureMatchReceiver handles the service's data_string2 broadcast by rebuilding details,
 * commentary and stats, then reapplies the tab stored in selectedPage and the detail list's scroll
 * position.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotro.kartalhaber.adapter.commentaryLVArrayAdapter;
import com.prinotro.kartalhaber.adapter.compDetailLVadapter;
import com.prinotro.kartalhaber.adapter.matchSquadLVArrayAdapter;
import com.prinotro.kartalhaber.adapter.playerMatchStatsAdapter;
import com.prinotro.kartalhaber.model.Competition;
import com.prinotro.kartalhaber.model.commentary;
import com.prinotro.kartalhaber.model.compDetailEvent;
import com.prinotro.kartalhaber.model.matchInfo;
import com.prinotro.kartalhaber.model.matchSquad;
import com.prinotro.kartalhaber.model.playerStats;
import com.prinotro.kartalhaber.model.teamStats;
import com.prinotro.kartalhaber.service.updateFixtureService;

import java.util.ArrayList;

public class competitionInfoActivity extends baseActivity {

	/**
	 * One listener serves every tab, top-bar and squad-arrow view, telling them apart by
	 * reference. Tab clicks record selectedPage (1 detail, 2 commentary, 3 squad, 4 stats) so the
	 * receiver can show the same panel again after a refresh.
	 */
	public View.OnClickListener customClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == btn_commentary) {
				selectedPage = 2;
				nullDetail.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				squad.setVisibility(View.GONE);
				comm.setVisibility(View.VISIBLE);
				stats.setVisibility(View.GONE);

			} else if (v == btn_detail) {
				// The detail tab leaves nullDetail as it is, so the placeholder state chosen by
				// detailsFillViews survives; the other three tabs hide it.
				selectedPage = 1;
				detail.setVisibility(View.VISIBLE);
				squad.setVisibility(View.GONE);
				comm.setVisibility(View.GONE);
				stats.setVisibility(View.GONE);

			} else if (v == btn_squad) {
				selectedPage = 3;
				nullDetail.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				squad.setVisibility(View.VISIBLE);
				comm.setVisibility(View.GONE);
				stats.setVisibility(View.GONE);

			} else if (v == btn_stats) {
				selectedPage = 4;
				nullDetail.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				squad.setVisibility(View.GONE);
				comm.setVisibility(View.GONE);
				stats.setVisibility(View.VISIBLE);
			} else if (v == top_refreshImage) {

			} else if (v == top_mainPage) {

				// CLEAR_TOP brings an existing firstMenu to the front and drops the activities
				// above it; finish() removes this one as well.
				final Intent intent = new Intent(_ctx, firstMenu.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			} else if (v == top_fixturePage) {

				// Writes the same durum value as onDestroy. No new activity is started, so
				// finishing returns to whatever sits below on the back stack.
				updateFixtureService.durum = 1;
				finish();

			} else if (v == top_pointChartPage) {

				updateFixtureService.durum = 1;
				final Intent intent = new Intent(_ctx, pointChartActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			} else if (v == right && squadAdater != null) {
				squad_team_name.setText(mc.GetVisitorTeamName());
				String filterString = "2";
				right.setVisibility(View.GONE);
				left.setVisibility(View.VISIBLE);
				squadAdater.getFilter().filter(filterString);
				squadAdater.notifyDataSetChanged();
				squadListV.setAdapter(squadAdater);

			} else if (v == left && squadAdater != null) {
				// Mirror of the right arrow: home name, filter string "1", and the arrows swap
				// back.
				squad_team_name.setText(mc.GetHomeTeamName());
				String filterString = "1";
				left.setVisibility(View.GONE);
				right.setVisibility(View.VISIBLE);
				squadAdater.getFilter().filter(filterString);
				squadAdater.notifyDataSetChanged();
				squadListV.setAdapter(squadAdater);
			}

		}
	};

	private Context _ctx;
	private Activity _act;
	/**
	 * Keeps registration and unregistration to one each; unregistering a receiver that is not
	 * registered throws IllegalArgumentException.
	 */
	private boolean isReceiverRegister = false;
	/**
	 * Passed by value to ActivityLaunchThread in onCreate; since a boolean is copied, later
	 * changes here do not reach that thread.
	 */
	private boolean _isRunning = false;

	private IntentFilter dataFilter;
	private updatefixtureMatchReceiver fixtureMatchReceiver;

	public static Competition mc;

	/**
	 * Filled by commDefineObject and detailsDefineObject; the receiver rebuilds its adapters from
	 * whatever these static lists hold when a broadcast arrives.
	 */
	public static ArrayList<commentary> comments;
	public static ArrayList<compDetailEvent> events;
	public static ArrayList<playerStats> ps;
	public static matchInfo mi;

	/**
	 * These URLs and the team names must be assigned before this activity starts: onCreate copies
	 * four URLs into the service and defineObjects parses all five.
	 */
	public static String url_detail;
	public static String url_comment;
	public static String url_info;
	public static String ht_name;
	public static String vt_name;
	public static String url_stats;

	public static teamStats htStats;
	public static teamStats vtStats;
	public static String url_squad;

	private LinearLayout rl;
	private LinearLayout detail;
	private LinearLayout stats;
	private LinearLayout squad;
	private LinearLayout comm;

	private LinearLayout nullDetail;

	private TextView homeName;
	private TextView visitorName;
	private TextView currentMin;
	private TextView htScore;
	private TextView vtScore;

	private TextView time;
	private TextView date;
	private ImageView homeLogo;
	private ImageView visitorLogo;
	private LinearLayout ll;

	/**
	 * Set in fillViews from mi's availability strings: 0 disables the matching tab button, any
	 * other value enables it.
	 */
	private int details_btn_status = 0;
	private int comm_btn_status = 0;
	private int squad_btn_status = 0;
	private int stats_btn_status = 0;

	/**
	 * Stays 0 until a tab is clicked, and the receiver's switch then leaves panel visibility
	 * untouched.
	 */
	private int selectedPage;

	private ImageView btn_commentary;
	private ImageView btn_stats;
	private ImageView btn_squad;
	private ImageView btn_detail;

	private ListView lv;
	private ListView comLV;
	private compDetailLVadapter da;
	private commentaryLVArrayAdapter caa;

	private TextView stadium;
	private TextView referee;

	public ImageView top_mainPage;
	public ImageView top_fixturePage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;

	private TextView htTimePercent;
	private TextView htshotOnTarget;
	private TextView htMissed;
	private TextView htFaul;
	private TextView htOfside;
	private TextView htCorner;
	private TextView htYellow;
	private TextView htRed;
	private TextView htSuccessPass;
	private TextView htUnsuccessPass;

	private TextView vtTimePercent;
	private TextView vtshotOnTarget;
	private TextView vtMissed;
	private TextView vtFaul;
	private TextView vtOfside;
	private TextView vtCorner;
	private TextView vtYellow;
	private TextView vtRed;
	private TextView vtSuccessPass;
	private TextView vtUnsuccessPass;

	private playerMatchStatsAdapter pma;
	private ImageView stats_home_logo;
	private ImageView stats_visitor_logo;
	private ListView plListView;
	private ListView squadListV;
	private TextView squad_team_name;
	private ImageView right;
	private ImageView left;
	private ArrayList<matchSquad> playersList;
	private matchSquadLVArrayAdapter squadAdater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_ctx = this;
		_act = this;
		_isRunning = true;
		setContentView(R.layout.competition_info_main);

		// url_squad is not handed to the service, and the receiver does not rebuild the squad, so
		// the squad list comes only from the parse in defineObjects.
		updateFixtureService._linkInfo = url_info;
		updateFixtureService._linkDetail = url_detail;
		updateFixtureService._linkComments = url_comment;
		updateFixtureService._linksStats = url_stats;
		updateFixtureService.durum = 2;
		fixtureMatchReceiver = new updatefixtureMatchReceiver();
		// Matches only the service's data_string2 action; the receiver itself is registered in the
		// lifecycle methods below.
		dataFilter = new IntentFilter(updateFixtureService.data_string2);

		// Without a connection the loading thread is not started; ShowAlert is called instead.
		if (o_Controller.isInternetConn()) {
			ActivityLaunchThread td = new ActivityLaunchThread(_ctx,
					getString(R.string.load_competition), _isRunning,
					R.id.lay_ads_match_center);
			td.start();
		} else {
			ShowAlert(getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message), true,
					_ctx, _act);
		}

	}

	@Override
	public void onPause() {
		_isRunning = false;
		try {
			if (isReceiverRegister == false) {
				registerReceiver(fixtureMatchReceiver, dataFilter);
				isReceiverRegister = true;
			}
		} catch (Exception e) {
			Log.e("fixtureActivity.onResume", e.toString());
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		_isRunning = true;
		try {
			// The flag stops repeated resumes from registering the same receiver again.
			if (isReceiverRegister == false) {
				registerReceiver(fixtureMatchReceiver, dataFilter);
				isReceiverRegister = true;
			}

		} catch (Exception e) {
			Log.e("fixtureActivity.onResume", e.toString());
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		_isRunning = false;
		updateFixtureService.durum = 1;
		// onBackPressed may already have unregistered and cleared the flag, so this check prevents
		// a second unregister.
		if (isReceiverRegister == true) {
			unregisterReceiver(fixtureMatchReceiver);
			isReceiverRegister = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Unregisters before finishing; clearing the flag keeps onDestroy from doing it again.
		if (isReceiverRegister == true) {
			unregisterReceiver(fixtureMatchReceiver);
			isReceiverRegister = false;
		}

		updateFixtureService.durum = 1;
		finish();
		super.onBackPressed();
	}

	/**
	 * Every field found here is used by bindEvents and the fill methods, so those run correctly
	 * only after this lookup.
	 */
	@Override
	public void initViews() {

		/* TEAM STATS */
		// Ev sahibi
		htTimePercent = (TextView) findViewById(R.id.m_stats_ht_time_played);
		htshotOnTarget = (TextView) findViewById(R.id.m_stats_ht_shoot_target);
		htMissed = (TextView) findViewById(R.id.m_stats_ht_shoot_missed);
		htFaul = (TextView) findViewById(R.id.m_stats_ht_faul);
		htOfside = (TextView) findViewById(R.id.m_stats_ht_ofsayt);
		htCorner = (TextView) findViewById(R.id.m_stats_ht_corner);
		htYellow = (TextView) findViewById(R.id.m_stats_ht_yellow);
		htRed = (TextView) findViewById(R.id.m_stats_ht_red);
		htSuccessPass = (TextView) findViewById(R.id.m_stats_ht_success_pass);
		htUnsuccessPass = (TextView) findViewById(R.id.m_stats_ht_unsuccess_pass);

		// Konuk
		vtTimePercent = (TextView) findViewById(R.id.m_stats_vt_time_played);
		vtshotOnTarget = (TextView) findViewById(R.id.m_stats_vt_shoot_target);
		vtMissed = (TextView) findViewById(R.id.m_stats_vt_shoot_missed);
		vtFaul = (TextView) findViewById(R.id.m_stats_vt_faul);
		vtOfside = (TextView) findViewById(R.id.m_stats_vt_ofsayt);
		vtCorner = (TextView) findViewById(R.id.m_stats_vt_corner);
		vtYellow = (TextView) findViewById(R.id.m_stats_vt_yellow);
		vtRed = (TextView) findViewById(R.id.m_stats_vt_red);
		vtSuccessPass = (TextView) findViewById(R.id.m_stats_vt_success_pass);
		vtUnsuccessPass = (TextView) findViewById(R.id.m_stats_vt_unsuccess_pass);

		/* PLAYER STATS */
		stats_home_logo = (ImageView) findViewById(R.id.stats_home_logo);
		stats_visitor_logo = (ImageView) findViewById(R.id.stats_visitor_logo);
		plListView = (ListView) findViewById(R.id.ps_listview);

		/* SQUAD */
		squadListV = (ListView) findViewById(R.id.squad_listview);
		squad_team_name = (TextView) findViewById(R.id.sq_team_name);
		right = (ImageView) findViewById(R.id.sq_imageRight_arrow);
		left = (ImageView) findViewById(R.id.sq_imageLeft_arrow);

		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);

		comLV = (ListView) findViewById(R.id.commentary_listview);
		stadium = (TextView) findViewById(R.id.match_detail_stadium);
		referee = (TextView) findViewById(R.id.match_detail_referee);
		rl = (LinearLayout) findViewById(R.id.match_lin_refSta);
		lv = (ListView) findViewById(R.id.comp_detail_list_view);

		detail = (LinearLayout) findViewById(R.id.m_detail_main_screen);
		stats = (LinearLayout) findViewById(R.id.m_stats_main_screen);
		squad = (LinearLayout) findViewById(R.id.m_squad_main_screen);
		comm = (LinearLayout) findViewById(R.id.m_comm_main_screen);

		nullDetail = (LinearLayout) findViewById(R.id.m_detail_null_screen);

		homeName = (TextView) findViewById(R.id.comp_team_name1);
		visitorName = (TextView) findViewById(R.id.comp_team_name2);
		currentMin = (TextView) findViewById(R.id.comp_dakika);
		htScore = (TextView) findViewById(R.id.comp_ht_score);
		vtScore = (TextView) findViewById(R.id.comp_vt_score);
		time = (TextView) findViewById(R.id.comp_start_time);
		date = (TextView) findViewById(R.id.comp_start_date);

		homeLogo = (ImageView) findViewById(R.id.comp_team_logo1);
		visitorLogo = (ImageView) findViewById(R.id.comp_team_logo2);
		ll = (LinearLayout) findViewById(R.id.competition_row_layout2);

		btn_commentary = (ImageView) findViewById(R.id.comp_commontery_btn);
		btn_detail = (ImageView) findViewById(R.id.comp_detail_btn);
		btn_squad = (ImageView) findViewById(R.id.comp_squad_btn);
		btn_stats = (ImageView) findViewById(R.id.comp_stats_btn);

	}

	@Override
	public void bindEvents() {
		btn_commentary.setOnClickListener(customClick);
		btn_detail.setOnClickListener(customClick);
		btn_squad.setOnClickListener(customClick);
		btn_stats.setOnClickListener(customClick);

		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);

		// Lets the ListView filter its rows through the adapter's Filter, which the arrows also
		// drive directly.
		squadListV.setTextFilterEnabled(true);
		right.setOnClickListener(customClick);
		left.setOnClickListener(customClick);
	}

	@Override
	public void defineObjects() {

		if (!url_info.equals(null)) {
			mi = jsonParse.setMatchInfoJson(url_info);
		}

		// A second parse is tried when the first leaves mi null; fillViews and statsDefine call
		// methods on mi, so they rely on it being non-null after this.
		if (mi == null) {
			mi = jsonParse.setMatchInfoJson(url_info);
		}

		// Details and commentary are parsed before statsDefine, which reads mi for the team logos.
		detailsDefineObject();
		commDefineObject();

		// The squad feed gets one retry when the result is null or empty, and the adapter is
		// created only for a non-empty list.
		playersList = jsonParse.setMatcSquadJson(url_squad);
		if (playersList == null || playersList.size() == 0)
			playersList = jsonParse.setMatcSquadJson(url_squad);

		if (playersList != null && playersList.size() != 0) {
			squadAdater = new matchSquadLVArrayAdapter(_ctx,
					R.layout.match_squad_list_row, playersList);
			squadAdater.notifyDataSetChanged();
		}
		statsDefine();
	}

	@Override
	public void fillViews() {

		homeName.setText(ht_name);
		visitorName.setText(vt_name);

		homeLogo.setImageResource(mi.GetTeamLogo(ht_name));
		visitorLogo.setImageResource(mi.GetTeamLogo(vt_name));

		// Each availability string is parsed as an integer unless it is null or the literal
		// "null": "0" gives 0 and disables the tab, "1" enables it; other non-numeric text makes
		// parseInt throw NumberFormatException.
		if (mi.GetDetails() != null && !mi.GetDetails().equals("null")) {
			if (mi.GetDetails().equals("null")) {
				details_btn_status = 0;
			} else {
				details_btn_status = Integer.parseInt(mi.GetDetails());
			}
		} else {
			details_btn_status = 0;
		}

		if (mi.GetStats() != null && !mi.GetStats().equals("null")) {
			stats_btn_status = Integer.parseInt(mi.GetStats());
		} else {
			stats_btn_status = 0;
		}

		if (mi.GetSquad() != null && !mi.GetSquad().equals("null")) {
			squad_btn_status = Integer.parseInt(mi.GetSquad());
		} else {
			squad_btn_status = 0;
		}

		if (mi.GetCommentary() != null && !mi.GetCommentary().equals("null")) {
			comm_btn_status = Integer.parseInt(mi.GetCommentary());
		} else {
			comm_btn_status = 0;
		}

		// Only the detail panel's visibility is left to detailsFillViews; the other three panels
		// start hidden.
		squad.setVisibility(View.GONE);
		comm.setVisibility(View.GONE);
		stats.setVisibility(View.GONE);

		if (details_btn_status == 0) {
			btn_detail.setEnabled(false);
		} else {
			btn_detail.setEnabled(true);
		}

		if (comm_btn_status == 0) {
			btn_commentary.setEnabled(false);
		} else {
			btn_commentary.setEnabled(true);
		}

		if (stats_btn_status == 0) {
			btn_stats.setEnabled(false);
		} else {
			btn_stats.setEnabled(true);
		}

		if (squad_btn_status == 0) {
			btn_squad.setEnabled(false);
		} else {
			btn_squad.setEnabled(true);
		}

		detailsFillViews();
		commFillView();
		// The initial squad view shows the home team: left arrow hidden and filter "1", the same
		// state the left-arrow click produces.
		if (squadAdater != null) {
			left.setVisibility(View.GONE);
			squad_team_name.setText(mc.GetHomeTeamName());
			String filterString = "1";
			squadAdater.getFilter().filter(filterString);
			squadAdater.notifyDataSetChanged();
			squadListV.setAdapter(squadAdater);
		}
		// Runs whether or not stats parsed, and calls methods on htStats and vtStats, so both must
		// be non-null here.
		statsFillViews();

	}

	/**
	 * Chooses the header background, the score and minute display, and which of the placeholder
	 * and detail panels show, all from mi's status string. Example: status "1" with details "0"
	 * shows only the placeholder with start time and date; status "1" with details "3" falls to
	 * the last branch, which shows both panels.
	 */
	public void detailsFillViews() {
		if (da != null) {
			lv.setAdapter(da);
		}

		// A match info feed that failed to parse leaves every field of mi unset: no header then.
		if (mi != null && mi.GetStatus() != null) {

			if (mi.GetStatus().equals("1") && mi.GetDetails().equals("0")) {
				Log.e("BIR", "1");
				nullDetail.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);

				currentMin.setVisibility(View.GONE);
				htScore.setVisibility(View.GONE);
				vtScore.setVisibility(View.GONE);
				time.setText(mc.GetStartTime());
				date.setText(mc.GetDate2());

				ll.setBackgroundResource(R.drawable.fikstur_center);

			} else if ((mi.GetStatus().equals("null") && !mi.GetStadium()
					.equals(""))) {
				// Status is the literal "null" but a stadium is known: pre-match header with both
				// panels visible.
				Log.e("BIR", "2");
				nullDetail.setVisibility(View.VISIBLE);
				detail.setVisibility(View.VISIBLE);

				currentMin.setVisibility(View.GONE);
				htScore.setVisibility(View.GONE);
				vtScore.setVisibility(View.GONE);
				time.setText(mc.GetStartTime());
				date.setText(mc.GetDate2());
				ll.setBackgroundResource(R.drawable.fikstur_center);

			} else if (!mi.GetStatus().equals("null")
					&& !mi.GetStatus().equals("1")) {

				if (mi.GetStatus().equals("1") && !mi.GetStadium().equals("")) {
					Log.e("BIR", "33");
					nullDetail.setVisibility(View.VISIBLE);
					detail.setVisibility(View.VISIBLE);

					currentMin.setVisibility(View.GONE);
					htScore.setVisibility(View.GONE);
					vtScore.setVisibility(View.GONE);
					time.setText(mc.GetStartTime());
					date.setText(mc.GetDate2());
					stadium.setText(mi.GetStadium());
					referee.setText(mi.GetReferee());
					ll.setBackgroundResource(R.drawable.fikstur_center);
				} else {
					Log.e("BIR", "4");
					// Live or finished states: scores shown, date and placeholder hidden, detail
					// panel visible.
					currentMin.setVisibility(View.VISIBLE);
					if (mi.GetStatus().equals("2")) {
						htScore.setText(mi.GetHomeScore());
						vtScore.setText(mi.GetAwayScore());
						time.setText("-");
						// First half caps the shown minute at 45 and marks added time with "+":
						// GetMinute 30 shows "30'", 50 shows "45+'".
						int dk = mi.GetMinute();
						String uzatma = "'";

						if (dk > 45) {
							dk = 45;
							uzatma = "+'";
						}
						currentMin.setText(dk + uzatma);
						ll.setBackgroundResource(R.drawable.fikstur_center3);

					} else if (mi.GetStatus().equals("3")) {
						htScore.setText(mi.GetHomeScore());
						vtScore.setText(mi.GetAwayScore());
						time.setText("-");
						// Second half counts on from 45: GetMinute 20 shows "65'", while 52 is
						// capped to 45 and shows "90+'".
						int dk = mi.GetMinute();
						String uzatma = "'";

						if (dk > 45) {
							dk = 45;
							uzatma = "+'";
						}
						currentMin.setText((dk + 45) + uzatma);
						ll.setBackgroundResource(R.drawable.fikstur_center3);

					} else if (mi.GetStatus().equals("10")) {
						String homeScore = "";
						String awayScore = "";
						// Status "10" prefers the half-time scores, falling back to the running
						// score when a half-time field is the literal "null".
						if (mi.GetHomeHtScore().equals("null"))
							homeScore = mi.GetHomeScore();
						else
							homeScore = mi.GetHomeHtScore();

						if (mi.GetAwayHtScore().equals("null"))
							awayScore = mi.GetAwayScore();
						else
							awayScore = mi.GetAwayHtScore();

						currentMin.setText("D.A.");
						htScore.setText(homeScore);
						vtScore.setText(awayScore);
						time.setText("-");
						ll.setBackgroundResource(R.drawable.fikstur_center3);
					} else {

						// Any other status shows the scores on the fikstur_center2 background with
						// no minute.
						htScore.setText(mi.GetHomeScore());
						time.setText("-");
						vtScore.setText(mi.GetAwayScore());
						ll.setBackgroundResource(R.drawable.fikstur_center2);
						currentMin.setVisibility(View.GONE);
					}

					date.setVisibility(View.GONE);
					nullDetail.setVisibility(View.GONE);
					detail.setVisibility(View.VISIBLE);
					// If either value is empty, rl is hidden entirely instead of showing one blank
					// label.
					if (mi.GetStadium().equals("") || mi.GetReferee().equals("")) {
						rl.setVisibility(View.GONE);
					} else {
						stadium.setText(mi.GetStadium());
						referee.setText(mi.GetReferee());
					}
				}

			} else {
				// Reached for status "1" with details other than "0", and for status "null" with
				// an empty stadium.
				Log.e("BIR", "22");
				nullDetail.setVisibility(View.VISIBLE);
				detail.setVisibility(View.VISIBLE);

				currentMin.setVisibility(View.GONE);
				htScore.setVisibility(View.GONE);
				vtScore.setVisibility(View.GONE);
				time.setText(mc.GetStartTime());
				date.setText(mc.GetDate2());
				ll.setBackgroundResource(R.drawable.fikstur_center);
			}
		}
	}

	/**
	 * da is replaced only when the parse yields a non-empty list; otherwise it keeps its earlier
	 * value, null on the first run, and detailsFillViews leaves lv without a new adapter.
	 */
	public void detailsDefineObject() {
		if (!url_detail.equals(null)) {
			events = jsonParse.setMatchDetailJson(url_detail);
		}

		if (events != null && events.size() != 0) {
			da = new compDetailLVadapter(_ctx, R.layout.match_detail_row, events);
		}
	}

	/**
	 * As with details, caa keeps its earlier value when the parse returns null or an empty list.
	 */
	public void commDefineObject() {
		comments = jsonParse.setMatchCommJson(url_comment);
		if (comments != null && comments.size() != 0) {
			caa = new commentaryLVArrayAdapter(_ctx,
					R.layout.commentary_list_row, comments);
		}
	}

	public void commFillView() {
		if (caa != null && caa.item.size() != 0) {
			comLV.setAdapter(caa);
		}
	}

	/**
	 * Team stats get one retry each when the parse returns null; player stats get up to three
	 * attempts in total while null or empty. Runs on every broadcast, so stats are re-parsed each
	 * time, and the player adapter reads both logos from mi.
	 */
	private void statsDefine() {
		htStats = jsonParse.setTeamStatsJson(url_stats, "homeTeamStats");
		vtStats = jsonParse.setTeamStatsJson(url_stats, "awayTeamStats");
		if (htStats == null)
			htStats = jsonParse.setTeamStatsJson(url_stats, "homeTeamStats");

		if (vtStats == null)
			vtStats = jsonParse.setTeamStatsJson(url_stats, "awayTeamStats");

		// player stats
		ps = jsonParse.setPlayerStatsJson(url_stats);

		if (ps == null || ps.size() == 0) {
			ps = jsonParse.setPlayerStatsJson(url_stats);
		}
		if (ps == null || ps.size() == 0) {
			ps = jsonParse.setPlayerStatsJson(url_stats);
		}
		if (ps != null && ps.size() != 0) {
			pma = new playerMatchStatsAdapter(_ctx,
					R.layout.player_stats_match_row, ps,
					mi.GetTeamLogo(ht_name), mi.GetTeamLogo(vt_name));
		}
	}

	/**
	 * Time percentage is shown with a leading "%", so "58" becomes "%58"; every other value is set
	 * as returned.
	 */
	private void statsFillViews() {

		// Ev sahibi team stats
		htTimePercent.setText("%" + htStats.GetTimePercent());
		htshotOnTarget.setText(htStats.GetShotOnTarget());
		htMissed.setText(htStats.GetShotOnMissed());
		htFaul.setText(htStats.GetFaul());
		htOfside.setText(htStats.GetOffside());
		htCorner.setText(htStats.GetCorner());
		htYellow.setText(htStats.GetYellowCard());
		htRed.setText(htStats.GetRedCard());
		htSuccessPass.setText(htStats.GetPassSuccess());
		htUnsuccessPass.setText(htStats.GetPassUnSuccess());

		// Konuk team stats
		vtTimePercent.setText("%" + vtStats.GetTimePercent());
		vtshotOnTarget.setText(vtStats.GetShotOnTarget());
		vtMissed.setText(vtStats.GetShotOnMissed());
		vtFaul.setText(vtStats.GetFaul());
		vtOfside.setText(vtStats.GetOffside());
		vtCorner.setText(vtStats.GetCorner());
		vtYellow.setText(vtStats.GetYellowCard());
		vtRed.setText(vtStats.GetRedCard());
		vtSuccessPass.setText(vtStats.GetPassSuccess());
		vtUnsuccessPass.setText(vtStats.GetPassUnSuccess());

		stats_home_logo.setImageResource(htStats.GetTeamLogo(ht_name));
		stats_visitor_logo.setImageResource(vtStats.GetTeamLogo(vt_name));

		// statsDefine does not clear pma, so after an empty player parse the list keeps its
		// previous adapter.
		if (pma != null)
			plListView.setAdapter(pma);
	}

	/**
	 * Refreshes on each broadcast; it is an inner class so it can reach the activity's views,
	 * adapters and selectedPage directly.
	 */
	public class updatefixtureMatchReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("VERI", "GELD for details");
			// lv is null until initViews has run; returning early avoids touching views that have
			// not been found.
			if (lv == null)
				return;
			// Remember the detail list's scroll position
			int savedPosition = lv.getFirstVisiblePosition();
			// getTop of the first child is its pixel offset from the list top, negative when
			// partly scrolled off; an empty list has no child, so 0 is used. Example: row 5 at top
			// -12 is restored with setSelectionFromTop(5, -12).
			View firstVisibleView = lv.getChildAt(0);
			int savedListTop;
			if (firstVisibleView == null) {
				savedListTop = 0;
			} else {
				savedListTop = firstVisibleView.getTop();
			}

			// Adapters are rebuilt from the static lists as they currently are; unlike stats,
			// details and comments are not re-parsed here.
			if (events != null && events.size() != 0) {
				da = new compDetailLVadapter(_ctx, R.layout.match_detail_row,
						events);
			}

			if (comments != null && comments.size() != 0) {
				caa = new commentaryLVArrayAdapter(_ctx,
						R.layout.commentary_list_row, comments);
			}
			// detailsFillViews can change panel visibility, so the switch below must run after it
			// to show the tab the user picked again.
			statsDefine();
			statsFillViews();
			detailsFillViews();
			commFillView();
			switch (selectedPage) {
			case 1:
				detail.setVisibility(View.VISIBLE);
				squad.setVisibility(View.GONE);
				comm.setVisibility(View.GONE);
				stats.setVisibility(View.GONE);
				break;
			case 2:
				nullDetail.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				squad.setVisibility(View.GONE);
				comm.setVisibility(View.VISIBLE);
				stats.setVisibility(View.GONE);
				break;
			case 3:
				nullDetail.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				squad.setVisibility(View.VISIBLE);
				comm.setVisibility(View.GONE);
				stats.setVisibility(View.GONE);

				break;
			case 4:
				nullDetail.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				squad.setVisibility(View.GONE);
				comm.setVisibility(View.GONE);
				stats.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// The restore runs last because detailsFillViews sets a fresh adapter on lv, and
			// ListView.setAdapter returns the list to the top.
			if (savedPosition >= 0) {
				lv.setSelectionFromTop(savedPosition, savedListTop);
			}

		}

	}

}
