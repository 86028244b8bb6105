/*
 * Shows a title-less dialog with one historic footballer's picture, name and biography. The data
 * comes from a URL built from the load_one_unutulmaz string resource plus the given suffix.
 * ActivityLaunchThread posts initViews to the UI thread and parses the data with the shared
 * xmlParser on its own thread. It then posts a runnable that adds the ad banner, binds the close
 * button and fills the views.
 */
package com.prinotro.kartalhaber.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.xmlParser;
import com.prinotro.kartalhaber.model.historyFootballer;
import com.androidquery.AQuery;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class historyFootballerDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Static, so the suffix given to the most recently built instance is the one every instance
	 * reads in defineObjects.
	 */
	public static String o_url;
	private Activity _act;
	private Context _ctx;
	private Button _close;
	private xmlParser xp;
	private historyFootballer hf;
	private AQuery _aq;
	private TextView _name,_content;
	private ImageView _picture;

	public historyFootballerDialog(Context context,String p_url,Activity p_act) {
		super(context);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_history_footballer);
	    o_url=p_url;
	    _act=p_act;	 
	    _ctx=context;
	    _aq=new AQuery(_ctx);
	    xp = xmlParser.getInstance(_ctx);
	    new ActivityLaunchThread().start();
	}
	public void loadAds()
	{
		LinearLayout lay = (LinearLayout) findViewById(R.id.lay_ads_d_footballer);
		AdView myAdview = new AdView(_act, AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID"); // _act:Activity
	    lay.addView(myAdview);
	    AdRequest req = new AdRequest();
	    myAdview.loadAd(req);
	}
	public void initViews()
	{
		_close = (Button) findViewById(R.id.Btn_Close);
		_name = (TextView) findViewById(R.id.his_fot_name);
		_content = (TextView) findViewById(R.id.his_fot_content);		 
		_picture = (ImageView) findViewById(R.id.his_fot_picture);
	}
	public void bindEvents()
	{
		_close.setOnClickListener(this); 
	}
	public void defineObjects()
	{
		 // Runs on the worker thread; a null result is retried once with the same URL, and a
		 // second null leaves hf null.
		 hf = xp.setHFootballerXML(_ctx.getString(R.string.load_one_unutulmaz)+ o_url);
         if (hf == null)
             hf = xp.setHFootballerXML(_ctx.getString(R.string.load_one_unutulmaz) + o_url);		
	}
	public void fillViews()
	{
		// With no data the views keep their layout defaults, and the close button still works
		// because bindEvents runs before this.
		if (hf == null)
			return;
        // AQuery loads the picture from the GetPic link into the image view.
        _aq.id(_picture).image(hf.GetPic());
        _name.setText(hf.GetName());
        _content.setText(hf.GetBio());        
	}
	@Override
	public void onClick(View v) {

		if(v==_close)
        {
            this.dismiss();   
        }
	}
	class ActivityLaunchThread extends Thread {
    	
		ProgressDialog pDialog;

	    public void run() {           
	        // views on the UI thread, data loading here, then fill views on the UI thread
	    	_act.runOnUiThread(onPreExecute);
	        // Runs directly on this worker thread, between the two UI posts; the UI thread's queue
	        // keeps initViews ahead of the post-load runnable.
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
	        	// pDialog is dismissed and cleared only when present and showing; a dismiss
	        	// failure is logged, so ads, binding and filling still follow.
	        	if (pDialog != null && pDialog.isShowing()) {
	        		try{
	                pDialog.dismiss();
	                pDialog = null;
	        		}
	        		catch(Exception ex)
	        		{
	        			Log.e("historyFootballerDialog-ActivityLaunchThread.onPostExecute",ex.toString());
	        		}
	            }
	        	loadAds();
	        	bindEvents();	        	
	        	fillViews();
	        }
	    };
	}	
}
