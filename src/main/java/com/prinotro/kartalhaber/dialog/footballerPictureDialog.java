/*
 * Opens a title-less dialog that downloads a picture from the given URL and can set it as the
 * device wallpaper. The constructor starts ActivityLaunchThread, which posts initViews to the UI
 * thread and downloads the bitmap on its own thread through bitmapParser. It then posts a runnable
 * that adds an ad banner, binds the buttons and shows the picture. The bmp field is written on the
 * worker thread and read on the UI thread by fillViews and the wallpaper button.
 */
package com.prinotro.kartalhaber.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.bitmapParser;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class footballerPictureDialog extends Dialog implements View.OnClickListener{
	
	private String url;
	private Activity _act;
	private Context _ctx;
	private Button _close,_setAsWallPaper;
	private ImageView _pic;
	private Bitmap bmp;

	/**
	 * The Activity is kept apart from the Context because its runOnUiThread carries the loading
	 * steps and it hosts the ad view.
	 */
	public footballerPictureDialog(Context context,String p_url,Activity p_act) {
		super(context);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_footballer_picture);
	    url=p_url;
	    _act=p_act;
	    _ctx=context;
	    new ActivityLaunchThread().start();
	}
	/**
	 * Builds a banner AdView in the dialog's ad layout and starts loading an ad; it runs on the UI
	 * thread from the post-load runnable.
	 */
	public void loadAds()
    {
		LinearLayout lay = (LinearLayout) findViewById(R.id.lay_ads_d_f_pic);
		AdView myAdview = new AdView(_act, AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID"); // _act:Activity
	    lay.addView(myAdview);
	    AdRequest req = new AdRequest();
	    myAdview.loadAd(req);
    }
	public void initViews()
	{
	    _setAsWallPaper = (Button) findViewById(R.id.set_wallpaper);
        _close = (Button) findViewById(R.id.Btn_Close);
        _pic=(ImageView) findViewById(R.id.fot_picture);
	}
	public void bindEvents()
	{
		_setAsWallPaper.setOnClickListener(this);
	    _close.setOnClickListener(this);
	}
	public void defineObjects()
	{
		// Runs on the worker thread, so it touches no views; only fillViews and onClick read the
		// result.
		bmp = bitmapParser.returnBitmap(url);		
	}
	public void fillViews()
	{
		// With no bitmap the image view keeps its layout default.
		if(bmp != null)
	        _pic.setImageBitmap(bmp);	    
	}
	@Override
	public void onClick(View v) {
		if(v==_close)
        {
            this.dismiss();
        }
        else if(v==_setAsWallPaper)
        {
        	 boolean value=false;
        	 WallpaperManager myWallpaperManager = WallpaperManager.getInstance(_ctx.getApplicationContext());
             try {
                // A failed download leaves bmp null; that gives the failure toast.
                if (bmp != null) {
                   myWallpaperManager.setBitmap(bmp);
                   value=true;
                }
             } catch (IOException e) {
                e.printStackTrace();
             }
             // True only when a bitmap was there and setBitmap returned without an IOException.
             if (value)
             {
            	 Toast.makeText(_ctx, "Başarıyla Ayarlandı", Toast.LENGTH_SHORT).show();
             }
             else
             {
            	 Toast.makeText(_ctx, "Bir sorun oluştu. Tekrar deneyiniz.", Toast.LENGTH_LONG).show();
             }
        }        
	}
	class ActivityLaunchThread extends Thread {
    	
		ProgressDialog pDialog;

	    /**
	     * Both posted runnables run on the UI thread in the order they were posted, so initViews
	     * has set the view fields before the post-load runnable binds and fills them, even if the
	     * download finishes first.
	     */
	    public void run() {           
	        // views on the UI thread, bitmap download here, then fill views on the UI thread
	        _act.runOnUiThread(onPreExecute);
	        doInBackground.run();
	        _act.runOnUiThread(onPostExecute);
	    }

	    Runnable onPreExecute = new Runnable() {
	        @Override
	        public void run() {         
	           initViews();
	        }
	    };

	    Runnable doInBackground = new Runnable() {
	        @Override
	        public void run() {
	            defineObjects();
	        }
	    };

	    Runnable onPostExecute = new Runnable() {
	        @Override
	        public void run() {
	        	loadAds();
	        	// pDialog is dismissed and cleared only when it exists and is showing; a failure
	        	// while dismissing is logged, and the rest of the setup still runs.
	        	if (pDialog != null && pDialog.isShowing()) {
	        		try{
	                pDialog.dismiss();
	                pDialog = null;
	        		}
	        		catch(Exception ex)
	        		{
	        			Log.e("footballerPictureDialog-ActivityLaunchThread.onPostExecute",ex.toString());
	        		}
	            }
	        	bindEvents();
	        	fillViews();
	        }
	    };
	}
}
