/*
 * Plain holder for one player's profile: name, position, country, flag, birth place and date,
 * height, weight, national-team count, biography and two picture lists. All are kept as strings
 * exactly as passed to the SetX methods and returned by the matching GetX; unset fields return
 * null.
 */
package com.prinotro.kartalhaber.model;

public class Footballer {
private String _Name;
private String _Pos;
private String _Country;
private String _flag;
private String _p_Birth;
private String _d_Birth;
private String _Height;
private String _Weight;
private String _NationalCount;
private String _Bio;
private String _PictureList;
private String _SmallPicList;

public Footballer()
{
	
}


public void SetName(String p_name)
{
	_Name=p_name;
}

public void SetPos(String p_pos)
{
	_Pos=p_pos;
}

public void SetCountry(String p_country)
{
	_Country=p_country;
}

public void SetFlag(String p_flag)
{
	_flag=p_flag;
}

/**
 * The birth place goes to _p_Birth and the birth date to _d_Birth.
 */
public void SetBirthPlace(String p_birth)
{
	_p_Birth=p_birth;
}

public void SetBirthDate(String p_date)
{
	_d_Birth=p_date;
}

public void SetHeight(String p_height)
{
	_Height=p_height;
}

public void SetWeight(String p_weight)
{
	_Weight=p_weight;
}

public void SetNationalCount(String p_count)
{
	_NationalCount=p_count;
}

public void SetBio(String p_bio)
{
	_Bio=p_bio;
}

/**
 * Each picture list is kept as one string; nothing here splits or checks it.
 */
public void SetPictureList(String p_list)
{
	_PictureList=p_list;
}

public void SetSmallPicList(String p_sList)
{
	_SmallPicList=p_sList;
}

public String GetName()
{
	return _Name;
}


public String GetPos()
{
	return _Pos;
}

public String GetCountry()
{
	return _Country;
}

public String GetFlag()
{
	return _flag;
}

public String GetBirthPlace()
{
	return _p_Birth;
}

public String GetBirthDate()
{
	return _d_Birth ;
}

public String GetHeight()
{
	return _Height;
}

public String GetWeight()
{
	return _Weight;
}

public String GetNationalCount()
{
	return _NationalCount;
}

public String GetBio()
{
	return _Bio;
}

public String GetPictureList()
{
	return _PictureList;
}

public String GetSmallPicList()
{
	return _SmallPicList;
}
}
