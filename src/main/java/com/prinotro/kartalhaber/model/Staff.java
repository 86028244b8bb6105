/*
 * Plain holder for one staff member's name, country, picture, link, position and number. All are
 * strings stored by the SetX methods and returned unchanged by the GetX methods; the empty
 * constructor leaves every field null until set.
 */
package com.prinotro.kartalhaber.model;

public class Staff {
	private String _Name;
	private String _Country;
	private String _Pic;
	private String _Link;
	private String _Position;
	private String _Number;

	public Staff() {
		
		
	}
	
	public void SetName(String p_name) {
		_Name=p_name;
	}
	
	public void SetCountry(String p_country) {
		_Country=p_country;
	}
	
	public void SetPic(String p_pic) {
		_Pic=p_pic;
	}
	
	public void SetLink(String p_link) {
		_Link=p_link;
	}
	
	public void SetPosition(String p_pos) {
		_Position=p_pos;
	}
	
	public void SetNumber(String p_number) {
		_Number=p_number;
	}
	
	public String GetName() {
		return _Name;
	}
	
	public String GetCountry() {
		return _Country;
	}
	
	public String GetPic() {
		return _Pic;
	}
	
	public String GetLink() {
		return _Link;
	}
	
	public String GetPosition() {
		return _Position;
	}
	
	public String GetNumber() {
		return _Number;
	}
}
