/*
 * Shows a fixed gallery of 28 numbered pictures and lets the user set the selected one as
 * wallpaper. onCreate runs initViews, bindEvents, defineObjects and fillViews in that order, since
 * each later step uses views or objects that an earlier step assigned. Tapping a thumbnail shows
 * the progress bar and the wallpaper button and loads the picture into the large view through
 * AQuery. On a background thread it loads the same picture again as a Bitmap into _bmp. The
 * activity itself listens for the top bar and the wallpaper button; the button writes _bmp through
 * WallpaperManager and reports the outcome in a toast.
 */
package com.prinotro.kartalhaber;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prinotro.kartalhaber.adapter.galleryImageAdapter;
import com.prinotro.kartalhaber.handler.bitmapParser;
import com.androidquery.AQuery;

import java.io.IOException;

public class galleryActiviy extends baseActivity implements View.OnClickListener {
	private Context _ctx;
	private AQuery _aq;
	public ImageView top_mainPage, top_fixturePage, top_pointChartPage, top_refreshImage;
	/**
	 * Entry i labels picture i; a picture's address is the gallery base string, then its position,
	 * then ".jpg".
	 */
	public String[] pics = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27"};
	private galleryImageAdapter gia;
	private ImageView _imageView;
	private Gallery ga;
	private Bitmap _bmp;
	private Button _btn;
	private ProgressBar _pb;
	/**
	 * Shows the progress bar and the wallpaper button; the bar hides once the picture is loaded.
	 */
	Runnable onPreExecute = new Runnable() {

		public void run() {
			_pb.setVisibility(View.VISIBLE);
			_btn.setVisibility(View.VISIBLE);
		}

	};
	public AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The listener already runs on the UI thread, so onPreExecute runs at once, before the
			// image request.
			galleryActiviy.this.runOnUiThread(onPreExecute);
			// For position 5 this requests the gallery base string followed by "5.jpg".
			_aq.id(_imageView).image(
					_ctx.getString(R.string.bjk_gallery_xml) + position + ".jpg");
			// Loaded a second time as a Bitmap for the wallpaper button, off the UI thread. It
			// keeps the most recently clicked picture.
			final int pos = position;
			new Thread() {
				public void run() {
					_bmp = bitmapParser.returnBitmap(
							_ctx.getString(R.string.bjk_gallery_xml) + pos + ".jpg");
					// Views may only be changed on the UI thread, so hiding the progress bar is
					// posted back once the Bitmap is in _bmp.
					runOnUiThread(new Runnable() {
						public void run() {
							_pb.setVisibility(View.GONE);
						}
					});
				}
			}.start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bjk_gallery);
		_ctx = this;
		// Keeps the display awake while this window is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loadAds(R.id.lay_ads_gallery);
		initViews();
		bindEvents();
		defineObjects();
		fillViews();
	}

	@Override
	public void initViews() {
		top_mainPage=(ImageView)findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView)findViewById(R.id.top_fixture);
		top_pointChartPage=(ImageView)findViewById(R.id.top_pointchart);
		top_refreshImage= (ImageView)findViewById(R.id.top_refreshImage);
		ga = (Gallery) findViewById(R.id.bjk_gallery);
		_imageView = (ImageView) findViewById(R.id.galleri_img);
		_aq = new AQuery(_ctx);
		_pb = (ProgressBar) findViewById(R.id.gl_p_b);
		_btn = (Button) findViewById(R.id.set_wallpaper_g);
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(this);
		top_refreshImage.setOnClickListener(this);
		top_fixturePage.setOnClickListener(this);
		top_pointChartPage.setOnClickListener(this);
		ga.setOnItemClickListener(mClickListener);
	}

	@Override
	public void defineObjects() {
		// Needs initViews first, because the wallpaper button listener is attached to _btn, which
		// initViews assigns.
		gia = new galleryImageAdapter(_ctx, pics);
		_btn.setOnClickListener(this);
	}

	@Override
	public void fillViews() {
		if (gia != null)
			ga.setAdapter(gia);
	}

	public void onClick(View v) {
		if (v == _btn) {
			boolean result = false;
			WallpaperManager myWallpaperManager = WallpaperManager
					.getInstance(_ctx.getApplicationContext());
			try {
				// If the button is pressed before any download has finished, _bmp is null, result
				// stays false and the failure toast is shown; an IOException from setBitmap leads
				// to the same toast.
				if (_bmp != null) {
					myWallpaperManager.setBitmap(_bmp);
					result = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (result) {
				Toast.makeText(_ctx, "Başarıyla Ayarlandı", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(_ctx, "Bir sorun oluştu. Tekrar deneyiniz.", Toast.LENGTH_LONG).show();
			}
		} else {
			if (v == top_refreshImage) {

			} else if (v == top_mainPage) {
				Intent i = new Intent(_ctx, firstMenu.class);
				// CLEAR_TOP finishes any activities above an existing firstMenu in the task, and
				// finish() closes this one as well.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else if (v == top_fixturePage) {
				Intent i = new Intent(_ctx,fixtureActivity.class);
				startActivity(i);
			} else if (v == top_pointChartPage) {
				Intent i = new Intent(_ctx, pointChartActivity.class);
				startActivity(i);
			}
		}
	}

}
