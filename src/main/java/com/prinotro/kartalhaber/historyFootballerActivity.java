/*
 * Shows a grid of legendary footballers parsed from the history footballer XML and opens a dialog
 * for the tapped entry. onCreate starts ActivityLaunchThread with a loading message and the ad
 * layout id when o_Controller.isInternetConn() is true, and otherwise shows the network alert.
 * defineObjects fills hfList and builds the grid adapter only for a non-empty list, and fillViews
 * attaches that adapter. The item listener reads hfList by position, so the list must be parsed
 * before any tap.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.prinotro.kartalhaber.adapter.mygridviewAdapter;
import com.prinotro.kartalhaber.dialog.historyFootballerDialog;
import com.prinotro.kartalhaber.model.historyFootballer;

import java.util.ArrayList;

public class historyFootballerActivity extends baseActivity {
	
	public ImageView top_mainPage, top_fixturePage, top_pointChartPage, top_refreshImage;
	private ArrayList<historyFootballer> hfList;
	private mygridviewAdapter ga;
	private GridView gView;
	private Context _ctx;
	private Activity _act;
	/**
	 * True from onCreate and onResume, false after onPause or onStop; its value at creation is
	 * what the launch thread receives.
	 */
	private boolean _isRunning = false;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Grid positions index hfList directly, because the adapter was built from this same
			// list; tapping item 2 opens the dialog with the third entry's link.
			String myurl = hfList.get(position).GetLink();
			historyFootballerDialog hist_f_dialog = new historyFootballerDialog(_ctx,myurl,_act);
			hist_f_dialog.show();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_footballer_main);
		_ctx = this;
		_act = this;
		_isRunning = true;
		if (o_Controller.isInternetConn()) {
			new ActivityLaunchThread(_ctx, getString(R.string.load_unutulmazlar),
					_isRunning,R.id.lay_ads_history_footballer_main).start();
		} else {
			ShowAlert(getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message), true, _ctx, _act);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		_isRunning = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		_isRunning = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		_isRunning = true;
	}
	@Override
	public void initViews() {
		top_mainPage=(ImageView)findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView)findViewById(R.id.top_fixture);
		top_pointChartPage=(ImageView)findViewById(R.id.top_pointchart);
		top_refreshImage= (ImageView)findViewById(R.id.top_refreshImage);
		gView = (GridView)findViewById(R.id.Gv_Content);
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		gView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void defineObjects() {
		hfList = xmlParse.setHFootballerListXML(getString(R.string.bjk_history_footballer_xml));
		// With an empty list ga stays null, and fillViews leaves the grid without an adapter.
		if(hfList.size() != 0)
			ga = new mygridviewAdapter(_ctx,R.layout.gridview_item, hfList);
	}

	@Override
	public void fillViews() {
		if(ga != null)
			gView.setAdapter(ga);
	}
	public View.OnClickListener customClick = new View.OnClickListener() {
		
		public void onClick(View v) {
			if(v == top_refreshImage){
				
			}else if(v==top_mainPage){
				Intent i = new Intent(_ctx, firstMenu.class);
				// CLEAR_TOP finishes any activities above an existing firstMenu in the task, and
				// finish() closes this one too.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}else if(v==top_fixturePage){
				Intent i = new Intent(_ctx,fixtureActivity.class);
				startActivity(i);
			}
			else if(v==top_pointChartPage){
				Intent i = new Intent(_ctx, pointChartActivity.class);
				startActivity(i);	
			}
		}
	};
}
