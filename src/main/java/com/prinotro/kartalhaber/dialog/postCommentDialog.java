/*
 * Collects a name, title and comment text and posts them as a form to the selected news item's
 * comment link. The item and the running flag are copied from commentsActivity statics when the
 * dialog is built. onClick checks the field lengths. SendComment then shows the shared progress
 * dialog and runs postData off the UI thread. When it finishes, it shows the server's status
 * message in an alert, or a retry toast. postData either leaves the alert field null or builds it,
 * and onPostExecute decides what to show from it.
 */
package com.prinotro.kartalhaber.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.commentsActivity;
import com.prinotro.kartalhaber.model.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;

public class postCommentDialog extends Dialog implements View.OnClickListener {

    private Button closeBtn,postButton;
    private Item item;
    private Context _ctx;
    private String s_response,s_name,s_title,s_text;
    private boolean _isRunning;
    private EditText c_name,c_text,c_title;
    private AlertDialog.Builder alert;
	public postCommentDialog(Context context) {
		super(context);
	    _ctx=context;
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_post_comment);
        closeBtn = (Button) findViewById(R.id.Btn_Close_post);
        postButton = (Button) findViewById(R.id.post_c_send);
        c_name = (EditText) findViewById(R.id.post_c_name);
        c_text = (EditText) findViewById(R.id.post_c_comment);
        c_title = (EditText) findViewById(R.id.post_c_title);
        postButton.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // Captured once here, so a later change to commentsActivity.isRunning or selectedItem does
        // not affect this dialog.
        _isRunning=commentsActivity.isRunning;        
        item=commentsActivity.selectedItem;
	}

	@Override
	public void onClick(View v) {
		
		if(v==postButton)	
		{
			s_name = c_name.getText().toString();
			s_title = c_title.getText().toString();
			s_text = c_text.getText().toString();
		    int nameSize = c_name.getText().length();
		    int titleSize = c_title.getText().length();
		    int textSize = c_text.getText().length();
		    // Each field needs at least 4 characters; for example, a 3-character name gets the
		    // too-short toast and nothing is sent.
		    if(nameSize<4 || titleSize<4 || textSize<4)
		    {
		    	Toast.makeText(_ctx, "Herbir alan en az 4 karakter içermelidir", Toast.LENGTH_LONG).show();	
		    }
		    else if(nameSize >= 70 || titleSize >= 70 || textSize >= 1000)
		    {
		    	Toast.makeText(_ctx, "Çok fazla karakter içeriyor.", Toast.LENGTH_LONG).show();
		    }
		    else
		    {
		    	// A new task is started for each valid click, and each one reads the s_ fields set
		    	// just above.
		    	new SendComment(_ctx).execute();
		    }
		}
		else if(v==closeBtn)
		{
			 this.dismiss();
		}		
	}

	public void postData() {

	     // A new post starts without the previous post's alert.
	     alert = null;
	     HttpClient httpclient = new DefaultHttpClient();
	     HttpPost httppost = new HttpPost(item.GetPostLink());
	     try {
	         // The six fields are the item's values under scret, ID and KAT and the user's input
	         // under ad, baslik and yorm, URL-encoded as UTF-8.
	         List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
	         nameValuePairs.add(new BasicNameValuePair("scret", item.GetScret()));
	         nameValuePairs.add(new BasicNameValuePair("ID", item.GetNEWSid()));
	         nameValuePairs.add(new BasicNameValuePair("KAT", item.GetKat()));
	         nameValuePairs.add(new BasicNameValuePair("ad", s_name));
	         nameValuePairs.add(new BasicNameValuePair("baslik", s_title));
	         nameValuePairs.add(new BasicNameValuePair("yorm", s_text));
	         httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	
	         HttpResponse response = httpclient.execute(httppost);
	         s_response = EntityUtils.toString(response.getEntity());
	         
	         // the server reports the result in the first div with class 'infos'
	         HtmlCleaner mc = new HtmlCleaner();
	         Object[] nodes = mc.clean(s_response).evaluateXPath("//div[@class='infos']");
	         if(nodes.length > 0)
	         {
	        	 TagNode resultNode = (TagNode) nodes[0];
	        	 // The div's text becomes the alert message as it is.
	        	 String stats = resultNode.getText().toString();
	        	 String _title = "Durum";
	        	 String _msg = stats;
	        	 // Only the builder is prepared here, off the UI thread; onPostExecute shows it on
	        	 // the UI thread.
	        	 alert = new AlertDialog.Builder(_ctx);
	    		 alert.setTitle(_title).setMessage(_msg).setCancelable(false).setNeutralButton(_ctx.getString(R.string.ok),
	    	                new DialogInterface.OnClickListener() {
	    	                    // The empty handler adds no action; pressing the button just
	    	                    // closes the alert, as dialog buttons do by default.
	    	                    public void onClick(DialogInterface dialog, int id) {
	    	                    	
	    	                    }
	    	                });
	    		 
	         }
	     } catch (ClientProtocolException e) {
	     } catch (IOException e) {
	     } catch (XPatherException e) {
				e.printStackTrace();
		 }
	}	


	class SendComment extends AsyncTask<String, Void, Void> {
		Context as_cont;
		public SendComment(Context ctx_)
		{
			as_cont=ctx_;
		}
    	protected void onPreExecute() {
    		// The progress dialog lives in a static field of commentsActivity, so this replaces
    		// whatever dialog that field held.
    		commentsActivity.pDialogRefresh = new ProgressDialog(as_cont);
    		commentsActivity.pDialogRefresh.setMessage(as_cont.getString(R.string.post_comment));
    		commentsActivity.pDialogRefresh.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		commentsActivity.pDialogRefresh.setCanceledOnTouchOutside(false);
    		// Shown only when commentsActivity was running when this dialog was built.
    		if(_isRunning)
    			commentsActivity.pDialogRefresh.show();
    	}

    	@Override
    	protected Void doInBackground(String... params) {
			// Runs on the AsyncTask worker thread; the params are not used.
			postData();
    		return null;
    	}
    	@Override
    	protected void onPostExecute(Void result) {
    		// With the flag false nothing is shown after posting, neither the alert nor the toast.
    		if(_isRunning)
    		{ 
    			if (commentsActivity.pDialogRefresh != null && commentsActivity.pDialogRefresh.isShowing()) {
    				try{
                    commentsActivity.pDialogRefresh.dismiss();
    				}
    				catch(Exception ex)
    				{
    					Log.e("postCommentDialog-ActivityLaunchThread.onPostExecute",ex.toString());
    				}
                }
                
                // alert stays null when the request failed or the response had no 'infos' div;
                // then the user is told to try again.
                if(alert!=null)
                 alert.show(); 
                else
                 Toast.makeText(_ctx, "Bir sorun oluştu. Tekrar deneyiniz.", Toast.LENGTH_LONG).show();
    		}
    	}
    }
}
