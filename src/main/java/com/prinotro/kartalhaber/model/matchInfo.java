/*
 * Holds one match's data, mostly as raw strings (scores, half-time scores, referee, stadium, start
 * times, status, and text for commentary, details, stats and squads), plus two integer team IDs.
 * SetDate parses a date string that GetDate later formats for display, GetTeamLogo maps a team
 * name to a drawable ID, and GetMinute turns a stored start time into whole minutes elapsed on the
 * device clock. Set the date before GetDate, and set status and both start times before GetMinute,
 * because those methods read the fields directly.
 */
package com.prinotro.kartalhaber.model;

import android.util.Log;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.customHashMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class matchInfo {
	
	/**
	 * Parsed form of the string passed to SetDate, which stays null until a parse succeeds;
	 * GetDate formats it.
	 */
	private Date _date;
	private String _strDate;
	private Date _baslama;
	
	/**
	 * The start time that GetMinute chose on its latest call, either start_time or start_ht_time.
	 */
	private String _kullanilacakTime;
	
	private int htID;
	private int vtID;
	private String status;
	private String away_ht_score;
	private String away_score;
	private String home_ht_score;
	private String home_score;
	private String referee;
	private String stadium;
	private String start_time;
	private String start_ht_time;
	private String commenttary;
	private String details;
	private String stats;
	private String squads;
	private SimpleDateFormat _formatter = new SimpleDateFormat("dd.MM.yyyy");
	/**
	 * Parses the start times used by GetMinute, so those strings must carry the time down to
	 * seconds.
	 */
	private SimpleDateFormat _formatter_min = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	
	private Locale lc = Locale.getDefault();
	/**
	 * Holds the parsed start time while GetMinute reads its hour, minute and second fields.
	 */
	private Calendar cal = GregorianCalendar.getInstance(lc);
	private Calendar suan;
	
	/**
	 * These three formatters use the default locale, so the weekday and month names in GetDate
	 * follow the device language.
	 */
	private SimpleDateFormat dayFormatter=new SimpleDateFormat("EEEE");
	private SimpleDateFormat dayFormatterValue=new SimpleDateFormat("dd");
	private SimpleDateFormat mounthFormatter=new SimpleDateFormat("MMMM");
	
	/**
	 * Maps incoming team-name strings to logo drawables; the constructor fills it and lists
	 * several spellings of some clubs, so each spelling finds the same logo.
	 */
	private customHashMap<String, Integer> hm = new customHashMap<String, Integer>(R.drawable.bilinmeyen);
	public matchInfo(){
		
		hm.put("K.Karabükspor", R.drawable.karabuk);
		hm.put("K. Karabükspor", R.drawable.karabuk);
		hm.put("K.  Karabükspor", R.drawable.karabuk);
		hm.put("Akhisar Belediye", R.drawable.akhisar);
		hm.put("Beşiktaş", R.drawable.besiktas);
		hm.put("Bursaspor", R.drawable.bursaspor);
		hm.put("Sanica Boru Elazığspor", R.drawable.elazigspor);
		hm.put("Elazığspor", R.drawable.elazigspor);
		hm.put("S.B. Elazığspor", R.drawable.elazigspor);
		hm.put("Eskişehirspor", R.drawable.eskisehirspor);
		hm.put("Fenerbahçe", R.drawable.fenerbahce);
		hm.put("Galatasaray", R.drawable.galatasaray);
		hm.put("Gaziantepspor", R.drawable.gaziantepspor);
		hm.put("Gençlerbirliği", R.drawable.genclerbirligi);
		hm.put("İstanbul BŞB", R.drawable.istanbulbb);
		hm.put("Kasımpaşa", R.drawable.kasimpasa);
		hm.put("Kayserispor", R.drawable.kayserispor);
		hm.put("K.Karabükspor", R.drawable.karabuk);
		hm.put("MP Antalyaspor", R.drawable.antalya);
		hm.put("Mersin İY", R.drawable.mersin);
		hm.put("Orduspor", R.drawable.orduspor);
		hm.put("Sivasspor", R.drawable.sivasspor);
		hm.put("Trabzonspor", R.drawable.trabzonspor);
		hm.put("K.Erciyesspor", R.drawable.kayseri);
		hm.put("Ç.Rizespor", R.drawable.caykur);
		hm.put("Torku Konyaspor", R.drawable.konyaspor);
		hm.put("T.Konyaspor", R.drawable.konyaspor);
		hm.put("TKonyaspor", R.drawable.konyaspor);
		hm.put("TorkuKonyaspor", R.drawable.konyaspor);
		
	}
	
	
	public void SetHtID(int id){
		htID = id;
	}
	
	public void SetVtID(int id){
		vtID = id;
	}
	
	public void SetAwayScore(String p_score){
		away_score = p_score;
	}
	
	public void SetAwayHtScore(String p_score){
		away_ht_score = p_score;
	}
	
	public void SetHomeScore(String p_score){
		home_score = p_score;
	}
	
	public void SetHomeHtScore(String p_score){
		home_ht_score = p_score;
	}
	
	public void SetReferee(String p_ref){
		referee = p_ref;
	}
	
	public void SetStadium(String p_stadium){
		stadium = p_stadium;
	}
	
	public void SetCommentary(String p_com){
		commenttary = p_com;
	}
	
	public void SetDetails(String p_details){
		details = p_details;
	}
	public void SetStats(String p_stats){
		stats = p_stats;
	}
	
	public void SetSquads(String p_value){
		squads = p_value;
	}
	
	public void SetStartTime(String p_time){
		start_time = p_time;
	}
	
	public void SetStartHTTime(String p_time){
		start_ht_time = p_time;
	}
	
	public void SetStatus(String p_status){
		status = p_status;
	}
	
	/**
	 * Stores the raw string through SetStrDate before parsing, so it is kept even when parsing
	 * fails; on failure the error is logged and _date keeps its earlier value.
	 */
	public void SetDate(String p_date){
		SetStrDate(p_date);
		try {
			_date = _formatter.parse(p_date);
		} catch (ParseException e) {
			Log.e("Model.SetDate", e.toString());
			e.printStackTrace();
		}
		
	}
	
	public void SetStrDate(String p_date){
		_strDate = p_date;
	}

	/**
	 * Looks the name up in the map filled by the constructor, where each accepted spelling of a
	 * club is a separate key.
	 */
	public int GetTeamLogo(String p_name){
		return hm.get(p_name);
	}
	public String GetAwayScore(){
		return away_score;
	}
	
	public String GetAwayHtScore(){
		return away_ht_score;
	}
	
	public String GetHomeScore(){
		return home_score;
	}
	
	public String GetHomeHtScore(){
		return home_ht_score;
	}
	
	public String GetReferee(){
		return referee;
	}
	
	public String GetStadium(){
		return stadium;
	}
	
	public String GetCommentary(){
		return commenttary;
	}
	
	public String GetDetails(){
		return details;
	}
	
	public String GetStats(){
		return stats;
	}
	public String GetSquad(){
		return squads;
	}
	public String GetStartTime(){
		return start_time;
	}
	
	public String GetStartHTTime(){
		return start_ht_time;
	}
	
	public String GetStatus(){
		return status;
	}
	
	public int GetHtID(){
		return htID;
	}
	
	public int GetVtID(){
		return vtID;
	}
	
	/**
	 * Builds "day month - weekday" from _date: a two-digit day of month, the full month name, a
	 * dash, then the full weekday name.
	 */
	public String GetDate(){
		String dayValue=dayFormatterValue.format(_date);
		String day=dayFormatter.format(_date);
		String month = mounthFormatter.format(_date);
		return dayValue+" "+month+" - "+day;
	}
	
	public int GetMinute(){
		// Status "2" forces kick-off time even when a second-half start is set; an empty
		// start_ht_time also falls back to start_time.
		int c_min,c_sec,c_hour,b_min,b_sec,b_hour,total,hour_fark,hour_fark_min,min_fark,min_fark_sec,sec_fark;
		
		// Count from the second-half start when it is known, otherwise from kick-off
		if(start_ht_time.equals("") || start_ht_time.equals(null) || start_ht_time==""||status.equals("2"))
			_kullanilacakTime = start_time;
		else
			_kullanilacakTime = start_ht_time;
			
			// suan and cal are refreshed on every call; an unreadable start time gives 0.
			try {
				_baslama = _formatter_min.parse(_kullanilacakTime);
				suan = Calendar.getInstance();
				cal.setTime(_baslama);
				
			} catch (ParseException e) {
				e.printStackTrace();
				return 0;
			}
			
			// Only hour, minute and second are compared below, so the calendar day of the start is
			// not used and the result is the gap between two times of day.
			b_sec = cal.get(Calendar.SECOND);
			b_min = cal.get(Calendar.MINUTE);
			b_hour = cal.get(Calendar.HOUR_OF_DAY);
			c_sec = suan.get(Calendar.SECOND);
			c_min = suan.get(Calendar.MINUTE);
			c_hour = suan.get(Calendar.HOUR_OF_DAY);
			
			// Worked example: a start of 20:45:30 and a current time of 21:10:10 give hour_fark 1,
			// min_fark 10+60-45 = 25, sec_fark 10+1500-30 = 1480, and total 1480/60 = 24.
			hour_fark = c_hour - b_hour;
			hour_fark_min = hour_fark * 60;
			min_fark = c_min + hour_fark_min - b_min;
			min_fark_sec = min_fark * 60;
			sec_fark = c_sec + min_fark_sec - b_sec;
			// Integer division drops the leftover seconds, so both 1440 and 1479 seconds give 24.
			total = sec_fark/60;
			
		return total;
	}

}
