/*
 * Turns JSON replies from a web service into the app's model objects. Each public method fetches
 * one URL through jsonHandler.getJSONFromUrl, reads named fields as strings and copies them into
 * new model instances through their setters. Callers get the shared parser from getInstance, which
 * also stores the latest Context in a static field. No method lets an exception escape. On any
 * failure the error is logged and whatever was built so far is returned, so a list may be partial
 * or empty and a single object may keep its constructor defaults.
 */
package com.prinotro.kartalhaber.handler;

import android.content.Context;
import android.util.Log;

import com.prinotro.kartalhaber.model.Competition;
import com.prinotro.kartalhaber.model.commentary;
import com.prinotro.kartalhaber.model.compDetailEvent;
import com.prinotro.kartalhaber.model.matchInfo;
import com.prinotro.kartalhaber.model.matchSquad;
import com.prinotro.kartalhaber.model.playerStats;
import com.prinotro.kartalhaber.model.teamStats;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class myJsonParser {
	/**
	 * Keys read from each fixture object. Every one must be present, because org.json's getString
	 * throws JSONException when a key is missing.
	 */
	private static final String TAG_DATE = "date";
	private static final String TAG_GAME_ID = "id";
	private static final String TAG_STATUS = "status";
	private static final String TAG_START_TIME = "starttime";
	private static final String TAG_START_SH_TIME = "starttime_sh";
	private static final String TAG_HOME_TEAM_NAME = "home_team_name";
	private static final String TAG_HOME_TEAM_ID = "home_team_id";
	private static final String TAG_VISITOR_TEAM_NAME = "visitor_team_name";
	private static final String TAG_VISITOR_ID = "visitor_team_id";
	private static final String TAG_HOME_TEAM_SCORE = "home_team_score";
	private static final String TAG_VISITOR_TEAM_SCORE = "visitor_team_score";
	private static final String TAG_FIXTURE = "fixture";
	private static final String TAG_TIME = "time";
	/**
	 * Replaced on every getInstance call, so it holds the Context passed by the most recent
	 * caller.
	 */
	private static Context _context;
	public static myJsonParser instance;

	/**
	 * Creates the shared parser on the first call. Later calls return that same instance but still
	 * overwrite the stored Context.
	 */
	public static myJsonParser getInstance(Context p_context) {

		_context = p_context;
		if (instance == null) {
			instance = new myJsonParser();
		}
		return instance;
	}

	/*
	 * this function: reads the fixture list from the webservice and builds a
	 * competition for every match in it
	 */
	public ArrayList<Competition> setFixtureJson(String p_url) {
		// Returned even when fetching or parsing fails, so callers get an empty or partly filled
		// list rather than null.
		ArrayList<Competition> mc = new ArrayList<Competition>();
		JSONArray fixtureList = new JSONArray();
		try {

			JSONObject jo = jsonHandler.getJSONFromUrl(p_url);
			// Throws when the reply has no "fixture" array, which ends the method with an empty
			// list.
			fixtureList = jo.getJSONArray(TAG_FIXTURE);
			// A fixture missing any key aborts the loop, and every fixture after it is dropped.
			// For example, if the third of five fixtures lacks "time", the list holds two
			// competitions.
			for (int i = 0; i < fixtureList.length(); i++) {
				JSONObject o = fixtureList.getJSONObject(i);
				String date = o.getString(TAG_DATE);
				String status = o.getString(TAG_STATUS);
				String r_start_time = o.getString(TAG_START_TIME);
				String r_start_sh_time = o.getString(TAG_START_SH_TIME);
				String h_t_name = o.getString(TAG_HOME_TEAM_NAME);
				String h_t_id = o.getString(TAG_HOME_TEAM_ID);
				String v_t_id = o.getString(TAG_VISITOR_ID);
				String game_id = o.getString(TAG_GAME_ID);
				// Scores start empty and are overwritten only by a non-empty value from the reply,
				// so a match without scores keeps "" on both sides.
				String h_t_score = "";
				String v_t_score = "";
				if (o.getString(TAG_HOME_TEAM_SCORE) != null
						&& o.getString(TAG_HOME_TEAM_SCORE) != ""
						&& !o.getString(TAG_HOME_TEAM_SCORE).equals(""))
					h_t_score = o.getString(TAG_HOME_TEAM_SCORE);
				if (o.getString(TAG_VISITOR_TEAM_SCORE) != null
						&& o.getString(TAG_VISITOR_TEAM_SCORE) != ""
						&& !o.getString(TAG_VISITOR_TEAM_SCORE).equals(""))
					v_t_score = o.getString(TAG_VISITOR_TEAM_SCORE);
				String s_time = o.getString(TAG_TIME);
				String v_t_name = o.getString(TAG_VISITOR_TEAM_NAME);

				
				// Each fixture becomes one Competition whose fields are the JSON values unchanged,
				// all as strings.
				Competition comp = new Competition();
				comp.SetStatus(status);
				comp.SetRealStartSHTime(r_start_sh_time);
				comp.SetRealStartTime(r_start_time);
				comp.SetDate(date);
				comp.SetHomeTeamName(h_t_name);
				comp.SetHomeTeamScore(h_t_score);
				comp.SetStartTime(s_time);
				comp.SetVisitorTeamName(v_t_name);
				comp.SetVisitorTeamScore(v_t_score);
				comp.SetHomeTeamID(h_t_id);
				comp.SetVisitorTeamID(v_t_id);
				comp.SetGameID(game_id);
				mc.add(comp);
			}
		} catch (Exception e) {

			// Only the exception text is logged, under a tag naming the method. The loop is not
			// resumed, and the fixtures parsed before the failure are still returned.
			Log.e("handler-myJsonParser.setFixtureJson", e.toString());
		}
		return mc;
	}

	/*
	 * this function: reads match information from the webservice like scores,
	 * referee, stadium and start times
	 */
	public matchInfo setMatchInfoJson(String p_url) {

		// Reads a single top-level object rather than an array. Every field is read before any
		// setter runs, so one missing key leaves the returned object with only its constructor
		// defaults.
		matchInfo mi = new matchInfo();
		try {

			JSONObject o = jsonHandler.getJSONFromUrl(p_url);
			String away_score = o.getString("away_score");
			String away_ht_score = o.getString("away_score_ht");
			String home_score = o.getString("home_score");
			String home_ht_score = o.getString("home_score_ht");
			String refree = o.getString("referee");
			String stadium = o.getString("stadium");
			String details = o.getString("details");
			String commentary = o.getString("commentary");
			String stats = o.getString("stats");
			String squads = o.getString("squads");
			String startTime = o.getString("starttime");
			String startHtTime = o.getString("starttime_sh");
			String Status = o.getString("status");

			mi.SetAwayHtScore(away_ht_score);
			mi.SetAwayScore(away_score);
			mi.SetHomeScore(home_score);
			mi.SetHomeHtScore(home_ht_score);
			mi.SetReferee(refree);
			mi.SetStadium(stadium);
			mi.SetDetails(details);
			mi.SetCommentary(commentary);
			mi.SetSquads(squads);
			mi.SetStats(stats);
			mi.SetStartTime(startTime);
			mi.SetStartHTTime(startHtTime);
			mi.SetStatus(Status);
		} catch (Exception e) {
			Log.e("handler-myJsonParser.setMatchInfoJson", e.toString());
		}
		return mi;
	}

	/*
	 * this function: sets data from webservice it sets all event elements in a
	 * match
	 */
	public ArrayList<compDetailEvent> setMatchDetailJson(String p_url) {
		ArrayList<compDetailEvent> mc = new ArrayList<compDetailEvent>();
		JSONArray details = new JSONArray();
		try {

			JSONObject jo = jsonHandler.getJSONFromUrl(p_url);
			// Each element of "events" becomes one compDetailEvent, kept in the order the service
			// sends them.
			details = jo.getJSONArray("events");
			for (int i = 0; i < details.length(); i++) {
				JSONObject o = details.getJSONObject(i);
				String min = o.getString("minute");
				String player = o.getString("player");
				// "player2" is required on every event. An event without it ends the loop, and the
				// list holds only the events before it.
				String player2 = o.getString("player2");
				String team = o.getString("team");
				String type = o.getString("type");
				compDetailEvent e = new compDetailEvent();
				e.SetMin(min);
				e.SetPlayer(player);
				e.SetPlayer2(player2);
				e.SetTeam(team);
				e.SetType(type);
				mc.add(e);
			}
		} catch (Exception e) {

			Log.e("handler-myJsonParser.setMatchDetailJson", e.toString());
		}
		return mc;
	}

	/*
	 * this functions sets data from webservice it gets match commentary
	 */
	public ArrayList<commentary> setMatchCommJson(String p_url) {
		ArrayList<commentary> mc = new ArrayList<commentary>();
		JSONArray details = new JSONArray();
		try {

			JSONObject jo = jsonHandler.getJSONFromUrl(p_url);
			// Same pattern as the events list: a missing "commentaries" array gives an empty list,
			// and a bad entry truncates it.
			details = jo.getJSONArray("commentaries");
			for (int i = 0; i < details.length(); i++) {
				JSONObject o = details.getJSONObject(i);
				String comm = o.getString("commentary");
				String min = o.getString("minute");
				String team = o.getString("team");
				String type = o.getString("type");
				commentary c = new commentary();
				c.SetCommentary(comm);
				c.SetMinute(min);
				c.SetTeam(team);
				c.SetType(type);
				mc.add(c);
			}
		} catch (Exception e) {

			Log.e("handler-myJsonParser.setMatchCommJson", e.toString());
		}
		return mc;
	}

	/*
	 * this functions sets data on a match it gets players in a match
	 */
	public ArrayList<matchSquad> setMatcSquadJson(String p_url) {
		ArrayList<matchSquad> ms = new ArrayList<matchSquad>();
		JSONArray details = new JSONArray();
		try {

			JSONObject jo = jsonHandler.getJSONFromUrl(p_url);
			// Entries carry their own team value, so players of both sides end up in one list in
			// reply order.
			details = jo.getJSONArray("squad");
			for (int i = 0; i < details.length(); i++) {
				JSONObject o = details.getJSONObject(i);
				String formation = o.getString("formation");
				String id = o.getString("id");
				String jerseyNo = o.getString("jerseyNo");
				String name = o.getString("name");
				String position = o.getString("position");
				String status = o.getString("status");
				String team = o.getString("team");

				matchSquad m = new matchSquad();
				m.SetFormation(formation);
				m.SetPlayerID(id);
				m.SetJerseyNumber(jerseyNo);
				m.SetName(name);
				m.SetPosition(position);
				m.SetStatus(status);
				m.SetTeam(team);
				ms.add(m);
			}
		} catch (Exception e) {

			Log.e("handler-myJsonParser.setMatcSquadJson", e.toString());
		}
		return ms;
	}

	/*
	 * this function sets data on a team and event
	 */
	public teamStats setTeamStatsJson(String p_url, String _whichTeam) {

		teamStats ts = new teamStats();

		try {

			JSONObject jo = jsonHandler.getJSONFromUrl(p_url);
			// The caller's key picks which nested team object to read. If that key is absent,
			// getJSONObject throws and an empty teamStats is returned, since all reads come before
			// the setters.
			JSONObject o = jo.getJSONObject(_whichTeam);
			String corner = o.getString("corner");
			String foul = o.getString("foul");
			String offside = o.getString("offside");
			String passSuccess = o.getString("passSuccess");
			String passUnsuccess = o.getString("passUnsuccess");
			String redCard = o.getString("redCard");
			String shotOnMissed = o.getString("shotOnMissed");
			String shotOnTarget = o.getString("shotOnTarget");
			String teamID = o.getString("teamID");
			String timePlayed = o.getString("timePlayed");
			String timePlayedPercent = o.getString("timePlayedPercent");
			String yellowCard = o.getString("yellowCard");
			ts.SetCorner(corner);
			ts.SetFaul(foul);
			ts.SetOffside(offside);
			ts.SetPassSuccess(passSuccess);
			ts.SetPassUnSuccess(passUnsuccess);
			ts.SetRedCard(redCard);
			ts.SetShotOnMissed(shotOnMissed);
			ts.SetShotOnTarget(shotOnTarget);
			ts.SetTeamId(teamID);
			ts.SetTimePlayed(timePlayed);
			ts.SetTimePlayedPercent(timePlayedPercent);
			ts.SetYellowCard(yellowCard);

		} catch (Exception e) {
			Log.e("handler-myJsonParser.setTeamStatsJson", e.toString());
		}
		return ts;

	}

	/*
	 * this function sets data on a team and players
	 */
	public ArrayList<playerStats> setPlayerStatsJson(String p_url) {

		ArrayList<playerStats> ms = new ArrayList<playerStats>();
		JSONArray Runners = new JSONArray();
		JSONArray Speedy = new JSONArray();
		try {

			JSONObject jo = jsonHandler.getJSONFromUrl(p_url);
			// Both arrays are fetched before either loop runs. A missing "topSpeedyPlayers"
			// therefore yields an empty list even when runners are present.
			Runners = jo.getJSONArray("topRunnerPlayers");
			Speedy = jo.getJSONArray("topSpeedyPlayers");
			// Runners are added first, then speedy players, all into the same list.
			for (int i = 0; i < Runners.length(); i++) {
				JSONObject o = Runners.getJSONObject(i);
				String Name = o.getString("Name");
				String distance = o.getString("distance");
				String jerseyNo = o.getString("jerseyNo");
				String speed = o.getString("speed");
				String teamID = o.getString("teamID");

				playerStats m = new playerStats();
				m.SetName(Name);
				// A runner's distance gets a unit appended, e.g. "10432" becomes "10432 m", while
				// its speed is stored as received.
				m.SetDistance(distance + " m");
				m.SetJerseyNo(jerseyNo);
				m.SetSpeed(speed);
				m.SetTeamId(teamID);
				ms.add(m);
			}
			for (int i = 0; i < Speedy.length(); i++) {
				JSONObject o = Speedy.getJSONObject(i);
				String Name = o.getString("Name");
				String distance = o.getString("distance");
				String jerseyNo = o.getString("jerseyNo");
				String speed = o.getString("speed");
				String teamID = o.getString("teamID");

				playerStats m = new playerStats();
				m.SetName(Name);
				m.SetDistance(distance);
				m.SetJerseyNo(jerseyNo);
				// For speedy players the unit goes on speed instead, e.g. "31.2" becomes "31.2
				// km/s", and distance is stored as received.
				m.SetSpeed(speed + " km/s");
				m.SetTeamId(teamID);
				ms.add(m);
			}
		} catch (Exception e) {

			Log.e("handler-myJsonParser.setPlayerStatsJson", e.toString());
		}
		return ms;

	}

	/*
	 * this function gets the current week from the webservice
	 */
	public int GetCurrentWeeekFromJson(String p_url) {

		JSONObject jo;
		// Stays 0 when the request fails or "curr_week" is missing, so callers receive 0 whenever
		// no week could be read.
		int week = 0;
		try {

			jo = jsonHandler.getJSONFromUrl(p_url);
			week = jo.getInt("curr_week");
		} catch (Exception e) {

			Log.e("handler-myJsonParser.setMatcSquadJson", e.toString());
		}
		return week;

	}

}
