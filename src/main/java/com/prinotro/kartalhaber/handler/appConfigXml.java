/*
 * Persists app settings in one private SharedPreferences file through a single shared
 * appConfigXml. Every setter writes through one reused editor and commits at once. Each getter
 * supplies its own default when its key is absent. News ids are kept as one comma-joined string.
 */
package com.prinotro.kartalhaber.handler;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class appConfigXml {
	
	private static appConfigXml instance = null;
	private static Context _context;
	private	SharedPreferences o_config;
	private	SharedPreferences.Editor o_editConfig;
	private ArrayList<String> msl;
	
	public static appConfigXml getInstance(Context p_context ){
		// The field is updated on every call, but the preferences stay bound to the context given
		// when the instance was first created.
		_context=p_context;
		if(instance == null)
		{
			instance = new appConfigXml(_context);
		}
		return instance;
	}
	
	private appConfigXml(Context p_context){
		o_config=p_context.getSharedPreferences("BesiktasHaberConfig", Context.MODE_PRIVATE);
		o_editConfig=o_config.edit();
		
	}
	
	/*###*/
	/* #### set methods ####*/
	/*###*/
	 
	 public void setNotifyONOFF(int p_value){
			o_editConfig.putInt("notify_status",p_value);
			o_editConfig.commit();
	}	 
	
	 public void setVoted(boolean p_value){
			o_editConfig.putBoolean("voted",p_value);
			o_editConfig.commit();
	}	 
	
	public void SetDayMessage(String p_message){
			o_editConfig.putString("day_message",p_message);
			o_editConfig.commit();
	}	 
	
	public void setDownloadID(long p_id){
		// The old value is removed and committed first, so this method performs two commits.
		resetDownloadID();
		o_editConfig.putLong("DOWNLOAD_ID", p_id);
		o_editConfig.commit();
}	 
	/*###*/
	/* #### get methods ####*/
	/*###*/

	public String GetDayMessage(){
		return o_config.getString("day_message","Hoş Geldiniz");
	}
	
	public long getDownloadID(){
		return o_config.getLong("DOWNLOAD_ID", 0);
	}
	public int GetCurrentWeek(){
		return o_config.getInt("current_week", 1);
	}
	
	
	
	public boolean getVoted(){
		return o_config.getBoolean("voted", false);
	}
	
	/*###*/
	/* #### get/set methods ####*/
	/*###*/
	
		public void setRefreshTime(int p_value){
			o_editConfig.putInt("refresh_time", p_value);
			o_editConfig.commit();
		}
	
		public int getNotifyONOFF(){
			return o_config.getInt("notify_status", 1);
		}
	
	public int getRefreshTime(){
		return o_config.getInt("refresh_time", 3);
	}
	
	public void setRunTimes(int _times){
		o_editConfig.putInt("worktimes", _times);
		o_editConfig.commit();
	}
	
	public int getRuntimes(){
		return o_config.getInt("worktimes",0);
	}
	
	public ArrayList<String>getNewsID(){
		// Each call builds a fresh list and replaces msl, so a list returned earlier is not
		// changed by later calls.
		msl=new ArrayList<String>();
		// setNewsID always prefixes a comma, so two ids are stored as ",a,b". Splitting that gives
		// "", "a", "b", and the loop starts at 1 to skip the empty first piece. With nothing
		// stored, split yields one empty piece and the list comes back empty.
		String[] s_string=o_config.getString("NewsID","").split(",");
		for(int i=1;i<s_string.length;i++){
			msl.add(s_string[i]);
		}
		return msl;
	}
	
	public void resetNewsID(){
		o_editConfig.remove("NewsID");
		o_editConfig.commit();
	}
	public void resetDownloadID(){
		o_editConfig.remove("DOWNLOAD_ID");
		o_editConfig.commit();
	}
	
	public void  setNewsID(String  _value){
		String news=o_config.getString("NewsID","");
		// Appends after a comma; for example, an empty store plus "a" becomes ",a".
		news+=","+_value;
		
		o_editConfig.putString("NewsID",news);
		o_editConfig.commit();
	}
	
	public void SetCurrentWeek(int p_week){
		o_editConfig.putInt("current_week",p_week);
		o_editConfig.commit();
}	 

	public void SetAdsType(int p_type){
		o_editConfig.putInt("ads_type",p_type);
		o_editConfig.commit();
}	 

public int GetAdsType(){
	return o_config.getInt("ads_type", 0);
}	 
}
