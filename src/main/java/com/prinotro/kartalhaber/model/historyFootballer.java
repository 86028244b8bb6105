/*
 * Holds one historical player profile as four strings: name, picture, link and biography. The
 * picture is set with SetPicture but read with GetPic, and nothing is parsed or checked.
 */
package com.prinotro.kartalhaber.model;

public class historyFootballer {
	
	private String _name;
	private String _picture;
	private String _link;
	private String _bio;
	
	public String GetName(){
		return _name;
	}
	
	public String GetPic(){
		return _picture;
	}
	
	public String GetLink(){
		return _link;
	}
	
	public String GetBio(){
		return _bio;
	}
	
	public void SetName(String p_name){
		_name = p_name;
	}
	
	public void SetPicture(String p_pic){
		_picture = p_pic;
	}
	
	public void SetLink(String p_link){
		_link = p_link;
	}
	
	public void SetBio(String p_bio){
		_bio = p_bio;
	}

}
