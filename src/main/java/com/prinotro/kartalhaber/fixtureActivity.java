/*
 * Shows the season fixture as 34 swipeable pages, one list per week, and opens match details when
 * a row is tapped. Selecting a page sets selectedIndex and starts a pageSlider thread. That thread
 * calls defineObjects off the UI thread to load the week into the static list and build faa, then
 * calls fillViews on the UI thread to attach faa to that page's list. A broadcast from
 * updateFixtureService makes updateFixtureReceiver rebuild the current page's adapter from list
 * while keeping the scroll position. selectedIndex, list and faa are shared between the loader
 * thread, the receiver and the click listeners.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotro.kartalhaber.adapter.customViewPagerAdapter;
import com.prinotro.kartalhaber.adapter.fixtureLVArrayAdapter;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.model.Competition;
import com.prinotro.kartalhaber.service.updateFixtureService;

import java.util.ArrayList;

public class fixtureActivity extends baseActivity{
	
	
	/**
	 * Static and replaced on each week load. The receiver and the row click listener read whatever
	 * week was loaded last.
	 */
	public static ArrayList<Competition> list;
	
	private Context _ctx;
	private Activity _act;
	private TextView week;
	private ImageView leftArrow, RightArrow; 
	public ImageView top_mainPage, top_fixturePage, top_pointChartPage, top_refreshImage;
	/**
	 * currentWeek counts from 1, while selectedIndex is the zero-based page index in the range
	 * 0..33.
	 */
	private int currentWeek, selectedIndex;
	private ListView vpListView[];
	
	private ViewPager myPagerForFix;
	public customViewPagerAdapter adapterVP;
	private View[] pages;
	private updateFixtureReceiver fixtureReceiver;
	private IntentFilter dataFilter;
	/**
	 * pageSlider copies _isRunning when it is created. isReceiverRegister pairs each
	 * registerReceiver with exactly one unregisterReceiver.
	 */
	private boolean _isRunning = false, isReceiverRegister = false;
	private fixtureLVArrayAdapter faa;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fixture);
		_isRunning = true;
		_ctx = this;
		_act = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		currentWeek = o_Controller.GetCurrentWeek();
		// A current week of 5 opens page index 4.
		selectedIndex =currentWeek-1;
		o_Controller = new applicationController(_ctx);
		// The receiver only gets broadcasts whose action equals updateFixtureService.data_string.
		dataFilter = new IntentFilter(updateFixtureService.data_string);
		fixtureReceiver = new updateFixtureReceiver();
		if(!o_Controller.isInternetConn())
			ShowAlert(getString(R.string.network_control_dialog_title), getString(R.string.network_control_dialog_message), true
					,_ctx, _act);
		else
			new ActivityLaunchThread(_ctx, getString(R.string.load_fixture_chart),_isRunning, R.id.lay_ads_fixture).start();
	}
	
	@Override
	public void onPause() {
		// pageSlider threads started after this copy false, so they load without showing a
		// progress dialog.
		_isRunning = false;
		try{
			if(!isReceiverRegister){
				
				registerReceiver(fixtureReceiver, dataFilter);
				isReceiverRegister = true;
			}
		}catch (Exception e) {
			Log.e("fixtureActivity.onResume", e.toString());
		}
		
		super.onPause();
	}


	@Override
	public void onResume() {
		_isRunning = true;		
		try{
			// The flag keeps the receiver from being registered again on each resume. Any failure
			// is only logged and does not stop the resume.
			if(!isReceiverRegister){
				
				registerReceiver(fixtureReceiver, dataFilter);
				isReceiverRegister = true;
			}
		}catch (Exception e) {
			Log.e("fixtureActivity.onResume", e.toString());
		}
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
	
		super.onDestroy();
		
		_isRunning = false;
		
		// The service is looked up by its full class name and stopped only if running.
		if(o_Controller.isServiceRunning(_ctx, "com.prinotro.kartalhaber.service.updateFixtureService"))
			stopService(new Intent(this, updateFixtureService.class));
		// list is static and outlives the activity, so this empties the last loaded week for every
		// other reader.
		if(list!= null)
			list.clear();
		if(isReceiverRegister){
			unregisterReceiver(fixtureReceiver);
			isReceiverRegister = false;
		}		
	}
	
	@Override
	public void onBackPressed() {
		
		if(o_Controller.isServiceRunning(_ctx, "com.prinotro.kartalhaber.service.updateFixtureService"))
			stopService(new Intent(this, updateFixtureService.class));
		
		// Resetting the flag here stops onDestroy from unregistering the same receiver a second
		// time.
		if(isReceiverRegister){
			unregisterReceiver(fixtureReceiver);
			isReceiverRegister = false;
			
		}
		finish();
		super.onBackPressed();
	}
	@Override
	public void initViews() {
		top_mainPage = (ImageView)findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView)findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView)findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView)findViewById(R.id.top_refreshImage);
		
		leftArrow = (ImageView)findViewById(R.id.fx_imageLeft_arrow);
		RightArrow = (ImageView)findViewById(R.id.fx_imageRight_arrow);
		
		week = (TextView)findViewById(R.id.fx_this_week);
		
		myPagerForFix = (ViewPager)findViewById(R.id.fixtureViewpager);
		// 34 is the number of week pages. The bounds 0 and 33 in the arrow and page listeners
		// depend on this size.
		pages = new View[34];
		vpListView = new ListView[34];
		for(int i=0;i < 34;i++){
			pages[i] = getLayoutInflater().inflate(R.layout.fixture_listview_for_viewpager, null);
			vpListView[i] = (ListView)pages[i].findViewById(R.id.fixtureList);
			vpListView[i].setOnItemClickListener(mClickListener);
		}
		if(pages!=null)
			adapterVP = new customViewPagerAdapter(pages);
		if(adapterVP!=null)
			myPagerForFix.setAdapter(adapterVP);
		
		// Each entry to the screen starts the update service only if it is not already running.
		if(!o_Controller.isServiceRunning(_ctx, "com.prinotro.kartalhaber.service.updateFixtureService"))
			startService(new Intent(this, updateFixtureService.class));
	}
	
	
	@Override
	public void bindEvents() {
		leftArrow.setOnClickListener(sliderClickListener);
		RightArrow.setOnClickListener(sliderClickListener);
		myPagerForFix.setOnPageChangeListener(myViewPageListener);
		// Moving to a page other than the current one fires onPageSelected, which loads that
		// week's list.
		myPagerForFix.setCurrentItem(currentWeek-1);	
		top_mainPage.setOnClickListener(sliderClickListener);
		top_refreshImage.setOnClickListener(sliderClickListener);
		top_fixturePage.setOnClickListener(sliderClickListener);
		top_pointChartPage.setOnClickListener(sliderClickListener);

	}
	
	/**
	 * Synchronized: loads of several quickly chosen weeks run one at a time, so the last one reads
	 * the week chosen last and its adapter is the one that fillViews ends with.
	 */
	@Override
	public synchronized void defineObjects() {
		int index = selectedIndex+1;
		updateFixtureService._week = index;
		String link = getString(R.string.fixture_xml_url)+index;
		// Runs on the pageSlider thread; an empty or null result gets one retry, and faa is
		// dropped when no list arrives, so the page is not filled with another week.
		list = jsonParse.setFixtureJson(link);
		if(list == null || list.size()==0){
			list = jsonParse.setFixtureJson(link);
		}
		if(list != null && list.size() != 0)
			faa = new fixtureLVArrayAdapter(_ctx, R.layout.fixture_list_row, list);
		else
			faa = null;
	}
	
	@Override
	public void fillViews() {
		week.setText((selectedIndex+1)+". Hafta");
		if(faa != null)
			vpListView[selectedIndex].setAdapter(faa);
		
	}
	
	/**
	 * Runs one week load in the shape of an AsyncTask: UI setup, background work, then UI update.
	 * p_isRunning is a snapshot taken at creation, so later changes to the activity flag do not
	 * reach a running thread.
	 */
	class pageSlider extends Thread {
		ProgressDialog pDialog;
		
		Context _ctx;
		boolean _isRunning;
		
		public pageSlider(Context p_ctx, boolean p_isRunning){
			_isRunning = p_isRunning;
			_ctx = p_ctx;
		}
		
		@Override
		public void run() {
			// Only defineObjects runs on this thread. Dialog handling and fillViews are posted to
			// the UI thread because they touch views.
			runOnUiThread(onPreExecute);
			doInBackground.run();
			runOnUiThread(onPostExecute);
		}
		Runnable onPreExecute= new Runnable() {
			@Override
			public void run() {
				pDialog = new ProgressDialog(_ctx);
				pDialog.setMessage(getString(R.string.yukleniyor));
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setCanceledOnTouchOutside(false);
				if(_isRunning)
					pDialog.show();
			}
		};
		
		Runnable doInBackground= new Runnable() {
			@Override
			public void run() {
				defineObjects();
			}
		};
		Runnable onPostExecute = new Runnable() {
			
			@Override
			public void run() {
				// Dismisses only a dialog that this thread showed. fillViews runs either way and
				// uses selectedIndex as it stands at that moment.
				if(_isRunning && pDialog != null && pDialog.isShowing())
						try{
							pDialog.dismiss();
							pDialog = null;
						}catch(Exception e){
							Log.e("fixture-ActivityLaunchThread.onPostExecute", e.toString());
						}
				fillViews();
			}
		};	
	}
	public View.OnClickListener sliderClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View args) {
			if(args == leftArrow)
			{
				// The arrows step within 0..33 and move the pager. onPageSelected then sets
				// selectedIndex again and starts the load, so stepping left from 5 ends on page 4
				// with week 5 shown.
				if(selectedIndex == 0 )
				;
				else{
				selectedIndex--;
				myPagerForFix.setCurrentItem(selectedIndex);
				}
			}
			else if(args == RightArrow)
			{
				if(selectedIndex == 33 )
				;
				else{
				selectedIndex++;
				myPagerForFix.setCurrentItem(selectedIndex);
				}
			}
			else if(args == top_refreshImage){
				
			}
			else if(args == top_mainPage){
				// CLEAR_TOP returns to an existing menu instance instead of stacking a new one,
				// and finish removes this screen.
				Intent intent = new Intent(_ctx, firstMenu.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			else if(args == top_fixturePage){
				
			}
			else if(args == top_pointChartPage){
				Intent intent = new Intent(_ctx, pointChartActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	};
	
	public ViewPager.OnPageChangeListener myViewPageListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// The label is set here at once, before the load, so it shows the chosen week while
			// the thread runs.
			selectedIndex = position;
			week.setText((selectedIndex+1)+". Hafta");
			new pageSlider(_ctx, _isRunning).start();
			// Page 0 hides the left arrow and page 33 hides the right one. Any middle page makes
			// both visible again.
			if(position == 0)
				leftArrow.setVisibility(ImageView.INVISIBLE);
			else if(position == 33)
				RightArrow.setVisibility(ImageView.INVISIBLE);
			else
			{
				leftArrow.setVisibility(ImageView.VISIBLE);
				RightArrow.setVisibility(ImageView.VISIBLE);
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg) {
			
		}
	};
	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
	      @Override
	      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    	  
	    	  // Looks the match up by row position in the static list.
	    	  Competition cmp = list.get(position);
	    	  
	    	  // Each detail URL is built from a string resource plus the match's game, home and
	    	  // away team ids. The info URL also carries currentWeek.
	    	  String url_info = getString(R.string.bjk_comp_info_json)+cmp.GetGameID()
	    			  						+"&home="+cmp.GetHomeTeamID()
	    			  						+"&away="+cmp.GetVisitorTeamID()
	    			  						+ "&org=1&season=8918&stage=18314&week=" + currentWeek 
	    			  						+"&date="+cmp.GetStrDate()+ "&build_no=56&client_type=1";
	    	  
	    	  String url_detail = getString(R.string.bjk_comp_detail_json)+cmp.GetGameID()
									+"&home="+cmp.GetHomeTeamID()
									+"&away="+cmp.GetVisitorTeamID()
									+"&date="+cmp.GetStrDate()+ "&build_no=56&client_type=1";
	    	  
	    	  String url_comment = getString(R.string.bjk_comp_commentary_json)+cmp.GetGameID()
									  						+"&home="+cmp.GetHomeTeamID()
									  						+"&away="+cmp.GetVisitorTeamID()
									  						+ "&org=1";
	    	  
	    	  String url_squad = getString(R.string.bjk_comp_squad_json)+cmp.GetGameID()
	    			  						+"&home="+cmp.GetHomeTeamID()
	    			  						+"&away="+cmp.GetVisitorTeamID()+ "&build_no=56&client_type=1";
	    	  
	    	  String url_stats = getString(R.string.bjk_comp_stats_json)+cmp.GetGameID()
									+"&home="+cmp.GetHomeTeamID()
									+"&away="+cmp.GetVisitorTeamID()+ "&build_no=56&client_type=1";
	    			  
	    	  // The URLs and the match are handed to competitionInfoActivity through its static
	    	  // fields, set before it starts, not through intent extras.
	    	  competitionInfoActivity.url_squad = url_squad;
	    	  competitionInfoActivity.url_info = url_info;
	    	  competitionInfoActivity.url_detail = url_detail;
	    	  competitionInfoActivity.url_comment = url_comment;
	    	  competitionInfoActivity.url_stats = url_stats;
	    	  competitionInfoActivity.mc = cmp;
	    	  
	    	  competitionInfoActivity.ht_name = cmp.GetHomeTeamName();
	    	  competitionInfoActivity.vt_name = cmp.GetVisitorTeamName();
	    	  
	    	  
	    	  Intent intent = new Intent(_ctx, competitionInfoActivity.class);
	    	  startActivity(intent);
	    	  	    	  
	    	  
	      }
	  };
	 public class updateFixtureReceiver extends BroadcastReceiver {

	    	@Override
	    	public void onReceive(Context context, Intent intent) {
	    		Log.e("VERI", "GELD");	
	    		// Runs on the UI thread for each update broadcast and touches only the currently
	    		// selected page.
	    		if(vpListView[selectedIndex]!=null){
		    		// Saves the first visible row and its pixel offset before swapping adapters.
		    		// For example, row 3 scrolled 20 px above the top gives savedPosition 3 and
		    		// top −20, and setSelectionFromTop(3, −20) restores the same view.
		    		int savedPosition = vpListView[selectedIndex].getFirstVisiblePosition();
					int top = 0;
					View v= vpListView[selectedIndex].getChildAt(0);
					if(v!=null)
						top = v.getTop();
					
					// With a null list, faa keeps its previous adapter, which is set again below.
					if(list != null)
						faa = new fixtureLVArrayAdapter(_ctx, R.layout.fixture_list_row, list);
					vpListView[selectedIndex].setAdapter(faa);
					if(savedPosition >= 0)
					vpListView[selectedIndex].setSelectionFromTop(savedPosition, top);
	    		}
				
			}
	    };
	
	
}
