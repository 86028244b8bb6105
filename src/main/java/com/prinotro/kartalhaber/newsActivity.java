/*
 * Shows the news screen: a seven-page image slider on top and a scrolling news list below, both
 * filled from two XML feeds. onCreate starts an ActivityLaunchThread only when a connection
 * exists, and otherwise shows a network alert. A refresh runs RefreshNews, which calls initViews
 * on the UI thread, defineObjects in the background to parse the feeds and build adapters, then
 * bindEvents and fillViews. Tapping a slider page or a list row hands the chosen item to
 * justANewsActivity through its static selectedItem field. The header icons switch to the main
 * menu, fixture or point chart screens.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotro.kartalhaber.adapter.customViewPagerAdapter;
import com.prinotro.kartalhaber.adapter.mainlistArrayAdapter;
import com.prinotro.kartalhaber.handler.appConfigXml;
import com.prinotro.kartalhaber.service.checkNewsService;
import com.androidquery.AQuery;

public class newsActivity extends baseActivity {

	/**
	 * Static, so they always point at the most recently created instance; onCreate overwrites
	 * them, and listeners and RefreshNews build dialogs and intents from them.
	 */
	public static Context _ctx;
	public static Activity _act;

	private ListView mainListView;

	public ImageView top_fixturePage;
	public ImageView top_mainPage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;

	/**
	 * Assigned only when onCreate finds a connection; defineObjects interrupts it when both feed
	 * attempts still come back empty.
	 */
	private ActivityLaunchThread mTread;

	private ViewPager myPager;
	private ImageButton[] vpImage;
	private TextView[] vpTitle;
	private View[] pages;
	public customViewPagerAdapter adapter;

	private ImageView leftArrow, RightArrow;
	/**
	 * Scratch value used by the arrow clicks to step the pager one page at a time.
	 */
	private int _position;

	private appConfigXml o_configXML;

	/**
	 * True from onCreate or onResume until onPause or onStop; RefreshNews reads it to decide
	 * whether to show its progress dialog.
	 */
	private boolean _isRunning = false;
	private AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_list);
		b_context = this;
		b_activity = this;
		// Keeps the display awake for as long as this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		_ctx = this;
		_act = this;
		_valueInternet = true;

		_isRunning = true;

		// With no connection nothing is loaded; only the alert appears, and the list and slider
		// stay empty.
		if (o_Controller.isInternetConn()) {
			mTread = new ActivityLaunchThread(_ctx, getString(R.string.loading),
					_isRunning, R.id.lay_ads_main_news);
			mTread.start();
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
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Returning to this screen clears any notification posted under
		// checkNewsService.NOTIFICATION_ID.
		manager.cancel(checkNewsService.NOTIFICATION_ID);
		
	}

	public void initViews() {

		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
		mainListView = (ListView) findViewById(R.id.mainList);
		leftArrow = (ImageView) findViewById(R.id.imageLeft_arrow);
		RightArrow = (ImageView) findViewById(R.id.imageRight_arrow);

		// The pager opens on page 0, so there is nothing to the left; onPageScrolled toggles this
		// arrow afterwards.
		leftArrow.setVisibility(View.INVISIBLE);

		// pager
		myPager = (ViewPager) findViewById(R.id.mysevenpanelpager);

		// arrays
		pages = new View[7];
		vpTitle = new TextView[7];
		vpImage = new ImageButton[7];

		// layout inflater
		for (int i = 0; i < 7; i++) {
			pages[i] = getLayoutInflater().inflate(R.layout.item_one, null);
			View p = pages[i];

			// fill others
			vpTitle[i] = (TextView) p.findViewById(R.id.oneText);
			vpImage[i] = (ImageButton) p.findViewById(R.id.imageOneButton);
		}
	}

	/**
	 * Runs on a background thread when called from RefreshNews. It fetches both feeds, records
	 * their news IDs and builds the list and pager adapters. Adapter creation happens even after a
	 * logged failure, using whatever the lists hold.
	 */
	public void defineObjects() {

		aq = new AQuery(this);

		o_configXML = appConfigXml.getInstance(_ctx);
		// The stored IDs are cleared first, so after this call they hold only the IDs of the batch
		// just fetched.
		o_configXML.resetNewsID();

		try {
			sliderItems = xmlParse.setXML(getString(R.string.slider_xml_url));
			listviewItems = xmlParse
					.setXML(getString(R.string.listview_xml_url));

			// If either feed came back empty, both are fetched once more; there is no further
			// retry loop.
			if (listviewItems.size() == 0 || sliderItems.size() == 0) {
				sliderItems = xmlParse
						.setXML(getString(R.string.slider_xml_url));
				listviewItems = xmlParse.setXML(getString(R.string.listview_xml_url));
			}

			if (listviewItems.size() == 0 || sliderItems.size() == 0) {
				if (o_Controller.isInternetConn()) {
					// The launch thread is stopped before RefreshNews starts, so the two loads do
					// not run side by side.
					mTread.interrupt();
					new RefreshNews(_ctx).execute();
				} else {
					ShowAlert(
							getString(R.string.network_control_dialog_title),
							getString(R.string.network_control_dialog_message),
							true, _ctx, _act);				
				}
			}
			// Each slider ID is stored, then each list ID; an item in both feeds is passed to
			// setNewsID twice.
			if (sliderItems.size() != 0) {
				for (int i = 0; i < sliderItems.size(); i++)
					o_configXML.setNewsID(sliderItems.get(i).GetNEWSid());
			}
			if (listviewItems.size() != 0) {
				for (int i = 0; i < listviewItems.size(); i++)
					o_configXML.setNewsID(listviewItems.get(i).GetNEWSid());
			}
		} catch (Exception ex) {
			// Any parse or network exception ends the try block early; the adapter steps below
			// still run.
			Log.e("newsActivity.defineObjects", ex.toString());
		}

		// With an empty list no new adapter is made, so caa keeps whatever value it already had.
		if (listviewItems != null && listviewItems.size() != 0)
			caa = new mainlistArrayAdapter(this, R.layout.row, listviewItems);

		// pages is non-null only after initViews has run, which is why RefreshNews calls initViews
		// before this method.
		if (pages != null) {
			this.adapter = new customViewPagerAdapter(pages);
		}
	}

	public void fillViews() {
		// The slider is filled only when exactly seven items arrive; with six or eight, the pager
		// gets no adapter and stays blank.
		if (sliderItems.size() == 7) {
			for (int i = 0; i < 7; i++) {
				vpTitle[i].setText(sliderItems.get(i).GetTitle());
				aq.id(vpImage[i]).image(sliderItems.get(i).GetImg());
			}
			if (this.adapter != null) {
				myPager.setAdapter(this.adapter);
				myPager.setCurrentItem(0);
			}
		}

		if (listviewItems.size() != 0) {
			if (caa != null)
				mainListView.setAdapter(caa);
		}
	}

	/**
	 * Needs the views found by initViews; RefreshNews calls it after the background load, before
	 * fillViews.
	 */
	public void bindEvents() {

		mainListView.setOnItemClickListener(mClickListener);
		leftArrow.setOnClickListener(sliderClickListener);
		RightArrow.setOnClickListener(sliderClickListener);

		for (int i = 0; i < 7; i++) {
			vpImage[i].setOnClickListener(sliderClickListener);
		}

		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);

		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Arrow visibility follows the current page on every scroll: the left arrow is hidden
			// only on page 0 and the right only on page 6. For example, on page 3 both arrows
			// show.
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (myPager.getCurrentItem() == 0) {
					leftArrow.setVisibility(View.INVISIBLE);
				} else if (myPager.getCurrentItem() == 1) {
					leftArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 2) {
					leftArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 3) {
					leftArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 4) {
					leftArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 5) {
					leftArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 6) {
					leftArrow.setVisibility(View.VISIBLE);
				}

				if (myPager.getCurrentItem() == 0) {
					RightArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 1) {
					RightArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 2) {
					RightArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 3) {
					RightArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 4) {
					RightArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 5) {
					RightArrow.setVisibility(View.VISIBLE);
				} else if (myPager.getCurrentItem() == 6) {
					RightArrow.setVisibility(View.INVISIBLE);
				}

			}

			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageSelected(int arg0) {
			}
		});
	}

	/**
	 * Reloads both feeds behind a spinner dialog, keeping view lookup and adapter setup on the UI
	 * thread and the feed parsing off it.
	 */
	public class RefreshNews extends AsyncTask<String, Void, Void> {
		private ProgressDialog pDialogRefresh;
		Context asy_context;

		public RefreshNews(Context p_context) {
			asy_context = p_context;
		}

		@Override
		protected void onPreExecute() {
			pDialogRefresh = new ProgressDialog(asy_context);
			pDialogRefresh.setMessage(asy_context
					.getString(R.string.refresh_all_news));
			pDialogRefresh.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialogRefresh.setCanceledOnTouchOutside(false);
			// The views and slider pages must exist before defineObjects runs, because it wraps
			// pages in the pager adapter.
			initViews();

			// The dialog is shown only while the activity is in the foreground, and dismissed
			// unless the screen is closing.
			if (_isRunning)
				pDialogRefresh.show();
		}

		protected Void doInBackground(String... params) {
			// The feed downloads and parsing happen here, off the UI thread.
			defineObjects();
			return null;
		}

		protected void onPostExecute(Void result) {
			if (!isFinishing()) {
				if (pDialogRefresh != null && pDialogRefresh.isShowing()) {
					pDialogRefresh.dismiss();
				}
			}
			// Listeners are attached first, then adapters are set, all back on the UI thread.
			bindEvents();
			fillViews();
		}
	}

	public View.OnClickListener customClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == top_refreshImage) {
				
				// Connectivity is checked again on every refresh tap, not taken from onCreate.
				_valueInternet = o_Controller.isInternetConn();
				
				if (_valueInternet) {
					new RefreshNews(_ctx).execute();
				} else {
					Toast toast = Toast.makeText(_ctx,
							getString(R.string.toast_internet_error),
							Toast.LENGTH_SHORT);
					toast.show();
				}
			} else if (v == top_mainPage) {
				Intent myIntent = new Intent(_ctx, firstMenu.class);
				// Clears any screens above the main menu and closes this one; the fixture and
				// point chart buttons keep this screen on the back stack.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				finish();
			} else if (v == top_fixturePage) {
				Intent myIntent = new Intent(_ctx, fixtureActivity.class);
				startActivity(myIntent);
			} else if (v == top_pointChartPage) {
				Intent myIntent = new Intent(_ctx, pointChartActivity.class);
				startActivity(myIntent);
			}
		}
	};

	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The row position indexes listviewItems directly, so the adapter must list the items
			// in the same order.
			justANewsActivity.selectedItem = listviewItems.get(position);
			startActivity(new Intent(b_context, justANewsActivity.class));
		}
	};

	public View.OnClickListener sliderClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			Intent myIntent = new Intent(_ctx, justANewsActivity.class);

			if (v == vpImage[0]) {
				justANewsActivity.selectedItem = sliderItems.get(0);
				// Request code 0 is used for every slider page; no result handling appears here.
				startActivityForResult(myIntent, 0);
			}

			// Pages 1 to 6 and the two arrows share one else-if chain, so a tap matches at most
			// one of them.
			if (v == vpImage[1]) {
				justANewsActivity.selectedItem = sliderItems.get(1);
				startActivityForResult(myIntent, 0);
			} else if (v == vpImage[2]) {
				justANewsActivity.selectedItem = sliderItems.get(2);
				startActivityForResult(myIntent, 0);
			} else if (v == vpImage[3]) {
				justANewsActivity.selectedItem = sliderItems.get(3);
				startActivityForResult(myIntent, 0);
			} else if (v == vpImage[4]) {
				justANewsActivity.selectedItem = sliderItems.get(4);
				startActivityForResult(myIntent, 0);
			} else if (v == vpImage[5]) {
				justANewsActivity.selectedItem = sliderItems.get(5);
				startActivityForResult(myIntent, 0);
			} else if (v == vpImage[6]) {
				justANewsActivity.selectedItem = sliderItems.get(6);
				startActivityForResult(myIntent, 0);
			} else if (v == leftArrow) {
				_position = myPager.getCurrentItem();
				// Already on the first page, so nothing happens; otherwise the pager moves back
				// one page.
				if (_position == 0) {

				} else {
					_position--;
					myPager.setCurrentItem(_position);
				}
			} else if (v == RightArrow) {
				_position = myPager.getCurrentItem();
				// Page 6 is the last of the seven, so the right arrow stops there.
				if (_position == 6) {

				} else {
					_position++;
					myPager.setCurrentItem(_position);
				}
			}

		}
	};
}
