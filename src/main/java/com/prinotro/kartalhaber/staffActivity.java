/*
 * Shows the club staff list parsed from a remote XML and opens footballerActivity for the tapped
 * person. onCreate starts the shared launch thread only when there is a connection. defineObjects
 * parses the list and builds the adapter, fillViews attaches it, and bindEvents wires the header
 * icons and list taps. A tap passes the person's link through the static footballerActivity._url
 * before starting that screen.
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

import com.prinotro.kartalhaber.adapter.staffLVArrayAdapter;
import com.prinotro.kartalhaber.model.Staff;

import java.util.ArrayList;

public class staffActivity extends baseActivity{

	private Activity _act;
	private Context _ctx;
	
	private ArrayList<Staff> myList;
	
	public ImageView top_mainPage;		
	public ImageView top_fixturePage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;
	
	private ListView lv;
	private staffLVArrayAdapter sla;
	
	/**
	 * Toggled by the lifecycle methods; only read when passed to the launch thread in onCreate.
	 */
	private boolean _isRunning = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.staff);
		
		_ctx = this;
		_act = this;
		
		_isRunning = true;
		
		// Without a connection only the alert is shown, so the list is never loaded from this
		// path.
		if(o_Controller.isInternetConn())		
			new ActivityLaunchThread(_ctx,getString(R.string.load_staff),_isRunning,R.id.lay_ads_staff).start();
		else
		    ShowAlert(getString(R.string.network_control_dialog_title),getString(R.string.network_control_dialog_message),true,_ctx,_act);
	}

	@Override
	public void initViews() {
		
		top_mainPage 		= (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage 	= (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage 	= (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage 	= (ImageView) findViewById(R.id.top_refreshImage);				
		
		lv = (ListView) findViewById(R.id.staff_main_list);
		
	}
	
	@Override
	public void onStop(){
		super.onStop();
		_isRunning = false;
	}
	
	public void onPause(){
		super.onPause();
		_isRunning = false;
	}
	
	public void onResume(){
		super.onResume();
		_isRunning = true;
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		
		lv.setOnItemClickListener(mClickListener);
	}

	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {				
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int positionIndex, long arg3) {
			// positionIndex indexes myList directly because the adapter is built over that same
			// list.
			String itemLink = myList.get(positionIndex).GetLink();
			
			// Set before startActivity so the value is already in place when footballerActivity is
			// created.
			footballerActivity._url = itemLink;
			
			Intent intentActivity = new Intent(_ctx, footballerActivity.class);						
			startActivity(intentActivity); 
			
		}
	}; 
	
	public View.OnClickListener customClick = new View.OnClickListener() {
		
		public void onClick(View v) {
			if(v == top_refreshImage){
				// refresh has no action on this screen
			}
			else					
				if(v == top_mainPage){
					Intent i = new Intent(_ctx ,firstMenu.class);	
					// CLEAR_TOP brings back an existing firstMenu, and finish removes this screen
					// as well.
					i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
				else
					if(v == top_fixturePage){
						Intent i = new Intent(_ctx ,fixtureActivity.class);									
						startActivity(i);
					}	
					else
						if(v == top_pointChartPage){
							Intent i = new Intent(_ctx ,pointChartActivity.class);											
							startActivity(i);
						}					
		}
	};

	@Override
	public void defineObjects() {
		// Retries the parse once when the result is null or empty; a null after that leaves sla
		// unset and the list blank, while an empty list still gets an adapter.
		myList = xmlParse.setStaffXML(getString(R.string.bjk_staff_xml));
		if(myList == null || myList.size() == 0)
			myList = xmlParse.setStaffXML(getString(R.string.bjk_staff_xml));
		
		if(myList != null)
			sla = new staffLVArrayAdapter(_ctx, R.layout.staff_row, myList);
	}

	@Override
	public void fillViews() {
		// Covers the case where defineObjects built no adapter.
		if(sla != null)
			lv.setAdapter(sla);		
	}
	

}
