package com.prinotro.kartalhaber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.prinotro.kartalhaber.adapter.sDrawerLVArrayAdapter;
import com.prinotro.kartalhaber.model.Writers;
import com.prinotro.kartalhaber.model.WritersText;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

public class writersContentActivity extends baseActivity {

	/**
	 * Set by writersActivity to the clicked row position and appended to the content URL, e.g.
	 * position 3 gives writers_content_xml_url + "3".
	 */
	public static int mainValue;

	// Methodlarda kullanacagimiz variableler
	private boolean _isRunning = false;
	private Context _ctx;
	private Activity _act;

	// slidingMenu Items
	private SlidingDrawer wSlider;
	private ListView sliding_ListView;
	private AQuery aq;
	private List<WritersText> textList;
	private ArrayList<WritersText> al;
	private sDrawerLVArrayAdapter adapter;
	private Writers writer;

	// Content body items
	private TextView _pubDate;
	private TextView _title;
	private TextView _content;
	private ImageView _image;

	// Menudeki image butonlarin tanimlamalari
	public ImageView top_mainPage;
	public ImageView top_fixturePage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;
	private ImageView _handle;

	// cekilen xml de sıralamadan cikmamak icin value tanimlıyoruz. eger bir sey
	// tiklanmadiyse 0 inci index deger cekilsin diye
	public int selectedItemIndex = 1000;

	private String _sText;
	private String _spubdate;
	private String _stitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.writers_content);
		// Keeps the screen awake for as long as this reading screen is in the window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		_isRunning = true;

		_ctx = this;
		_act = this;

		if (o_Controller.isInternetConn() == true) {
			new baseActivity.ActivityLaunchThread(_ctx,
					getString(R.string.load_writers_content), _isRunning,
					R.id.lay_ads_w_content).start();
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

		_pubDate = (TextView) findViewById(R.id.writer_content_pubDate);
		_title = (TextView) findViewById(R.id.writer_content_Title);
		_content = (TextView) findViewById(R.id.writer_content_Content);
		_image = (ImageView) findViewById(R.id.writer_content_image);
		sliding_ListView = (ListView) findViewById(R.id.writers_slider_listView);
		wSlider = (SlidingDrawer) findViewById(R.id.writers_sliding_drawer);

		_handle = (ImageView) findViewById(R.id.handle);
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		sliding_ListView.setOnItemClickListener(mClickListener);
		wSlider.setOnDrawerOpenListener(mySliderOpenListener);
		wSlider.setOnDrawerCloseListener(mySliderCloseListener);
	}

	// START ITEM LISTVIEW A TANIMLADIĞIMIZDA ATANMASI GEREKEN
	// KOMPONENT.---
	@Override
	public void defineObjects() {
		// writer is read right below without a null check, so the fetch for this mainValue has to
		// return an object.
		writer = xmlParse.setWritersContentXML(_ctx
				.getString(R.string.writers_content_xml_url) + mainValue);
		aq = new AQuery(_ctx);
		// textList supplies the shown texts and al feeds the drawer adapter; both come from
		// writer.GetTexts().
		textList = writer.GetTexts();
		al = writer.GetTexts();
		// A null or empty list builds no drawer adapter, so fillViews leaves the drawer list
		// without one.
		if (al != null) {
			if (al.size() != 0)
				adapter = new sDrawerLVArrayAdapter(_ctx,
						R.layout.sdrawer_listview_row, al);
		}
		// IF USER DIDN'T SELECT A ITEM FROM LISTVIEW.
		if (textList.size() == 0) {
			// No texts: the shown date, title and text stay empty.
		} else if (selectedItemIndex == 1000) {
			// 1000 marks that no item has been selected yet.
			_spubdate = textList.get(0).GetPubDate();
			_stitle = textList.get(0).GetTitle();
			_sText = textList.get(0).GetText();
		} else {
			// selectedItemIndex must be a valid index into textList here.
			_spubdate = textList.get(selectedItemIndex).GetPubDate();
			_stitle = textList.get(selectedItemIndex).GetTitle();
			_sText = textList.get(selectedItemIndex).GetText();
		}
	}

	// FILL THE ITEM IN LISTVIEW.
	@Override
	public void fillViews() {
		// Also runs again after every drawer click, so the adapter is set anew and the image is
		// reloaded from writer each time.
		if (adapter != null) {
			sliding_ListView.setAdapter(adapter);
		}

		// IMAGE LOADER.
		aq.id(_image).image(writer.GetImageLink());
		_pubDate.setText(_spubdate);
		_title.setText(_stitle);
		_content.setText(_sText);
	}

	public SlidingDrawer.OnDrawerOpenListener mySliderOpenListener = new SlidingDrawer.OnDrawerOpenListener() {
		@Override
		public void onDrawerOpened() {
			// The handle arrow follows the drawer state: right when the drawer is open, left when
			// it is closed.
			_handle.setImageResource(R.drawable.handler_right_arrow);
		}
	};

	public SlidingDrawer.OnDrawerCloseListener mySliderCloseListener = new SlidingDrawer.OnDrawerCloseListener() {
		@Override
		public void onDrawerClosed() {
			_handle.setImageResource(R.drawable.handler_left_arrow);
		}
	};

	public View.OnClickListener customClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == top_refreshImage) {

			} else if (v == top_mainPage) {
				// CLEAR_TOP brings an existing firstMenu to the top, and finish drops this screen
				// from the stack.
				Intent i = new Intent(_ctx, firstMenu.class);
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

	// HERE YOU CAN CODE DESIGNING LISTVIEW ON SLIDING DRAWER MENU
	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// The drawer row position picks which text is shown from textList.
			selectedItemIndex = position;
			aq = new AQuery(_ctx);
			textList = writer.GetTexts();
			al = writer.GetTexts();
			adapter = new sDrawerLVArrayAdapter(_ctx,
					R.layout.sdrawer_listview_row, al);
			if (selectedItemIndex == 1000) {
				_spubdate = textList.get(0).GetPubDate();
				_stitle = textList.get(0).GetTitle();
				_sText = textList.get(0).GetText();
			} else {
				_spubdate = textList.get(selectedItemIndex).GetPubDate();
				_stitle = textList.get(selectedItemIndex).GetTitle();
				_sText = textList.get(selectedItemIndex).GetText();
			}

			// Views are refreshed before the drawer closes, so the new text is already in place
			// when the drawer slides away.
			fillViews();
			wSlider.animateClose();
		}
	};
}
