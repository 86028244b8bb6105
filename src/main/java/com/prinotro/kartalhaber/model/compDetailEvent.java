/*
 * Describes one match event as strings: a type code, one or two players, a team and a minute.
 * GetTypeLogo turns the stored type into a drawable ID through a map that the constructor fills.
 */
package com.prinotro.kartalhaber.model;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.customHashMap;

public class compDetailEvent {
	
	private String _type;
	private String _player;
	private String _player2;
	private String _team;
	private String _min;
	
	/**
	 * Built with R.drawable.bilinmeyen passed to customHashMap, and each instance fills its own
	 * copy in the constructor.
	 */
	private customHashMap<String, Integer> hm = new customHashMap<String, Integer>(R.drawable.bilinmeyen);
	
	/**
	 * Only the type codes "1" to "7" are put here; for example, type "5" selects
	 * R.drawable.yellow_card.
	 */
	public compDetailEvent(){
		hm.put("1", R.drawable.goal);
		hm.put("2", R.drawable.own_goal);
		hm.put("3", R.drawable.penalty_goal);
		hm.put("4", R.drawable.dismiss_penalty);
		hm.put("5", R.drawable.yellow_card);
		hm.put("6", R.drawable.second_yellow);
		hm.put("7", R.drawable.red_card);
	}
	
	public void SetMin(String p_min){
		_min = p_min;
	}
	
	public void SetPlayer(String p_player){
		_player = p_player;
	}
	
	public void SetPlayer2(String p_player2){
		_player2 = p_player2;
	}
	
	public void SetTeam(String p_team){
		_team = p_team;
	}
	
	public void SetType(String p_type){
		_type = p_type;
	}
	
	public String GetMin(){
		return _min;
	}
	
	public String GetPlayer(){
		return _player;
	}
	
	public String GetPlayer2(){
		return _player2;
	}
	
	public String GetTeam(){
		return _team;
	}
	
	public String GetType(){
		return _type;
	}
	
	/**
	 * Looks up the current _type, so SetType must be called first.
	 */
	public int GetTypeLogo(){
		return hm.get(GetType());
	}
}
