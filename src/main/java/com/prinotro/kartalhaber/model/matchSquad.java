/*
 * Holds one squad entry as strings: player ID, jersey number, name, status, team, and two codes
 * for formation and position. GetPosition combines the formation and position codes into a short
 * position label, so both must be set before it is called. The other getters return their fields
 * unchanged.
 */
package com.prinotro.kartalhaber.model;

public class matchSquad {
	private String _formation;
	private String _playerId;
	private String _jerseyNo;
	private String _name;
	private String _position;
	private String _status;
	private String _team;
	
	public matchSquad(){
		
	}
	
	public void SetFormation(String p_formation){
		_formation = p_formation;
	}
	
	public void SetPlayerID(String p_id){
		_playerId = p_id;
	}
	
	public void SetJerseyNumber(String p_number){
		_jerseyNo = p_number;
	}
	
	public void SetName(String p_name){
		_name = p_name;
	}
	
	public void SetPosition(String p_pos){
		_position = p_pos;
	}
	
	public void SetStatus(String p_status){
		_status = p_status;
	}
	
	public void SetTeam(String p_team){
		_team = p_team;
	}
	
	
	public String GetFormation(){
		return _formation;
	}
	
	public String GetPlayerID(){
		return _playerId;
	}
	
	public String GetJerseyNumber(){
		return _jerseyNo;
	}
	
	public String GetName(){
		return _name;
	}
	
	/**
	 * Reads _formation through GetFormation and compares both codes as exact strings, so "02" or a
	 * code with surrounding spaces matches none of the listed values.
	 */
	public String GetPosition(){
		// This default label is returned when no branch below matches; for example, formation "1"
		// with position "2" gives "-".
		String pos = "-";
		
		// Position "1" returns "GK" whatever the formation. Every later branch needs both codes to
		// match, and the first matching branch wins.
		if(_position.equals("1"))
			pos = "GK";
		else if(GetFormation().equals("2") && _position.equals("2"))
			pos = "RB";
		else if(GetFormation().equals("10") && _position.equals("2"))
			pos = "DMC";
		else if(GetFormation().equals("3") && _position.equals("2"))
			pos = "CBR";
		else if(GetFormation().equals("4") && _position.equals("2"))
			pos = "CBL";
		else if(GetFormation().equals("5") && _position.equals("2"))
			pos = "LB";
		else if(GetFormation().equals("13") && _position.equals("2"))
			pos = "MC";
		else if(GetFormation().equals("9") && _position.equals("2"))
			pos = "DMR";
		else if(GetFormation().equals("8") && _position.equals("3"))
			pos = "WR";
		else if(GetFormation().equals("5") && _position.equals("3"))
			pos = "LB";
		else if(GetFormation().equals("6") && _position.equals("3"))
			pos = "MR";
		else if(GetFormation().equals("3") && _position.equals("3"))
			pos = "CBR";
		else if(GetFormation().equals("9") && _position.equals("3"))
			pos = "DMR";
		else if(GetFormation().equals("10") && _position.equals("3"))
			pos = "DMC";
		else if(GetFormation().equals("2") && _position.equals("3"))
			pos = "RB";
		else if(GetFormation().equals("12") && _position.equals("3"))
			pos = "MCR";
		else if(GetFormation().equals("14") && _position.equals("3"))
			pos = "MCL";
		else if(GetFormation().equals("11") && _position.equals("3"))
			pos = "DML";
		else if(GetFormation().equals("15") && _position.equals("3"))
			pos = "AMC";
		else if(GetFormation().equals("17") && _position.equals("3"))
			pos = "AML";
		else if(GetFormation().equals("16") && _position.equals("3"))
			pos = "ML";
		else if(GetFormation().equals("7") && _position.equals("4"))
			pos = "AMR";
		else if(GetFormation().equals("7") && _position.equals("3"))
			pos = "AMR";
		else if(GetFormation().equals("18") && _position.equals("4"))
			pos = "WL";
		else if(GetFormation().equals("6") && _position.equals("4"))
			pos = "MR";
		else if(GetFormation().equals("20") && _position.equals("3"))
			pos = "FC";
		else if(GetFormation().equals("20") && _position.equals("4"))
			pos = "FC";
		else if(GetFormation().equals("17") && _position.equals("4"))
			pos = "AML";
		else if(GetFormation().equals("19") && _position.equals("4"))
			pos = "FR";
		else if(GetFormation().equals("21") && _position.equals("4"))
			pos = "FL";

		// Examples: formation "10" with position "2" gives "DMC"; formation "5" gives "LB" with
		// position "2" or "3"; formation "20" gives "FC" with position "3" or "4"; formation "19"
		// with position "3" gives "-", because only position "4" is listed for it.
		return pos;
	}
	
	public String GetStatus(){
		return _status;
	}
	
	public String GetTeam(){
		return _team;
	}
}
