/*
 * Base for the app's screens: onCreate publishes the activity and its context through static
 * fields, takes the shared XML and JSON parser instances and creates a new applicationController,
 * and the static _isRunning flag follows whether a screen is in the foreground. Subclasses supply
 * four hooks that ActivityLaunchThread calls in a fixed pattern: initViews and a progress dialog
 * on the UI thread, defineObjects on a worker thread, then ads, bindEvents and fillViews back on
 * the UI thread. The options menu, alert helper, store link, contact mail and ad loading are
 * shared by every subclass.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prinotro.kartalhaber.adapter.mainlistArrayAdapter;
import com.prinotro.kartalhaber.dialog.AboutDialog;
import com.prinotro.kartalhaber.dialog.SettingsDialog;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.handler.myJsonParser;
import com.prinotro.kartalhaber.handler.xmlParser;
import com.prinotro.kartalhaber.model.Item;
import com.prinotro.kartalhaber.service.updateFixtureService;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public abstract class baseActivity extends Activity
{
	/**
	 * Static, so each new screen's onCreate overwrites these with itself; code using them gets the
	 * most recently created activity, not necessarily the visible one.
	 */
	public static Activity b_activity;
	public static Context b_context;
	public xmlParser xmlParse;
	public myJsonParser jsonParse;
	public static applicationController o_Controller;
	public static boolean _valueInternet;
	public ArrayList<Item> sliderItems;
	public ArrayList<Item> listviewItems;
	public mainlistArrayAdapter caa;
	/**
	 * True from onCreate and onResume until onPause; ShowAlert reads it so no dialog is shown for
	 * a screen that has left the foreground.
	 */
	public static boolean _isRunning = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		b_context = this;
		b_activity =this;
		_isRunning = true;
		xmlParse = xmlParser.getInstance(b_context);
		jsonParse = myJsonParser.getInstance(b_context);
		o_Controller = new applicationController (b_context);
	}

	@Override
	public void onPause()
	{
		_isRunning = false;
		super.onPause();	
	}
	
	@Override
	public void onResume()
	{
		_isRunning = true;
		super.onResume();	
	}
	
	public abstract void initViews();
	public abstract void bindEvents();
	public abstract void defineObjects();
	public abstract void fillViews();
	
	
	public void OpenMarket ()
	{
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(getString(R.string.app_uri)));
	    startActivity(intent);	    
	}
	
    /**
     * Runs a screen's hooks in AsyncTask-like stages: run posts onPreExecute to the UI thread,
     * calls defineObjects directly on this thread, then posts onPostExecute. Because defineObjects
     * runs off the UI thread, subclasses do their loading there and touch views in initViews,
     * bindEvents and fillViews.
     */
    class ActivityLaunchThread extends Thread {
        ProgressDialog pDialog;
        int _ADSvalue;
		/**
		 * Snapshot of the caller's flag taken at construction; it shadows the static field and
		 * does not follow later onPause or onResume calls.
		 */
		boolean _isRunning;
        Context _ctx;
        String _value;
       
        public ActivityLaunchThread (Context p_ctx, String p_value, boolean p_isRunning, int _adValue)
        {
        	// _adValue is the id of the LinearLayout that loadAds fills with a banner when the web
        	// ad is not used.
        	_ADSvalue = _adValue;
        	_isRunning = p_isRunning;
        	_ctx = p_ctx;
        	_value = p_value;
        }
        
 
        Runnable onPreExecute = new Runnable() {
            public void run() {
                pDialog = new ProgressDialog(_ctx);
                pDialog.setMessage(_value);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCanceledOnTouchOutside(false);
                initViews();
                if(_isRunning)
                	pDialog.show();
            }
        };
 
        Runnable doInBackground = new Runnable() {
            public void run() {
                defineObjects();
            }
        };
 
        Runnable onPostExecute = new Runnable() {
            public void run() {
            	loadAds(_ADSvalue);
                // The dialog is dismissed only when the launch-time flag was true, matching
                // onPreExecute, which shows it only in that case.
                if (_isRunning && pDialog != null && pDialog.isShowing()) {
                	try
                	{
                		pDialog.dismiss();
                		pDialog = null;
                	}
                	catch (Exception e) 
                	{
                		Log.e("baseActivity-ActivityLaunchThread.onPostExecute", e.toString());
					}
                }
                // Listeners are bound after the background stage so they can use the objects
                // defineObjects built.
                bindEvents();
                fillViews();
            }
        };
 
        public void run() {
            runOnUiThread(onPreExecute);
            doInBackground.run();
            runOnUiThread(onPostExecute);
        }
    }
    
	/**
	 * Builds the dialog on the calling thread but shows it on act's UI thread, so it can be called
	 * from a worker thread. The title is set only when non-null and non-empty; the dialog cannot
	 * be cancelled, and its single button finishes act when p_finishApp is true. If the static
	 * _isRunning flag is false when the runnable executes, nothing is shown.
	 */
	public static void ShowAlert(final String p_title,final String p_message
			, final boolean p_finishApp, final Context mctx, final Activity act)
	{
		final AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
		if(p_title != null)
			if(!p_title.equals(""))
				alert.setTitle(p_title);
		alert.setMessage(p_message).setCancelable(false).setNeutralButton( mctx.getString(R.string.ok), 
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialogInterface, int i) 
			{
				if(p_finishApp)
					act.finish();
			}
		});
		act.runOnUiThread(new Runnable() { 
		     public void run() {
		    	 if(_isRunning)
		    		 alert.create().show();
		     }
		}); 
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.options_menu, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
        switch (item.getItemId()) 
        {
        case R.id.appSettings:
        	SettingsDialog sd = new SettingsDialog (this);
        	sd.show();
        	return true;
        case R.id.appContact:
        	OpenContact();
        	return true;
        case R.id.appAbout:
        	new AboutDialog(this).show();
        	return true;
        case R.id.appExit:
        	// Exit returns to firstMenu with CLEAR_TOP and the EXIT extra, then stops the fixture
        	// update service if it runs and stops and resets any playing sound before this screen
        	// finishes.
        	Intent intent2 = new Intent (b_context, firstMenu.class);
        	intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	intent2.putExtra("EXIT", true);
        	startActivity(intent2);
        	// The service is looked up by its full class name as text, so renaming
        	// updateFixtureService means changing this string too.
        	if(o_Controller.isServiceRunning
        			(b_context, "com.prinotro.kartalhaber.service.updateFixtureService"))
        		stopService(new Intent(this, updateFixtureService.class));
        	if (soundActivity.mediaPlayer != null)
        		if (soundActivity.mediaPlayer.isPlaying())
        		{
        			soundActivity.mediaPlayer.stop();
        			soundActivity.mediaPlayer.reset();
        		}
        	finish();
        	return true;
        default:
            return super.onOptionsItemSelected(item);
        }
        
        
	    
    }
    
    public void OpenContact()
      {
           Intent email = new Intent(Intent.ACTION_SEND);
           /* Fill it with Data */
           email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
           email.putExtra(Intent.EXTRA_SUBJECT, "1903 Haber Uygulaması");
           email.putExtra(Intent.EXTRA_TEXT, "Mesajınızı giriniz...");
           /* Send it off to the Activity-Chooser */
           email.setType("message/rfc822");
           startActivity(Intent.createChooser(email, "Email Seçin :"));
	   }

    /**
     * GetAdsType 1 loads the web ad page named by a string resource into the webview; any other
     * value hides the webview and adds a new banner AdView to the layout whose id is _value. Each
     * call adds another banner to that layout.
     */
    public void loadAds (int _value){
    	int val = o_Controller.GetAdsType();
    	if(val == 1)
    	{
    		WebView vv = (WebView)findViewById(R.id.webview);
    		String urls = b_context.getString(R.string.reklam);
    		vv.setClickable(true);
    		vv.setFocusable(true);
    		vv.loadUrl(urls);    		    		
    	}
    	else
    	{
    		WebView vv = (WebView)findViewById(R.id.webview);
    		vv.setVisibility(View.GONE);
        	LinearLayout lay =(LinearLayout)findViewById(_value);
        	AdView myAdview = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        	lay.addView(myAdview);
    		myAdview.loadAd(new AdRequest());    		
    	}
    }
 
}
