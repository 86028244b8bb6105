/*
 * Holds one standings row (name, played, points, statu). It resolves drawables through one map,
 * hm, that mixes team-name keys with three movement keys: yukari, asagi and sabit. GetTeamLogo and
 * GetStatusLogo both just look up their argument in that map by exact string.
 */
package com.prinotro.kartalhaber.model;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.customHashMap;

public class Teams {
	private String _name;
	private int _played;
	private int _point;
	private String _statu;
	/**
	 * Keys appear both with and without inner spaces, since a lookup only matches an identical
	 * string.
	 */
	private customHashMap<String,Integer> hm = new customHashMap<String, Integer>(R.drawable.bilinmeyen);
	
	public Teams()
	{
		 hm.put("AkhisarBelediye", R.drawable.akhisar);
		 hm.put("Akhisar Belediye", R.drawable.akhisar);
		 hm.put("Beşiktaş",R.drawable.besiktas);
		 hm.put("Bursaspor", R.drawable.bursaspor);
		 hm.put("S.B.Elazığspor", R.drawable.elazigspor);
		 hm.put("Elazığspor", R.drawable.elazigspor);
		 hm.put("Eskişehirspor", R.drawable.eskisehirspor);
		 hm.put("Fenerbahçe", R.drawable.fenerbahce); 
		 hm.put("Galatasaray", R.drawable.galatasaray);
		 hm.put("Gaziantepspor",R.drawable.gaziantepspor);
		 hm.put("Gençlerbirliği", R.drawable.genclerbirligi);
		 hm.put("İstanbulBŞB",R.drawable.istanbulbb);
		 hm.put("Kasımpaşa", R.drawable.kasimpasa);
		 hm.put("Kayserispor", R.drawable.kayserispor);
		 hm.put("K.Karabükspor", R.drawable.karabuk);
		 hm.put("K. Karabükspor", R.drawable.karabuk);
		 hm.put("MPAntalyaspor", R.drawable.antalya);
		 hm.put("MP Antalyaspor", R.drawable.antalya);
		 hm.put("MersinİY", R.drawable.mersin);
		 hm.put("Orduspor", R.drawable.orduspor);
		 hm.put("Sivasspor",R.drawable.sivasspor);
		 hm.put("Trabzonspor", R.drawable.trabzonspor);
		 hm.put("K.Erciyesspor", R.drawable.kayseri);
		 hm.put("Ç.Rizespor", R.drawable.caykur);
		 hm.put("Torku Konyaspor", R.drawable.konyaspor);
		 hm.put("T.Konyaspor", R.drawable.konyaspor);
		 hm.put("TKonyaspor", R.drawable.konyaspor);
		 hm.put("TorkuKonyaspor", R.drawable.konyaspor);
		 hm.put("K. Karabükspor",R.drawable.karabuk);
		 hm.put("K.  Karabükspor", R.drawable.karabuk);
		 
		 // These three keys serve GetStatusLogo; they live in the same map as the team names.
		 hm.put("yukari", R.drawable.up);
		 hm.put("asagi", R.drawable.down);
		 hm.put("sabit", R.drawable.keep);
	}

	public void setStatu(String p_statu) {
		_statu=p_statu;
	}
	
	public void SetName(String p_name)
	{
		_name=p_name;
	}
	
	public void SetPoint(int p_point)
	{
		_point=p_point;
	}
	
	public void SetPlayed(int p_played)
	{
		_played=p_played;
	}
	
	public String GetName()
	{
		return _name;
	}
	
	public int GetPoint()
	{
		return _point;
	}
	
	public int GetPlayed()
	{
		return _played;
	}
	
	public String getStatu() {
		return _statu;
	}
	
	public int GetTeamLogo(String p_name)
	{
			return hm.get(p_name);
	}
	
	/**
	 * The parameter shadows the _statu field, so the lookup uses the argument; to show the stored
	 * status, pass getStatu().
	 */
	public int GetStatusLogo(String _statu)
	{
			return hm.get(_statu);
	}
}
