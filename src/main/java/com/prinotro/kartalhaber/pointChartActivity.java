/*
 * Shows a league point table loaded from an XML feed into a list. onCreate creates a connection
 * controller and starts an ActivityLaunchThread when online, or shows a network alert otherwise.
 * defineObjects builds the list adapter only when the feed yields teams, and fillViews attaches
 * it. The header icons return to the main menu or open the fixture screen; before that screen
 * opens, the fixture update service is started if it is not already running.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotro.kartalhaber.adapter.pointchartListArrayAdapter;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.model.Teams;
import com.prinotro.kartalhaber.service.updateFixtureService;

import java.util.ArrayList;

public class pointChartActivity extends baseActivity {

	private ArrayList<Teams> al;
	private pointchartListArrayAdapter paa;
	private ListView lv;

	private Context _ctx;
	private Activity _act;

	public ImageView top_fixturePage;
	public ImageView top_mainPage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;
	
	/**
	 * True from onCreate or onResume until onPause or onStop; onCreate passes its value to the
	 * launch thread.
	 */
	boolean _isRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_chart);

		_ctx = this;
		_act = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		_isRunning = true;

		// This screen creates its own controller before the connectivity check that decides
		// whether anything loads.
		o_Controller = new applicationController(_ctx);

		if (o_Controller.isInternetConn()) {
			_isRunning = true;
			new ActivityLaunchThread(_ctx, 
					getString(R.string.load_point_chart), _isRunning,R.id.lay_ads_point).start();
		} else {
			ShowAlert(
					getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message), true,
					_ctx, _act);
		}
	}

	public void onStop() {
		super.onStop();
		_isRunning = false;
	}

	public void onPause() {
		super.onPause();
		_isRunning = false;
	}

	public void onResume() {
		super.onResume();
		_isRunning = true;
	}

	public void initViews() {
		lv = (ListView) findViewById(R.id.pointList);
		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
	}

	public void bindEvents() {
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);

	}

	/**
	 * A failed or empty parse leaves paa unset, so fillViews leaves the list without an adapter.
	 */
	public void defineObjects() {
		al = xmlParse.setPointChartXML(getString(R.string.point_chart_xml));
		if (al.size() != 0)
			paa = new pointchartListArrayAdapter(_ctx,
					R.layout.point_chart_list_row, al);
	}

	public void fillViews() {
		if (paa != null)
			lv.setAdapter(paa);
	}

	public View.OnClickListener customClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Taps on the refresh and point chart icons fall through with no action.
			if (v != top_refreshImage) {

				if (v == top_mainPage) {
					Intent myIntent = new Intent(_ctx, firstMenu.class);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				} else if (v == top_fixturePage) {
					// The flag is set whether or not the service is started below.
					updateFixtureService.durum = 1;
					// The running check matches the service by this class-name string, so it must
					// equal updateFixtureService's fully qualified name.
					if (!o_Controller.isServiceRunning(_ctx,
							"com.prinotro.kartalhaber.service.updateFixtureService")) {
						startService(new Intent(_ctx,
								updateFixtureService.class));
					}
					Intent myIntent = new Intent(_ctx, fixtureActivity.class);
					// The fixture screen replaces this one: upper screens are cleared and this
					// activity finishes.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				}
			}

		}
	};
}
