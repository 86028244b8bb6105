/*
 * Holds one columnist text item as four strings (title, publication date, body text, image link),
 * set through setters and returned unchanged by getters, with no parsing or checks.
 */
package com.prinotro.kartalhaber.model;

public class WritersText {
	
	private String _title;
	private String _pubDate;
	private String _text;
	private String _imageLink;
	
	public void SetTitle(String p_title){
		_title = p_title;
	}
	
	public void SetPubDate(String p_date){
		_pubDate = p_date;
	}
	
	public void SetText(String p_text){
		_text = p_text;
	}
	
	public void SetImageLink(String p_link){
		_imageLink = p_link;
	}
	
	public String GetTitle(){
		return _title;
	}
	public String GetPubDate(){
		return _pubDate;
	}
	public String GetText(){
		return _text;
	}
	public String GetImageLink(){
		return _imageLink;
	}
}
