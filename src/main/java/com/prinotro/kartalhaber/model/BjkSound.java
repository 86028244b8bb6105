/*
 * Plain holder for one sound entry: name, time, download and play URLs, logo, id, text and
 * description. Each is stored as a string through a SetX method and returned unchanged by the
 * matching GetX. Nothing is parsed or checked, and fields left unset return null.
 */
package com.prinotro.kartalhaber.model;

public class BjkSound {
	private String _name;
	private  String _time;
	private  String _download_url;
	private  String _play_url;
	private  String _logo;
	private  String _id;
	private  String _text;
	private  String _desc;
	
	public BjkSound()
	{
		
	}
	
	public void SetName(String p_name)
	{
		_name=p_name;
	}
	
	/**
	 * The argument, though named p_name, is stored as the id.
	 */
	public void SetID(String p_name)
	{
		_id=p_name;
	}
	
	public void SetDownloadUrl(String p_url)
	{
		_download_url=p_url;
	}
	
	public void SetPlayUrl(String p_url)
	{
		_play_url=p_url;
	}
	
	public void SetTime(String p_time)
	{
		_time=p_time;
	}
	
	public void SetLogo(String p_logo) {
		_logo=p_logo;
	}

	public void SetText(String p_text) {
	_text=p_text;
    }

	public void SetDesc(String p_desc) {
	_desc=p_desc;
    }

	public String GetName()
	{
		return _name;
	}
	
	public String GetID()
	{
		return _id;
	}
	
	public String GetDownloadUrl()
	{
		return _download_url;
	}
	
	public String GetPlayUrl()
	{
		return _play_url;
	}
	
	public String GetTime()
	{
		return _time;
	}
	
	public String GetLogo() {
		return _logo;
	}

	public String GetText() {
		return _text;
    }

	public String GetDesc() {
		return _desc;
    }


}
