/*
 * Menu of club history topics. onCreate loads the ad area and then runs initViews, bindEvents,
 * defineObjects and fillViews in that order; the last two do nothing here. Every topic button and
 * every top bar icon shares myClickListener, which compares the clicked view against each field in
 * turn. Most topic buttons set the static historicalContentActivity.selector to a topic number and
 * then start that activity, so the topic travels in that shared field rather than in the Intent.
 * The legends button opens historyFootballerActivity instead.
 */
package com.prinotro.kartalhaber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class historyActivity extends baseActivity {
	// Main buttons for different historical subjects
	private Button _kurulus, _efsaneler, _karakartallar, _renkler, _bjkVeFutbol,
			_savas, _yeniLig, _ilkYil, _kurucular, _futbolSerefTablosu,
			_basarilarimiz, _ilkler, _baskanlarimiz, _tdirektor;
	public ImageView top_mainPage, top_fixturePage, top_pointChartPage, top_refreshImage;

	private Context _ctx; // Context
        
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_main);
		_ctx = this;
		loadAds(R.id.lay_ads_history_main);
		initViews();
		bindEvents();
		defineObjects();
		fillViews();
	}

	/**
	 * Every lookup here must succeed before bindEvents runs, because bindEvents attaches a
	 * listener to each of these fields.
	 */
	public void initViews() {
		top_mainPage=(ImageView)findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView)findViewById(R.id.top_fixture);
		top_pointChartPage=(ImageView)findViewById(R.id.top_pointchart);
		top_refreshImage= (ImageView)findViewById(R.id.top_refreshImage);
		_kurulus = (Button) findViewById(R.id.history_kurulus);
		_efsaneler = (Button) findViewById(R.id.history_unutulmazlar);
		_karakartallar = (Button) findViewById(R.id.history_karakartallar);
		_renkler = (Button) findViewById(R.id.history_ilkrenk);
		_bjkVeFutbol = (Button) findViewById(R.id.history_bjk_ve_futbol);
		_savas = (Button) findViewById(R.id.history_savas);
		_yeniLig = (Button) findViewById(R.id.history_yeni_lig);
		_ilkYil = (Button) findViewById(R.id.history_ilk_yil);
		_kurucular = (Button) findViewById(R.id.history_kurucular);
		_futbolSerefTablosu = (Button) findViewById(R.id.history_seref_tablo);
		_basarilarimiz = (Button) findViewById(R.id.history_basarilarimiz);
		_ilkler = (Button) findViewById(R.id.history_ilkler);
		_baskanlarimiz = (Button) findViewById(R.id.history_baskanlarimiz);
		_tdirektor = (Button) findViewById(R.id.history_teknik);
	}

	/**
	 * All eighteen views share one listener, so a new button must be added both here and as a
	 * branch in myClickListener.
	 */
	public void bindEvents() {
		top_mainPage.setOnClickListener(myClickListener);
		top_refreshImage.setOnClickListener(myClickListener);
		top_fixturePage.setOnClickListener(myClickListener);
		top_pointChartPage.setOnClickListener(myClickListener);
		_kurulus.setOnClickListener(myClickListener);
		_efsaneler.setOnClickListener(myClickListener);
		_karakartallar.setOnClickListener(myClickListener);
		_renkler.setOnClickListener(myClickListener);
		_bjkVeFutbol.setOnClickListener(myClickListener);
		_savas.setOnClickListener(myClickListener);
		_yeniLig.setOnClickListener(myClickListener);
		_ilkYil.setOnClickListener(myClickListener);
		_kurucular.setOnClickListener(myClickListener);
		_futbolSerefTablosu.setOnClickListener(myClickListener);
		_basarilarimiz.setOnClickListener(myClickListener);
		_ilkler.setOnClickListener(myClickListener);
		_baskanlarimiz.setOnClickListener(myClickListener);
		_tdirektor.setOnClickListener(myClickListener);
	}

	public void defineObjects() {
		
	}

	public void fillViews() {

	}

	/**
	 * Comparison is by identity against the fields set in initViews; a view that matches no branch
	 * is ignored.
	 */
	public View.OnClickListener myClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Selector numbers do not follow field order: _kurulus is 1, _renkler 2,
			// _karakartallar 3, and then _bjkVeFutbol through _tdirektor take 4 to 13 in branch
			// order.
			if (v == _kurulus) {
				// The static field is written before startActivity, so it holds this topic at
				// launch; any later click overwrites it for every reader.
				historicalContentActivity.selector = 1;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _efsaneler) {
				// No selector is set for the legends button, so selector keeps whatever an earlier
				// click left there.
				Intent i = new Intent(_ctx, historyFootballerActivity.class);
				startActivity(i);
			} else if (v == _karakartallar) {
				historicalContentActivity.selector = 3;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _renkler) {
				historicalContentActivity.selector = 2;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _bjkVeFutbol) {
				historicalContentActivity.selector = 4;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _savas) {
				historicalContentActivity.selector = 5;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _yeniLig) {
				historicalContentActivity.selector = 6;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _ilkYil) {
				historicalContentActivity.selector = 7;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _kurucular) {
				historicalContentActivity.selector = 8;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _futbolSerefTablosu) {
				historicalContentActivity.selector = 9;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _basarilarimiz) {
				historicalContentActivity.selector = 10;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _ilkler) {
				historicalContentActivity.selector = 11;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _baskanlarimiz) {
				historicalContentActivity.selector = 12;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			} else if (v == _tdirektor) {
				historicalContentActivity.selector = 13;
				Intent i = new Intent(_ctx, historicalContentActivity.class);
				startActivity(i);
			}
			else if(v == top_refreshImage){
				
			}else if(v==top_mainPage){
				Intent i = new Intent(_ctx, firstMenu.class);
				// CLEAR_TOP finishes any activities above an existing firstMenu in the task, and
				// finish() also closes this menu, so Back does not return here.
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
