/*
 * Shows one news item handed in through the static selectedItem field. onCreate finds the views,
 * attaches listeners and copies the item's link and image URL, in that order, then fills in the
 * title, date, content and image. One click listener handles navigation to other screens, text
 * resizing and opening comments. The refresh icon runs RefreshJustANews, which rebuilds the item
 * through xmlParse off the UI thread and then redraws the views. _isRunning follows the lifecycle
 * so that the progress dialog is shown only while the screen is in front.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotro.kartalhaber.model.Item;
import com.androidquery.AQuery;

public class justANewsActivity extends baseActivity {
	
	/**
	 * These are static so the click listener and other screens can reach this screen; each
	 * onCreate overwrites them with the newest instance.
	 */
	public static Activity _act;
	public static Context _ctx;
	// Seçilen Haberin Detay Bilgileri (Title, Image, Content)
	private AQuery aqNews;
  	public boolean _isRunning = false;
	/**
	 * The caller sets this before starting the screen; if it is still null, onCreate leaves the
	 * layout empty and attaches no listeners.
	 */
	public static Item selectedItem;
  	public Item currentItem;
	public int getItemPos;
	public String selectedItemLink;
	public int _keyCode;
	public ImageView top_mainPage, top_fixturePage, top_pointchart,
			top_refreshImage;
	private TextView newsTitle, newspubDate, newsContent;
	private String newsImageURL;
	private float textSize;
	private ImageView plus, minus;
	private Button comments;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starting the class .
		setContentView(R.layout.news);

		b_context = this;
		b_activity = this;
		_act = this;
		_ctx = this;

		if(selectedItem != null){
			
			_isRunning = true;

			initViews();
			bindEvents();
			// defineObjects must run before fillViews, because fillViews reads currentItem and
			// newsImageURL, which defineObjects sets.
			defineObjects();
			fillViews();
			loadAds(R.id.lay_ads_news);
			
		}

	}	
	
	@Override
	public void onStop()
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
	public boolean onKeyDown(int k_code, KeyEvent k_event) 
	{
		if (k_code == KeyEvent.KEYCODE_BACK )
		{
			// On back, the shared base-class references are pointed at newsActivity's static
			// instance before the key is passed on.
			b_context = newsActivity._ctx;
			b_activity = newsActivity._act;
			_isRunning = true;
		}			
			
		return super.onKeyDown(k_code, k_event);
	}
	
  	@Override
	public void initViews() {

		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointchart = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
		newsTitle = (TextView) findViewById(R.id.textNewsTitle);
		newspubDate = (TextView) findViewById(R.id.textNewsPubDate);
		newsContent = (TextView) findViewById(R.id.textNewsContent);
		plus = (ImageView) findViewById(R.id.size_plus);
		minus = (ImageView) findViewById(R.id.size_minus);
		comments = (Button) findViewById(R.id.comments_button);

		// getTextSize piksel döndürür; boyut sp olarak tutuluyor.
    	textSize = newsContent.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
		
	}
	
  	@Override
	public void defineObjects() {

		aqNews = new AQuery(b_activity);
		currentItem = new Item();

		// currentItem refers to the same Item object as the static selectedItem; a refresh later
		// replaces currentItem but leaves selectedItem unchanged.
		currentItem = selectedItem;
		
		selectedItemLink = currentItem.GetLink();
		newsImageURL = currentItem.GetImg();
		
	}
	
	@Override
	public void fillViews() {

		if(selectedItem != null)
		{
			// Haberin Görseli
			aqNews.id(R.id.imageNews).image(newsImageURL);
			// Haberin Başlığı
			newsTitle.setText(currentItem.GetTitle());
			// Haberin Yayınlanma Tarihi
			newspubDate.setText(currentItem.GetPubDate());
			// Haberin İçeriği
			newsContent.setText(currentItem.GetContent());
		}
	}

	@Override
	public void bindEvents() {

		plus.setOnClickListener(newsClickListener);
		minus.setOnClickListener(newsClickListener);
		comments.setOnClickListener(newsClickListener);
		top_mainPage.setOnClickListener(newsClickListener);
		top_refreshImage.setOnClickListener(newsClickListener);
		top_fixturePage.setOnClickListener(newsClickListener);
		top_pointchart.setOnClickListener(newsClickListener);

	}

	/**
	 * A single listener serves every clickable view and tells them apart by comparing references
	 * against the fields set in initViews.
	 */
	public View.OnClickListener newsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == top_refreshImage) {
				new RefreshJustANews(_ctx).execute();
			} else if (v == top_mainPage) {
				Intent i = new Intent(_ctx, firstMenu.class);
				// CLEAR_TOP returns to an existing firstMenu by removing the screens above it, and
				// finish closes this one.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else if (v == top_fixturePage) {
				Intent i = new Intent(_ctx, fixtureActivity.class);
				startActivity(i);
			} else if (v == top_pointchart) {
				Intent i = new Intent(_ctx, pointChartActivity.class);
				startActivity(i);
			}
			else if (v == comments) {
				// The comments screen receives the item through its static field, the same
				// hand-off this screen uses.
				commentsActivity.selectedItem = currentItem;
				startActivity(new Intent(_ctx, commentsActivity.class));
			}
			else if (v == plus) {
				// For example, content at 16 sp becomes 16.5 sp after one tap; the size is applied
				// in sp to match the conversion done in initViews.
				textSize +=  0.5;
				newsContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			} else if (v == minus) {
				textSize -= 0.5;
				newsContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
		}
	};

	/**
	 * The UI thread creates the dialog and finds the views, a worker thread rebuilds the item, and
	 * the UI thread then redraws title, date, content and image.
	 */
	class RefreshJustANews extends AsyncTask<String, Void, Void> {

		private ProgressDialog pDialogRefresh;
        Context as_cont;
		public RefreshJustANews(Context ctx_)
		{
			as_cont = ctx_;
		}
		
		@Override
		protected void onPreExecute() {

			// Yenileme sırasında gösterilecek ProgressDialog hazırlanıyor.
			pDialogRefresh = new ProgressDialog(as_cont);
			
			pDialogRefresh.setMessage(as_cont.getString(R.string.refresh_a_news));
			pDialogRefresh.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialogRefresh.setCanceledOnTouchOutside(false);
			
			// Sayfadaki Componentler yükleniyor.
			initViews();
						
			// The dialog is always created but shown only while the activity is in front;
			// onPostExecute dismisses it only if it is showing.
			if(_isRunning)
				pDialogRefresh.show();

		}

		@Override
		protected Void doInBackground(String... params) {

			// currentItem is replaced on the worker thread; the link and image URL are then taken
			// from the new item for the image load and the next refresh.
			RefreshANews();
			
			aqNews = new AQuery(b_activity);
			selectedItemLink = currentItem.GetLink();
			newsImageURL = currentItem.GetImg();

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			
			// Dismissed also when the screen was paused meanwhile, unless it is closing.
			if (!isFinishing() && pDialogRefresh != null && pDialogRefresh.isShowing()){
				try 
				{
					pDialogRefresh.dismiss();
					pDialogRefresh = null;
				} catch (Exception e) {
					Log.e("justANewsActivity-RefreshJustANews.onPostExecute", e.toString());
				}
			}
			
			// Haberin Görseli
			aqNews.id(R.id.imageNews).image(newsImageURL);
			// Haberin Başlığı
			newsTitle.setText(currentItem.GetTitle());
			// Haberin Yayınlanma Tarihi
			newspubDate.setText(currentItem.GetPubDate());
			// Haberin İçeriği
			newsContent.setText(currentItem.GetContent());
			
			// Listeners are attached again to the view references that onPreExecute read a second
			// time.
			bindEvents();

		}			


		
		public void RefreshANews() {

			// The request string is the resource value followed by the current link; if the
			// content comes back null or empty, the same request is made once more and that second
			// result is kept whatever it holds.
			currentItem = xmlParse
					.setJustANewsXML(getString(R.string.bjk_just_a_news_xml)
							+ selectedItemLink);
			
			// İçerik boş gelirse bir kez daha deneniyor.
			if(currentItem.GetContent() == null || currentItem.GetContent().equals(""))
				currentItem = xmlParse
				.setJustANewsXML(getString(R.string.bjk_just_a_news_xml)
						+ selectedItemLink);	
			
		}

			
		
	}
}
