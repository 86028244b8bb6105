/*
 * Plain holder for one news item: id, title, description, publication date, full and thumbnail
 * image, content, link, kat, scret, two comment counts and post link. Each is a string set and
 * returned as is; unset fields return null.
 */
package com.prinotro.kartalhaber.model;

public class Item {
	private String _NEWSid;
	private String _title;
	private String _desc;
	private String _pubDate;
	private String _img;
	private String _thImg;
	private String _content;
	private String _link;
	private String _kat;
	private String _scret;
	private String _TotalcommentNumber;
	private String _postLink;
	private String _currentCommentNumber;
	
	public Item()
	{
		
	}
	

	/**
	 * Returns _currentCommentNumber, set by SetCommentNumber; the total count is a separate field
	 * behind GetTotalCommentNumber.
	 */
	public String GetCommentNumber() {
		return _currentCommentNumber;
	}
	
	public String GetPostLink() {
		return _postLink;
	}
	
	public String GetTotalCommentNumber() {
		return _TotalcommentNumber;
	}
	
	public String GetScret() {
		return _scret;
	}
	
	public String GetKat() {
		return _kat;
	}
	
	public String GetLink() {
		return _link;
	}

	public String GetNEWSid() {
		return _NEWSid;
	}

	public String GetTitle() {
		return _title;
	}

	public String GetContent() {
		return _content;
	}

	public String GetImg() {
		return _img;
	}
	
	public String GetThImg() {
		return _thImg;
	}

	public String GetDesc() {
		return _desc;
	}

	public String GetPubDate() {
		return _pubDate;
	}
	
	public void SetCommentNumber(String p_comment) {
		_currentCommentNumber=p_comment;
	}
	
	public void SetPostLink(String p_post) {
		_postLink=p_post;
	}
	
	public void SetTotalCommentNumber(String p_no) {
		_TotalcommentNumber=p_no;
	}
	
	public void SetScret(String p_scret) {
		_scret=p_scret;
	}
	
	public void SetKat(String p_kat) {
		_kat=p_kat;
	}
	
	public void SetLink(String p_link) {
		_link=p_link;
	}
	
	/**
	 * The setters from here on all take a parameter named p_uri, but each stores it in the field
	 * its method name refers to, for example SetTitle into _title.
	 */
	public void SetNEWSid(String p_uri) {
		_NEWSid = p_uri;
	}

	public void SetTitle(String p_uri) {
		_title = p_uri;
	}

	public void SetDesc(String p_uri) {
		_desc = p_uri;
	}
	
	public void SetPubDate(String p_uri) {
		_pubDate = p_uri;
	}
	
	public void SetImg(String p_uri) {
		_img = p_uri;
	}
	
	public void SetContent(String p_uri) {
		_content = p_uri;
	}
	
	public void SetThImg(String p_uri) {
		_thImg = p_uri;
	}

}
