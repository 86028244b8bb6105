/*
 * Shows the list of sound entries parsed from an XML address and opens soundActivity for the
 * tapped one. onCreate starts the base launch thread only when the controller reports a
 * connection, otherwise it shows an alert whose button finishes the screen. The thread finds the
 * views, parses the list off the UI thread, then binds listeners and sets the adapter; the header
 * images navigate to the main menu, fixture and point chart screens.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotro.kartalhaber.adapter.bjkSongLVArrayAdapter;
import com.prinotro.kartalhaber.model.BjkSound;

import java.util.ArrayList;

public class bjkSoundActivity  extends baseActivity
{	
	private bjkSongLVArrayAdapter sla;
    private ListView lv;
    private ArrayList<BjkSound> soundList;
    private Context _ctx;
    private Activity _act;
    /**
     * Private flag that shadows the static one in baseActivity; the lifecycle overrides below
     * still call super, so both follow the same pauses and resumes.
     */
    private boolean _isRunning = false;
    public ImageView top_refreshImage;
    public ImageView top_mainPage;
    public ImageView top_fixturePage;
    public ImageView top_pointChartPage;
    
    
    public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener()
	    {
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) 
			{
				// arg2 is the tapped row's position in soundList; that sound's ID is handed over
				// through soundActivity's static field before the activity starts.
				soundActivity.selectedItemID = soundList.get(arg2).GetID();
        		startActivity(new Intent (_ctx, soundActivity.class));	        		
			}					
	    };
   
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjk_sound);
        _ctx = this;
        _isRunning = true;
        _act = this;
        if(o_Controller.isInternetConn())
        {
			new ActivityLaunchThread
				(_ctx, getString(R.string.load_sound_list), _isRunning, R.id.lay_ads_sound).start();
        }
		else
		{
			ShowAlert (getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message ), true, _ctx, _act);
		}
    }
	
	@Override
	public void onStop ()
	{
		super.onStop();
		_isRunning = false;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		_isRunning = false;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		_isRunning = true;
	}
	

	@Override
	public void initViews()
	{
		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
		lv = ((ListView)findViewById(R.id.bjksound_listview));
	}
	
	@Override
	public void bindEvents()
	{
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		lv.setOnItemClickListener(mClickListener);
	}
	
	@Override
	public void defineObjects()
	{
		// The same address is parsed again when the result is null and once more when it is empty;
		// the adapter is built only for a non-empty list, so on failure sla stays null and
		// fillViews leaves the list without an adapter.
		soundList = xmlParse.
				setBjkSoundListXML(getString(R.string.bjk_sound_list_xml));
		if(soundList == null)
			soundList = xmlParse.
			setBjkSoundListXML(getString(R.string.bjk_sound_list_xml));
	    if(soundList.size()==0)
	    	soundList = xmlParse.
	    	setBjkSoundListXML(getString(R.string.bjk_sound_list_xml));
	    if(soundList!=null && soundList.size() != 0)
	        sla = new bjkSongLVArrayAdapter 
	    	(_ctx, R.layout.bjk_sound_listview_row, soundList); 

	}
	
	@Override
	public void fillViews()
	{
         if(sla!=null)
        	 lv.setAdapter(sla); 
	}
		
	public View.OnClickListener customClick= new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
        	if(v==top_refreshImage)
            {
        		// refresh is not handled on this page
            }
        	else if (v==top_mainPage)
        	{        		
        		// CLEAR_TOP returns to an existing firstMenu rather than stacking a new one, and
        		// finish removes this screen as well.
        		Intent intent = new Intent (_ctx, firstMenu.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		finish();
        	}        	
        	else if (v==top_fixturePage)
        	{
        		Intent intent = new Intent (_ctx, fixtureActivity.class);
        		startActivity(intent);
        	}        	
        	else if (v==top_pointChartPage)
        	{
        		Intent intent = new Intent (_ctx, pointChartActivity.class);
        		startActivity(intent);
        	}
        }
    };
}
