/*
 * Holds one match, read as strings, and derives display values from it. SetDate parses a
 * dd.MM.yyyy date, which GetDate and GetDate2 format in the default locale. GetTeamLogo maps a
 * team name to a drawable through hm. GetMinute estimates the elapsed match minute from the stored
 * start times and the current clock, and needs the start-time strings and status set beforehand,
 * since it reads them without checks. The formatters and the Calendar in cal are instance fields
 * reused across calls.
 */
package com.prinotro.kartalhaber.model;

import android.util.Log;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.customHashMap;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Competition {
private Date _date;
private String _strDate;
private String _homeTeamName;
private String _visitorTeamName;
private String _homeTeamScore;
private String _visitorTeamScore;
private String _startTime;
private String _h_t_id;
private String _v_t_id;
private String _gameId;
private String _status;
private SimpleDateFormat _formatter = new SimpleDateFormat("dd.MM.yyyy");
/**
 * GetMinute parses start times with this pattern: the dd.MM.yyyy date, a space, then a 24-hour
 * time.
 */
private SimpleDateFormat _formatter_min = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
private String _real_start_time;
private String _real_start_sh_time;
private Locale lc = Locale.getDefault();
private Calendar cal = GregorianCalendar.getInstance(lc);
private Calendar suan;
private SimpleDateFormat dayFormatter = new SimpleDateFormat("EEEE");
private SimpleDateFormat dayFormatterValue = new SimpleDateFormat("dd");
private SimpleDateFormat mounthFormatter = new SimpleDateFormat("MMMM");
/**
 * GetMinute takes its clock-based branch while this is "0".
 */
private String currentMatchMinute ="0";
private Date _baslama;
private String _kullanilacakTime;

/**
 * Keys are matched as exact strings, so each spelling variant, down to one or two spaces after a
 * dot, is a separate key mapped to the same drawable.
 */
private customHashMap<String,Integer> hm = new customHashMap<String, Integer>(R.drawable.bilinmeyen);

	public Competition()
	{
		 hm.put("Akhisar Belediye", R.drawable.akhisar);
		 hm.put("Beşiktaş",R.drawable.besiktas);
		 hm.put("Bursaspor", R.drawable.bursaspor);
		 hm.put("Sanica Boru Elazığspor", R.drawable.elazigspor);
		 hm.put("Elazığspor", R.drawable.elazigspor);
		 hm.put("S.B. Elazığspor", R.drawable.elazigspor);
		 hm.put("Eskişehirspor", R.drawable.eskisehirspor);
		 hm.put("Fenerbahçe", R.drawable.fenerbahce);
		 hm.put("Galatasaray", R.drawable.galatasaray);
		 hm.put("Gaziantepspor",R.drawable.gaziantepspor);
		 hm.put("Gençlerbirliği", R.drawable.genclerbirligi);
		 hm.put("İstanbul BŞB",R.drawable.istanbulbb);
		 hm.put("K.Karabükspor", R.drawable.karabuk);
		 hm.put("Kasımpaşa", R.drawable.kasimpasa);
		 hm.put("Kayserispor", R.drawable.kayserispor);
		 hm.put("K.Karabükspor", R.drawable.karabuk);
		 hm.put("MP Antalyaspor", R.drawable.antalya);
		 hm.put("Mersin İY", R.drawable.mersin);
		 hm.put("Orduspor", R.drawable.orduspor);
		 hm.put("Sivasspor",R.drawable.sivasspor);
		 hm.put("Trabzonspor", R.drawable.trabzonspor);
		 hm.put("K.Erciyesspor", R.drawable.kayseri);
		 hm.put("Ç.Rizespor", R.drawable.caykur);
		 hm.put("Torku Konyaspor", R.drawable.konyaspor);
		 hm.put("T.Konyaspor", R.drawable.konyaspor);
		 hm.put("TKonyaspor", R.drawable.konyaspor);
		 hm.put("TorkuKonyaspor", R.drawable.konyaspor);
		 
		 hm.put("K. Karabükspor", R.drawable.karabuk);
		 hm.put("K.  Karabükspor", R.drawable.karabuk);
		 
	}
	
	public String GetStatus()
	{
		return _status;
	}
	
	public String GetRealStartTime()
	{
		return _real_start_time;
	}
	
	public String GetRealStartSHTime()
	{
		return _real_start_sh_time;
	}
	
	/**
	 * Builds "<two-digit day> <full month name> - <full weekday name>" from _date with
	 * default-locale formatters; day 5 comes out as "05".
	 */
	public String GetDate()
	{
        String dayValue = dayFormatterValue.format(_date);

		String day=dayFormatter.format(_date);

        String month=mounthFormatter.format(_date);

		return dayValue+" "+month+" - "+day;
	}

    /**
     * Gives the day and month part of GetDate without the weekday.
     */
    public String GetDate2()
    {
        String dayValue = dayFormatterValue.format(_date);

        dayFormatter.format(_date);

        String month=mounthFormatter.format(_date);

        return dayValue+" "+month;
    }

	public String GetHomeTeamName()
	{
		return _homeTeamName;
	}
	
	public String GetVisitorTeamName()
	{
		return _visitorTeamName;
	}
	
	public String GetHomeTeamScore()
	{
		return _homeTeamScore;
	}
	
	public String GetVisitorTeamScore()
	{
		return _visitorTeamScore;
	}
	
	public String GetStartTime()
	{
		return _startTime;
	}
	
	public String GetHomeTeamID()
	{
		return _h_t_id;
	}
	
	public String GetVisitorTeamID()
	{
		return _v_t_id;
	}
	
	public String GetGameID()
	{
		return _gameId;
	}
	
	/**
	 * The raw string is stored first, so GetStrDate returns it even when parsing fails; on a
	 * ParseException, _date keeps its earlier value and the error is only logged.
	 */
	public void SetDate(String p_date)
	{

		SetStrDate(p_date);

		try {
                    _date=_formatter.parse(p_date);
            }catch (ParseException e) {
                    Log.e("Model.SetDate",e.toString());
                    e.printStackTrace();
            }
	}
	
	public void SetHomeTeamName(String p_name)
	{
		_homeTeamName=p_name;
	}
	
	public void SetVisitorTeamName(String p_name)
	{
		_visitorTeamName=p_name;
	}
	
	public void SetHomeTeamScore(String p_score)
	{
		_homeTeamScore=p_score;
	}
	
	public void SetVisitorTeamScore(String p_score)
	{
		_visitorTeamScore=p_score;
	}
	
	public void SetStartTime(String p_time)
	{
		_startTime=p_time;
	}
	
	/**
	 * Looks up the exact name in hm and unboxes the result to int.
	 */
	public int GetTeamLogo(String p_name)
	{
			return hm.get(p_name);
	}
	
	public void SetStrDate(String p_date)
	{
		_strDate=p_date;
	}
	
	public String GetStrDate()
	{
		return _strDate;
	}
	
	public void SetStatus(String p_status)
	{
		_status=p_status;
	}
	
	public void SetRealStartTime(String p_time)
	{
		_real_start_time=p_time;
	}
	
	public void SetRealStartSHTime(String p_time)
	{
		_real_start_sh_time=p_time;
	}
	
	public void SetVisitorTeamID(String p_id)
	{
		_v_t_id=p_id;
	}
	
	public void SetHomeTeamID(String p_id)
	{
		_h_t_id=p_id;
	}
	
	public void SetGameID(String p_id)
	{
		_gameId=p_id;
	}

	/**
	 * Returns whole minutes since the chosen start time, and 0 when that start time does not
	 * parse.
	 */
	public int GetMinute()
	{
		int b_sec, b_min, b_hour, c_sec, c_min, c_hour, hour_fark, hour_fark_min, min_fark, min_fark_sec, sec_fark;

		int total=0;
	// The first-half start time is used when no second-half start time is set or the status is
	// "2"; otherwise the second-half start time is used.
	if(_real_start_sh_time.equals("") || _real_start_sh_time.equals(null) || _real_start_sh_time.equals("") || _status.equals("2"))
		{
			_kullanilacakTime=_real_start_time;
		}
	else
		{
			_kullanilacakTime=_real_start_sh_time;	
		}
	
	if(currentMatchMinute.equals("0") || _status.equals("3"))
	{
	  //Dakika bilgisini String tarihten hesaplıyor...
	  try {
			_baslama = _formatter_min.parse(_kullanilacakTime);
			suan=Calendar.getInstance();
			cal.setTime(_baslama);
		} catch (ParseException e) {
			e.printStackTrace();
			// An unreadable start time gives no minute.
			return 0;
		}
		
		// Only the hour, minute and second fields are compared, so the date part of both times
		// plays no role. Example: start 20:45:10 and now 21:30:05 give hour_fark 1, min_fark
		// 30+60-45 = 45 and sec_fark 5+2700-10 = 2695, and 2695/60 truncates to 44.
		b_sec=cal.get(Calendar.SECOND);
		b_min=cal.get(Calendar.MINUTE);
		b_hour=cal.get(Calendar.HOUR_OF_DAY);
		
		c_sec=suan.get(Calendar.SECOND);
		c_min=suan.get(Calendar.MINUTE);
		c_hour=suan.get(Calendar.HOUR_OF_DAY);
		
		hour_fark=(c_hour - b_hour);
		hour_fark_min=hour_fark * 60;
		min_fark=((c_min + hour_fark_min) - b_min);
		min_fark_sec=min_fark * 60;
		sec_fark=(c_sec + min_fark_sec) - b_sec;
		total=sec_fark/60;
	}
	else
	{
		// Takes the time after the space in the start string and subtracts it from
		// currentMatchMinute, both parsed as hh:mm:ss, then turns the millisecond gap into
		// minutes; a parse failure leaves total at 0.
		String tttime[]=_kullanilacakTime.split(" ");
		DateFormat df = new SimpleDateFormat("hh:mm:ss");
		Date date1;
		Date date2;
		try {
			date1 = df.parse(tttime[1].toString());
			date2 = df.parse(currentMatchMinute);
			
			long diff_minutes = (date2.getTime() - date1.getTime()) / 60 / 1000;
			total=(int) diff_minutes;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
		return total;
	}
	
}
