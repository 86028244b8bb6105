/*
 * Binds comment entries to list rows and sends like and unlike votes for them. For each bound
 * entry, getView sets click listeners on the two vote images, and each listener builds a vote URL
 * from the entry's GetID value. A click calls sendVote, which runs postVote on a new thread.
 * postVote fetches and parses the response page and maps its text to a message, and showMessage
 * posts that message as a toast on the main looper. The count, the items and the ids all come
 * straight from the item list the constructor stores.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.comments;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

public class commentsListViewAdapter extends ArrayAdapter<comments> {
	private Context ctx;
	private int _resourceId;
	public ArrayList<comments> item = null;
	private LayoutInflater li;
	/**
	 * One holder field shared by all getView calls; each call overwrites it with the holder of the
	 * row it binds.
	 */
	ViewHolder holder = null;
	protected ListView mListView;
	
	public commentsListViewAdapter(Context context, int textViewResourceId, ArrayList<comments> objects,ListView lv) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		item = objects;
		ctx = context;
		mListView = lv;
		li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		// Counts the list passed to the constructor, which is the same list handed to
		// ArrayAdapter.
		return item.size();
	}

	@Override
	public comments getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when entries before it are
		// added or removed.
		return position;
	}

	static class ViewHolder {
		TextView c_title;
		TextView c_date;
		TextView c_like;
		TextView c_unlike;
		TextView c_name;
		TextView c_text;
		private ImageView like;
		private ImageView unlike;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		
		comments c = null;
		
		if (row == null) {	
			// Inflated with a null root, so the root layout params from the XML are not applied
			// here.
			row = li.inflate(_resourceId, null);
			
			holder = new ViewHolder();
			holder.c_title = (TextView) row.findViewById(R.id.comment_title);
			holder.c_date = (TextView) row.findViewById(R.id.comment_date);
			holder.c_like = (TextView) row.findViewById(R.id.comment_like);
			holder.c_unlike = (TextView) row.findViewById(R.id.comment_unlike);
			holder.c_text = (TextView) row.findViewById(R.id.comment_text);
			holder.c_name = (TextView) row.findViewById(R.id.comment_name);
			holder.like = (ImageView) row.findViewById(R.id.comm_ok_vote_pic);
			holder.unlike = (ImageView) row.findViewById(R.id.comm_unlike_vote_pic);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
	    
		if(item != null){
			c = item.get(position);
		}
		
		if(c != null){
			holder.c_name.setText(c.GetName());
			holder.c_title.setText(c.GetTitle());
			holder.c_date.setText(c.GetDate());
			holder.c_like.setText(c.GetLike());
			holder.c_unlike.setText(c.GetUnLike());
			holder.c_text.setText(c.GetComment());
			
			// Declared final so the two listeners below can still use the id when they are clicked
			// later.
			final String id = c.GetID();

			// New listeners are built on every bind and replace those of a recycled row, so a
			// click votes for the entry the row now shows.
			View.OnClickListener likeClickListener = new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {  
		        	
		        	// For an id of 42, the page name is Like-42- followed by the same fixed suffix
		        	// that the unlike URL uses.
		        	String url = "http://www.news-portal.example/Like-"+id+"-64077.73698555096.html"; 
		        	sendVote(url);
		        }
		    };
		    
		    View.OnClickListener unlikeClickListener = new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {  
		        	
		        	String url = "http://www.news-portal.example/Unlike-"+id+"-64077.73698555096.html"; 
		        	sendVote(url);
		        }
		    };		                
		    
		    holder.like.setOnClickListener(likeClickListener);
		    holder.unlike.setOnClickListener(unlikeClickListener);
		}
		
		return row;
	}
	
	/**
	 * Sends the vote on a thread of its own, since it goes over the network; a failure shows the
	 * try-again message.
	 */
	void sendVote(final String p_url) {
		// Each call starts its own thread, so repeated taps send repeated requests.
		new Thread() {
			public void run() {
				try {
					postVote(p_url);
				} catch (IOException e) {
					e.printStackTrace();
					showMessage("Lütfen daha sonra tekrar deneyiniz...");
				}
			}
		}.start();
	}

	/**
	 * Opens the vote URL, parses the page with HtmlCleaner and maps its plain text to a message.
	 * An IOException goes back to sendVote, which shows the try-again message.
	 */
	public void postVote(String p_url) throws IOException{
		
		HtmlCleaner hc = new HtmlCleaner();
		URL url = new URL(p_url);
		URLConnection conn = url.openConnection();
		InputStream is = conn.getInputStream();
		TagNode rootNode = hc.clean(is);
		is.close();
		
		// The whole text of the cleaned page is compared with equals, so any extra text, such as
		// whitespace, sends it to the final branch.
		String stats = rootNode.getText().toString();
		String message;
		if(stats.equals("UnValid")){
			message = "Lütfen daha sonra tekrar deneyiniz...";
		} else if (stats.equals("YouOut")){
			message = "Daha önce oy verdiniz...";
		} else if (stats.equals("NoYorum")){
			message = "Yorum bulunamadi...";
		} else if (stats.equals("YouIn")){
			message = "Oyunuz Eklendi...";
		} else {
			message = "Lütfen daha sonra tekrar deneyiniz...";
		}
		
		showMessage(message);
	}

	/** Shows the message on the UI thread, where the vote thread cannot make a toast. */
	void showMessage(final String p_message) {
		// The Handler is built on the main looper, so the calling thread does not need a Looper of
		// its own.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(ctx, p_message,Toast.LENGTH_SHORT).show();
			}
		});
	}
}
