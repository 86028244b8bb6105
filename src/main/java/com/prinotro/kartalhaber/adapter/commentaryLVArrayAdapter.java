/*
 * Turns commentary entries into rows showing the minute, the text and an icon picked from the
 * entry's type code. getView inflates a row only when no recycled one is offered. It caches the
 * row's three views in a ViewHolder stored as the row's tag, so a recycled row skips the
 * findViewById lookups. The chosen icon resource passes through the picture field, which getView
 * resets on each bind.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.commentary;

import java.util.ArrayList;

public class commentaryLVArrayAdapter extends ArrayAdapter<commentary> {
	private Context ctx;
	private int _resourceId;
	public ArrayList<commentary> item = null;
	/**
	 * Scratch value that is written and read within a single getView call.
	 */
	private int picture;
	private LayoutInflater li;

	public commentaryLVArrayAdapter(Context context, int textViewResourceId,ArrayList<commentary> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		item = objects;
		ctx = context;
		li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Attached to the row as its tag when the row is inflated, and read back when the row is
	 * recycled.
	 */
	static class ViewHolder {
		TextView time;
		TextView commentary;
		ImageView icon;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		ViewHolder holder;
		
		// Inflated with a null root, so the root layout params from the XML are not applied here.
		if (row == null) {
			holder = new ViewHolder();
			row = li.inflate(_resourceId, null);	
			holder.time = (TextView) row.findViewById(R.id.commentary_min);
			holder.commentary = (TextView) row.findViewById(R.id.commentary_comm);
			holder.icon = (ImageView) row.findViewById(R.id.commentary_type_icon);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
				
		commentary comment = null ;
		
		// A non-null list is expected to hold position, since the ListView only asks for positions
		// below the adapter's count, which comes from the same list.
		if(item != null){
			comment = item.get(position);
		}
		
		if(comment != null){
			// A minute of 12 shows as 12'.
			holder.time.setText(new StringBuilder().append(comment.GetMinute()).append("'").toString());
			holder.commentary.setText(comment.GetCommentary());
			
			// A type outside these five shows no icon.
			picture = 0;
			if(comment.GetType().equals("0")){ 	 //İlk Dakika
				picture = R.drawable.comm_shoes;
			} else if (comment.GetType().equals("1")) { //Gol atmak
				picture = R.drawable.comm_goal;
			} else if (comment.GetType().equals("7")) { //Gol kaçırmak 
				picture = R.drawable.comm_goalkeaper;
			} else if (comment.GetType().equals("62")) { // Sarı kartlar
				picture = R.drawable.comm_yello_card;
			} else if (comment.GetType().equals("63")) { // Kirmizi kartlar
				picture = R.drawable.comm_red_card;
			}
							
			// The icon is set on every bind, even to 0, so a recycled row drops the icon of the
			// entry it showed before.
			holder.icon.setImageResource(picture);

		}
		return row;
	}
	
}
