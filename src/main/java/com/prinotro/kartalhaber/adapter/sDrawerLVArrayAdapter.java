/*
 * Binds WritersText entries to rows that show a title and a labelled publication date, inflating a
 * row only when no recycled one is given. Any exception during binding is logged, and null is
 * returned in place of the row.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.WritersText;

import java.util.List;

public class sDrawerLVArrayAdapter extends ArrayAdapter<WritersText>{
	public List<WritersText> item = null;
	private int _resourceId;
	private Context ctx;
		
	public sDrawerLVArrayAdapter(Context context, int textViewResourceId, List<WritersText> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		item = objects;
		ctx = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try{
			if(row == null){
				LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = li.inflate(_resourceId, null);
			}
			
			TextView pubDate = (TextView) row.findViewById(R.id.sd_listview_pubDate);
			TextView title = (TextView) row.findViewById(R.id.sd_listview_title);
			
			// Both texts are read by position from the list kept in item, which is the same list
			// handed to the superclass.
			if(item != null){
				// The date carries the same fixed label prefix as the main list rows.
				String DateData = "Tarih: "+ item.get(position).GetPubDate();				
				title.setText(item.get(position).GetTitle());
				pubDate.setText(DateData);
			}			
		}
		catch (Exception e) {
			Log.e("kartalhaber.handler-sDrawerLVArrayAdapter.getView", e.toString());
			row = null;
		}
		
		return row;
	}

}
