/*
 * Holds one team's match statistics as strings, identified by a team ID: shots on target and
 * missed, successful and unsuccessful passes, time played and its percentage, red and yellow
 * cards, corners, offsides and fouls. It also maps team names to statistics-style logo drawables.
 * Setters store values unchanged and getters return them, so no totals or percentages are derived
 * here; GetTeamLogo is the only method that computes anything, using the map the constructor
 * fills.
 */
package com.prinotro.kartalhaber.model;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.customHashMap;

public class teamStats {
	
	private String _teamID;
	private String _shotOnTarget;
	private String _shotOnMissed;
	private String _passSucces;
	private String _passUnsucces;
	private String _timePlayed;
	private String _redCard;
	private String _yellowCard;
	private String _corner;
	private String _offside;
	private String _faul;
	/**
	 * Stored separately from _timePlayed and read back through GetTimePercent; the two values are
	 * never checked against each other.
	 */
	private String _timePlayedPercent;
	
	/**
	 * Built with R.drawable.bilinmeyen passed to customHashMap and filled in the constructor, so
	 * each teamStats object carries its own copy of the name-to-logo table.
	 */
	private customHashMap<String, Integer> hm = new customHashMap<String, Integer>(R.drawable.bilinmeyen);
	/**
	 * Keys are team names as they arrive. Several clubs appear under more than one spelling,
	 * differing by spaces or an abbreviated prefix, and every spelling of a club points at the
	 * same stats_ drawable.
	 */
	public teamStats(){
		hm.put("Akhisar Belediye", R.drawable.stats_akhisar);
		hm.put("Beşiktaş", R.drawable.stats_besiktas);
		hm.put("Bursaspor", R.drawable.stats_bursaspor);
		hm.put("Sanica Boru Elazığspor", R.drawable.stats_elazigspor);
		hm.put("Elazığspor", R.drawable.stats_elazigspor);
		hm.put("S.B. Elazığspor", R.drawable.stats_elazigspor);
		hm.put("Eskişehirspor", R.drawable.stats_eskisehirspor);
		hm.put("Fenerbahçe", R.drawable.stats_fenerbahce);
		hm.put("Galatasaray", R.drawable.stats_galatasaray);
		hm.put("Gaziantepspor", R.drawable.stats_gaziantep);
		hm.put("Gençlerbirliği", R.drawable.stats_genclerbirligi);
		hm.put("İstanbul BŞB", R.drawable.stats_istanbulbb);
		hm.put("Kasımpaşa", R.drawable.stats_kasimpasa);
		hm.put("Kayserispor", R.drawable.stats_kayserispor);
		hm.put("MP Antalyaspor", R.drawable.stats_antalya);
		hm.put("Mersin İY", R.drawable.stats_mersin);
		hm.put("Orduspor", R.drawable.stats_orduspor);
		hm.put("Sivasspor", R.drawable.stats_sivasspor);
		hm.put("Trabzonspor", R.drawable.stats_trabzonspor);
		hm.put("TorkuKonyaspor", R.drawable.stats_konyaspor);
		hm.put("K.Erciyesspor", R.drawable.stats_kayserierciyes);
		hm.put("Ç.Rizespor", R.drawable.stats_caykurrizespor);
		hm.put("Torku Konyaspor", R.drawable.stats_konyaspor);
		hm.put("T.Konyaspor", R.drawable.stats_konyaspor);
		hm.put("TKonyaspor", R.drawable.stats_konyaspor);
		hm.put("K.Karabükspor", R.drawable.stats_karabuk);
		hm.put("K. Karabükspor", R.drawable.stats_karabuk);
		hm.put("K.  Karabükspor", R.drawable.stats_karabuk);
	}
	
	/**
	 * Unlike the map in matchInfo, entries here point at stats_ drawables, so the same name gives
	 * a different logo in the two classes.
	 */
	public int GetTeamLogo(String p_name){
		return hm.get(p_name);
	}
	
	public void SetCorner(String p_corner){
		_corner = p_corner;
	}
	
	public void SetFaul(String p_faul){
		_faul = p_faul;
	}
	
	public void SetOffside(String p_offside){
		_offside = p_offside;
	}
	
	public void SetPassSuccess(String p_pass){
		_passSucces = p_pass;
	}
	
	public void SetPassUnSuccess(String p_passU){
		_passUnsucces = p_passU;
	}
	
	public void SetRedCard(String p_RedCard){
		_redCard = p_RedCard;
	}
	
	public void SetShotOnMissed(String p_missed){
		_shotOnMissed = p_missed;
	}
	
	public void SetShotOnTarget(String p_target){
		_shotOnTarget = p_target;
	}
	
	public void SetTeamId(String p_team){
		_teamID = p_team;
	}
	
	public void SetTimePlayed(String p_played){
		_timePlayed = p_played;
	}
	
	public void SetTimePlayedPercent(String p_percent){
		_timePlayedPercent = p_percent;
	}
	
	public void SetYellowCard(String p_yellow){
		_yellowCard = p_yellow;
	}
	
	public String GetCorner(){
		return _corner;
	}
	
	public String GetFaul(){
		return _faul;
	}
	
	public String GetOffside(){
		return _offside;
	}
	
	public String GetPassSuccess(){
		return _passSucces;
	}
	
	public String GetPassUnSuccess(){
		return _passUnsucces;
	}
	
	public String GetRedCard(){
		return _redCard;
	}
	
	public String GetShotOnMissed(){
		return _shotOnMissed;
	}
	
	public String GetShotOnTarget(){
		return _shotOnTarget;
	}
	
	public String GetTeamID(){
		return _teamID;
	}
	
	public String GetTimePlayed(){
		return _timePlayed;
	}
	
	public String GetTimePercent(){
		return _timePlayedPercent;
	}
	
	public String GetYellowCard(){
		return _yellowCard;
	}
}
