/*
 * Shows one footballer's profile card: country, position, birth data, height, weight, national
 * match count, flag, main picture, a gallery of small pictures and a biography. onCreate starts
 * ActivityLaunchThread with a loading message and the ad layout id only when
 * o_Controller.isInternetConn() is true, and otherwise shows the network alert. The baseActivity
 * hooks initViews, bindEvents, defineObjects and fillViews fill the screen. defineObjects builds
 * item from the footballer XML address plus the static _url and derives pics, big_pics and the
 * gallery adapter, so it must run before fillViews or any gallery tap, since both read those
 * fields.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotro.kartalhaber.adapter.footballerPictureGalleryAdapter;
import com.prinotro.kartalhaber.dialog.footballerPictureDialog;
import com.prinotro.kartalhaber.model.Footballer;
import com.androidquery.AQuery;

public class footballerActivity extends baseActivity {
	
	/**
	 * Static, so one value is shared by every instance; defineObjects appends it to the footballer
	 * XML address from resources before parsing.
	 */
	public static String _url;
	private Context _ctx;
	private AQuery _aq;
	private Footballer item;
	private Activity _act;
	/**
	 * True from onCreate and onResume, false after onPause or onStop; its value at creation is
	 * what gets passed to the launch thread.
	 */
	private boolean _isRunning = false;
	private TextView _country, _pos, _b_date, _b_place, _height, _weight, _natMatch, _bio;
	private ImageView _flag, _picture;
	public ImageView top_mainPage, top_fixturePage, top_pointChartPage, top_refreshImage;
	private String pics;
	/**
	 * Full-size picture addresses split from the comma-separated picture list; gallery position n
	 * opens big_pics[n], and fillViews shows entry 0 as the main picture.
	 */
	private String[] big_pics;
	private footballerPictureGalleryAdapter fpg;
	private Gallery ga;
	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// For a picture list "a.jpg,b.jpg", tapping gallery item 1 opens the dialog with
			// "b.jpg".
			footballerPictureDialog fdialog = new footballerPictureDialog(_ctx, big_pics[position], _act);
			fdialog.show();
		}
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.footballer);
		_ctx = this;
		_isRunning = true;
		_act = this;
		if (o_Controller.isInternetConn()) {
			new ActivityLaunchThread(_ctx, getString(R.string.load_footballer),
					_isRunning,R.id.lay_ads_footballer_main).start();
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
		_country=(TextView)findViewById(R.id.card_country);
		_pos=(TextView)findViewById(R.id.card_pos);
		_b_date=(TextView)findViewById(R.id.card_b_date);
		_bio=(TextView)findViewById(R.id.fot_bio);
		_b_place=(TextView)findViewById(R.id.card_b_place);
		_height=(TextView)findViewById(R.id.card_height);
		_weight=(TextView)findViewById(R.id.card_weight);
		_natMatch=(TextView)findViewById(R.id.card_match);
		_flag=(ImageView)findViewById(R.id.card_flag);
		_picture=(ImageView)findViewById(R.id.fot_picture);
		ga = (Gallery)findViewById(R.id.footballer_gallery);
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		ga.setOnItemClickListener(mClickListener);
	}

	@Override
	public void defineObjects() {
		// A null result triggers exactly one more parse of the same address.
		item = xmlParse.setFootballerXML(getString(R.string.bjk_footballer_xml) + _url);
		if(item == null){
			item = xmlParse.setFootballerXML(getString(R.string.bjk_footballer_xml) + _url);
		}
		// Each list is taken only when the parsed item has it, so pics, big_pics and fpg stay null
		// otherwise and fillViews skips the views that depend on them.
		if(item.GetSmallPicList()!= null)
			pics = item.GetSmallPicList();
		if(item.GetPictureList()!=null)
			big_pics = item.GetPictureList().split(",");
		_aq = new AQuery(_ctx);
		if(pics != null)
			fpg = new footballerPictureGalleryAdapter(_ctx, pics);
	}

	@Override
	public void fillViews() {
		_country.setText(item.GetCountry());
		_pos.setText(item.GetPos());
		_b_date.setText(item.GetBirthDate());
		_b_place.setText(item.GetBirthPlace());
		_height.setText(item.GetHeight());
		_weight.setText(item.GetWeight());
		_natMatch.setText(item.GetNationalCount());
		(_aq.id(_flag)).image(item.GetFlag());
		if(big_pics != null)
			(_aq.id(_picture)).image(big_pics[0]);
		if(fpg != null)
			ga.setAdapter(fpg);
		// The leading tab indents the first line of the biography.
		_bio.setText("\t" + item.GetBio());
	}

	public View.OnClickListener customClick = new View.OnClickListener() {
		
		public void onClick(View v) {
			if(v == top_refreshImage){
				
			}else if(v==top_mainPage){
				Intent i = new Intent(_ctx, firstMenu.class);
				// CLEAR_TOP finishes any activities above an existing firstMenu in the task, and
				// finish() also closes this one, so Back does not come back here.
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
