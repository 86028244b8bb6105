/*
 * Shows a list of writers loaded from an XML URL and opens the chosen writer's content screen. The
 * fetch only starts, through baseActivity.ActivityLaunchThread, when o_Controller reports an
 * internet connection; otherwise an alert is shown and no list is loaded. The overridden hooks
 * split the work: initViews finds the views, bindEvents attaches the listeners, defineObjects
 * fetches the data and builds the adapter, and fillViews attaches that adapter. The top image
 * buttons switch between the app's screens.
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

import com.prinotro.kartalhaber.adapter.writersListArrayAdapter;
import com.prinotro.kartalhaber.model.Writers;

import java.util.ArrayList;

public class writersActivity extends baseActivity {

	private ListView lv;
	private writersListArrayAdapter wla;
	private ArrayList<Writers> WritersListViewItems;

	// Methodlarda kullanacagimiz variableler
	private boolean _isRunning = false;
	public Context _ctx;
	public Activity _act;

	// Menudeki image butonlarin tanimlamalari
	public ImageView top_mainPage;
	public ImageView top_fixturePage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.writers);

		_ctx = this;
		_act = this;

		_isRunning = true;

		if (o_Controller.isInternetConn() == true) {
			new baseActivity.ActivityLaunchThread(_ctx,
					getString(R.string.load_writers_list), _isRunning,
					R.id.lay_ads_writers).start();
		} else
			ShowAlert(getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message), true,
					_ctx, _act);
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

	@Override
	public void initViews() {
		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
		lv = (ListView) findViewById(R.id.writersList);
	}

	@Override
	public void bindEvents() {

		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		lv.setOnItemClickListener(mClickListener);
	}

	// HERE YOU CAN CODE DESIGNING LISTVIEW ON WRITER MENU
	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// The Intent carries no extras, so the clicked row's position travels through this
			// static field, which writersContentActivity appends to its content URL. It has to be
			// set before startActivity.
			writersContentActivity.mainValue = position;
			startActivity(new Intent(_ctx, writersContentActivity.class));
		}
	};

	// START ITEM LISTVIEW A TANIMLADIĞIMIZDA ATANMASI GEREKEN
	// KOMPONENT.---
	@Override
	public void defineObjects() {
		// If the first fetch returns null, one more try is made with the same URL.
		WritersListViewItems = xmlParse.setWritersXML(_ctx
				.getString(R.string.writers_xml_url));

		if (WritersListViewItems == null) {
			WritersListViewItems = xmlParse.setWritersXML(_ctx
					.getString(R.string.writers_xml_url));
		}

		// An adapter is built only for a non-empty list, so wla stays null when both fetches fail
		// or return no writers.
		if (WritersListViewItems != null && WritersListViewItems.size() != 0)
			wla = new writersListArrayAdapter(_ctx, R.layout.writers_listview_row,
					WritersListViewItems);
	}

	// FILL THE ITEM IN LISTVIEW.
	@Override
	public void fillViews() {
		// When wla is null the list gets no adapter and shows no rows.
		if (wla != null)
			lv.setAdapter(wla);
	}

	public View.OnClickListener customClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The refresh button has a listener attached, but its branch does nothing.
			if (v == top_refreshImage) {
			} else if (v == top_mainPage) {
				Intent i = new Intent(_ctx, firstMenu.class);
				// CLEAR_TOP together with finish() returns to the main menu and removes this
				// screen. The fixture and point chart screens are opened on top of it, so Back
				// comes back here.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else if (v == top_fixturePage) {
				Intent i = new Intent(_ctx, fixtureActivity.class);
				startActivity(i);
			} else if (v == top_pointChartPage) {
				Intent i = new Intent(_ctx, pointChartActivity.class);
				startActivity(i);
			}
		}
	};
}
