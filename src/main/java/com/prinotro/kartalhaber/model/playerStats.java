/*
 * Holds one player's tracking figures as strings: name, distance, jersey number, speed and team
 * ID. Values are stored and returned unchanged, so units and number format are whatever the caller
 * supplies.
 */
package com.prinotro.kartalhaber.model;

public class playerStats {
	
	private String name;
	private String distance;
	private String jerseyNo;
	private String speed;
	private String teamID;
	
	public playerStats(){
		
	}
	
	public void SetName(String p_name){
		name = p_name;
	}
	
	public void SetDistance(String p_distance){
		distance = p_distance;
	}
	
	public void SetJerseyNo(String p_jersey){
		jerseyNo = p_jersey;
	}
	
	public void SetSpeed(String p_speed){
		speed = p_speed;
	}
	
	public void SetTeamId(String p_teamId){
		teamID = p_teamId;
	}
	
	public String GetName(){
		return name;
	}
	
	public String GetDistance(){
		return distance;
	}
	
	public String GetJerseyNo(){
		return jerseyNo;
	}
	
	public String GetSpeed(){
		return speed;
	}
	
	public String GetTeamId(){
		return teamID;
	}
}
