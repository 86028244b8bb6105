/*
 * Holds a writer's name, image link, a last-text string and a list of that writer's WritersText
 * entries, which AddText appends to in call order.
 */
package com.prinotro.kartalhaber.model;

import java.util.ArrayList;

public class Writers {
	private String _name;
	private String _imageLink;
	private String _lastText;
	private ArrayList<WritersText> texts;

	public Writers() {
		texts= new ArrayList<WritersText>();
		
	}
	
	public void SetName(String p_name) {
		_name=p_name;
	}
	
	public void SetImageLink(String p_link) {
		_imageLink=p_link;
	}
	
	public void AddText(WritersText p_texts) {
		texts.add(p_texts);
	}
	
	public void SetLastText(String p_text) {
		_lastText=p_text;
	}
	public String GetName() {
		return _name;
	}
	
	public String GetImageLink() {
		return _imageLink;
	}
	
	/**
	 * Returns the list itself, so changes made by the caller show up here; GetText(i) throws
	 * IndexOutOfBoundsException outside 0..size-1.
	 */
	public ArrayList<WritersText> GetTexts() {
		return texts;
	}
	
	public WritersText GetText(int p_index) {
		return texts.get(p_index);
	}
	
	public String GetLastText() {
		return _lastText;
	}
}
