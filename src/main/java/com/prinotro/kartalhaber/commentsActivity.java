/*
 * Shows the comments of the static selectedItem in pages of ten, fetched from an XML address built
 * from a string resource, the item's link and "&p=" with the page number. The first page comes
 * through the base launch thread; the "Öncekiler" footer button appends the next page with
 * loadMoreListView, and the refresh image reloads page 1 with refreshThread. Each thread posts a
 * progress dialog to the UI thread, fetches on its own thread while updating currentPage,
 * commentsList, cla and totalPage, then posts the adapter swap. The write footer opens
 * postCommentDialog, and the header images navigate to other screens.
 */
package com.prinotro.kartalhaber;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotro.kartalhaber.adapter.commentsListViewAdapter;
import com.prinotro.kartalhaber.dialog.postCommentDialog;
import com.prinotro.kartalhaber.model.Item;
import com.prinotro.kartalhaber.model.comments;

import java.util.ArrayList;

public class commentsActivity extends baseActivity
{
	private ListView lv;
	/**
	 * Static, so it reflects the most recent comments screen; it decides whether progress dialogs
	 * are shown and dismissed, and is set true before the launch thread only when a connection
	 * exists.
	 */
	public static boolean isRunning = false;
	private ArrayList<comments> commentsList;
	private Context _ctx;
	private Button moreButton;
	private Button writeButton;
	private commentsListViewAdapter cla;
	/**
	 * Pages count from 1; loadMoreListView increments it and refreshThread sets it back to 1.
	 */
	private int currentPage=1;
	/**
	 * Must be set before this activity starts: defineObjects and both threads read its link and
	 * comment count without a null check.
	 */
	public static Item selectedItem;
	public ProgressDialog pDialog;
	public static ProgressDialog pDialogRefresh;
	public ProgressDialog pDialogRefreshAllComments;
	public ImageView top_refreshImage;
	public ImageView top_mainPage;
	public ImageView top_fixturePage;
	public ImageView top_pointChartPage;
	public View.OnClickListener customClick= new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            if(v == top_refreshImage)
            {
                new refreshThread().start();
                // bindEvents assigns the same listener again to every button and header image.
                bindEvents();                
            }
        	else if (v == top_mainPage)
        	{
        		Intent intent = new Intent (_ctx, firstMenu.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		finish();        		
        	}        	
        	else if (v == top_fixturePage)
        	{
        		Intent intent = new Intent (_ctx, fixtureActivity.class);
        		startActivity(intent);
        	}
        	else if (v == top_pointChartPage)
        	{
        		Intent intent = new Intent (_ctx, pointChartActivity.class);
        		startActivity(intent);
        	}
            else if(v==moreButton)
            {
                // Each tap starts a new thread; onPreExecute hides the button when the page about
                // to load is the last one.
                new loadMoreListView().start(); 

            }
            else if(v==writeButton)
            {
            postCommentDialog pd = new postCommentDialog(_ctx);
            pd.show();
            }
        }
    };
	
	private String URL;
	/**
	 * Page count from the item's comment count at ten per page: 25 comments gives ceil(2.5) = 3.
	 */
	private double totalPage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		_ctx = this;
		if(o_Controller.isInternetConn())
		{
			isRunning = true;
			new ActivityLaunchThread
				(_ctx, getString(R.string.load_comments), isRunning, R.id.lay_ads_comments).start();
		}
		else
		{
			ShowAlert (getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message ), true, _ctx, this);
		}
	}
	
	@Override
	public void onStop ()
	{
		super.onStop();
		isRunning = false;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		isRunning = false;
		// Dismissing here keeps no progress dialog on screen once the activity leaves the
		// foreground; the threads then skip their own dismissal because isRunning is false.
		if (pDialogRefresh != null && pDialogRefresh.isShowing())
			pDialogRefresh.dismiss();
		if (pDialogRefreshAllComments != null && pDialogRefreshAllComments.isShowing())
			pDialogRefreshAllComments.dismiss();
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		isRunning = true;
	}

	@Override
	public void initViews()
	{
		lv = ((ListView)findViewById(R.id.comments_listview));
		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
		// The two footer buttons are created in code, not found in the layout, and get their
		// labels in fillViews.
		moreButton = new Button(_ctx);
		writeButton = new Button(_ctx);
	}

	@Override
	public void bindEvents()
	{
	    moreButton.setOnClickListener(customClick);
	    writeButton.setOnClickListener(customClick);
	    top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
	}
	
	@Override
	public void defineObjects()
	{
		// For the first page the address ends in "&p=1". An empty result is fetched once more, and
		// the adapter is built only for a non-empty list.
		String ur = _ctx.getString(R.string.bjk_comments_xml) +selectedItem.GetLink() + "&p=" + Integer.toString(currentPage);
		commentsList = xmlParse.setCommentXML(ur);
	    if(commentsList.size()==0)
	    	commentsList = xmlParse.setCommentXML(ur);
	    if(commentsList.size() != 0)
	    	cla = new commentsListViewAdapter
	    		(_ctx, R.layout.comments_listview_row, commentsList, lv);
	    // GetCommentNumber must be a numeric string, because Double.parseDouble throws otherwise.
	    totalPage = Math.ceil(Double.parseDouble(selectedItem.GetCommentNumber())/10);
	}
	
	@Override
	public void fillViews()
	{
		// With a single page, or totalPage 0 when there are no comments, the more button is hidden
		// at once.
		if(currentPage>=totalPage)
			moreButton.setVisibility(View.GONE);
		moreButton.setText("Öncekiler");
    	writeButton.setText("Yorum Yaz");
        // Footers are added before setAdapter, which older Android ListView versions require.
        lv.addFooterView(moreButton);
        lv.addFooterView(writeButton);
	   if(cla!=null)
		    lv.setAdapter(cla);
	}
	
	class loadMoreListView  extends Thread {
		int currentPosition;
 
        Runnable onPreExecute = new Runnable() {
            public void run() {
                totalPage = Math.ceil(Double.parseDouble(selectedItem.GetCommentNumber())/10);
                // Checked before doInBackground increments the page: on page 2 of 3, 2+1 >= 3
                // hides the button because the page now loading is the last.
                if(currentPage+1>=totalPage)
                      moreButton.setVisibility(View.GONE);
                       
                pDialog = new ProgressDialog(_ctx);
                pDialog.setMessage("Yükleniyor...");
                pDialog.setIndeterminate(true);
                pDialog.setCancelable(false);
                if(!pDialog.isShowing())
                     pDialog.show();
                }
        };
 
        Runnable doInBackground = new Runnable() {
            public void run() {
                currentPage = currentPage +1;
                URL = _ctx.getString(R.string.bjk_comments_xml) + selectedItem.GetLink()+"&p="+Integer.toString(currentPage);
                ArrayList<comments> newItems = xmlParse.setCommentXML(URL);
                // A copy, so the list the shown adapter reads is not changed off the UI thread.
                commentsList = new ArrayList<comments>(commentsList);
                commentsList.addAll(newItems);
                // The position is read before the adapter is replaced so onPostExecute can return
                // the user to about the same row.
                currentPosition = lv.getFirstVisiblePosition();
                cla = new commentsListViewAdapter
                		(_ctx, R.layout.comments_listview_row, commentsList, lv);
            }
        };
 
        Runnable onPostExecute = new Runnable() {
            public void run() {
            	lv.setAdapter(cla);
            	// The list is placed one row below the remembered first visible row, with that row
            	// at the top edge.
            	lv.setSelectionFromTop(currentPosition + 1, 0);         
                if (isRunning && pDialog != null && pDialog.isShowing()) 
                {
                	try
                	{
                		pDialog.dismiss();
                	    pDialog = null;
                	}
                	catch (Exception e) 
                	{
                		Log.e("commentsAct-loadMoreListView.onPostExecute", e.toString());
					}
                }
            }
        };
 
        public void run() {
            runOnUiThread(onPreExecute);
            doInBackground.run();
            runOnUiThread(onPostExecute);
        }
    }
	
	/**
	 * Discards paging, reloads page 1 and recomputes totalPage. The old list is dropped, not
	 * cleared, so the shown one stays whole until the new adapter replaces it.
	 */
	class refreshThread  extends Thread
	{
        Runnable onPreExecute = new Runnable() 
        {
            public void run() 
            {
            	pDialogRefreshAllComments = 
	            	new ProgressDialog(_ctx);
            	pDialogRefreshAllComments
	            	.setMessage(getString(R.string.refresh_comments));
            	pDialogRefreshAllComments.setProgressStyle
            	(ProgressDialog.STYLE_SPINNER);
            	pDialogRefreshAllComments.setCanceledOnTouchOutside(false);
                if(isRunning)
                	pDialogRefreshAllComments.show();
            }
        };
 
        Runnable doInBackground = new Runnable() {
            public void run() 
            {
            	currentPage = 1;
        		String ur = _ctx.getString(R.string.bjk_comments_xml) +selectedItem.GetLink() + "&p=" + Integer.toString(currentPage);
		        commentsList = xmlParse.setCommentXML(ur);
            	if(commentsList.size() == 0)
            		commentsList = xmlParse.setCommentXML(ur);
		        // If page 1 comes back empty twice, cla keeps its previous adapter and
		        // onPostExecute leaves the list as it was.
		        if(commentsList.size() != 0)
		        	cla = new commentsListViewAdapter
			    		(_ctx, R.layout.comments_listview_row, commentsList, lv);
		        totalPage = Math.ceil(Double.parseDouble(selectedItem.GetCommentNumber())/10);
         
            }
        };
 
        Runnable onPostExecute = new Runnable() {
            public void run() {
            	if(cla!=null)
            		lv.setAdapter(cla);        		        		
            	// Paging starts again at page 1, so older comments can be loaded again.
            	moreButton.setVisibility(currentPage>=totalPage ? View.GONE : View.VISIBLE);
                if (isRunning && pDialogRefreshAllComments != null && pDialogRefreshAllComments.isShowing()) 
                {
                	try
                	{
                		pDialogRefreshAllComments.dismiss();
                		pDialogRefreshAllComments = null;
                	}
                	catch (Exception e) 
                	{
                		Log.e("baseActivity-refreshThread.onPostExecute", e.toString());
					}
                }                
            }
        };
 
        public void run() {
            runOnUiThread(onPreExecute);
            doInBackground.run();
            runOnUiThread(onPostExecute);
        }
    }

}
