/*
 * Holds one live-commentary entry as four strings: the comment text, the minute, a type and a
 * team. Each value is stored and returned exactly as given, with no parsing.
 */
package com.prinotro.kartalhaber.model;

public class commentary {
	private String _comm;
	private String _min;
	private String _type;
	private String _team;
	
	public commentary(){
		
	}
	//SET
	public void SetCommentary(String p_comm){
		_comm = p_comm;
	}
	public void SetMinute(String p_min){
		_min = p_min;
	}
	public void SetType(String p_type){
		_type = p_type;
	}
	public void SetTeam(String p_team){
		_team = p_team;
	}
	//GET
	public String GetCommentary(){
		return _comm;
	}
	public String GetMinute(){
		return _min;
	}
	public String GetTeam(){
		return _team;
	}
	public String GetType(){
		return _type;
	}
}
