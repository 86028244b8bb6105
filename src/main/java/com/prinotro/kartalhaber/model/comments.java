/*
 * Holds one user comment as plain strings: author name, title, date, body, like and unlike counts,
 * and an ID. Setters store arguments unchanged, so counts stay text and nothing is checked.
 */
package com.prinotro.kartalhaber.model;

public class comments {
	private String name;
	private String title;
	private String date;
	private String Comment;
	private String like;
	private String unLike;
	private String id;
	
	/**
	 * The parameter is named p_title, but the value goes into name and is read back by GetName.
	 */
	public void SetName(String p_title){
		name = p_title;
	}
	
	public void SetTitle(String p_title){
		title = p_title;
	}
	
	public void SetDate(String p_date){
		date = p_date;
	}
	
	public void SetComment(String p_comment){
		Comment = p_comment;
	}
	
	public void SetLike(String p_like){
		like = p_like;
	}
	
	public void SetUnlike(String p_un){
		unLike = p_un;
	}
	
	public void SetID(String p_id){
		id = p_id;
	}
	
	public String GetName(){
		return name;
	}
	
	public String GetTitle(){
		return title;
	}
	public String GetDate(){
		return date;
	}
	public String GetComment(){
		return Comment;
	}
	public String GetLike(){
		return like;
	}
	public String GetUnLike(){
		return unLike;
	}
	
	public String GetID(){
		return id;
	}
}
