/*
 * Binds Item objects to rows of the layout given at construction, reusing a recycled row when one
 * is passed. Each row gets a thumbnail, a title, a description and a labelled date, all read by
 * position from the list kept in item, which is the same list handed to the superclass.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.Item;
import com.androidquery.AQuery;

import java.util.ArrayList;

public class mainlistArrayAdapter extends ArrayAdapter<Item>  {
	public ArrayList<Item> item = null;
	private int _resourceId;
	private Context ctx;
	private AQuery aq;
		
	public mainlistArrayAdapter(Context context, int textViewResourceId, ArrayList<Item> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		item = objects;
		ctx = context;
		aq = new AQuery(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try{
			if(row == null){
				LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row is inflated only when no recycled one is supplied; later binds reuse
				// it and just look up its child views again.
				row = li.inflate(_resourceId, null);
			}

			ImageView imgView = (ImageView) row.findViewById(R.id.row_entry_image);			
			TextView title = (TextView) row.findViewById(R.id.row_textTitle);
			TextView desc = (TextView) row.findViewById(R.id.row_textContent);
			TextView pubDate = (TextView) row.findViewById(R.id.row_pubDate);
			// The image is requested by URL through AQuery, while the texts are set at once on the
			// looked-up views.
			if(item != null){
				aq.id(imgView).image(item.get(position).GetThImg());
				title.setText(item.get(position).GetTitle());
				desc.setText(item.get(position).GetDesc());
				pubDate.setText("Tarih: "+ item.get(position).GetPubDate());
			}
		}
		catch (Exception e) {
			Log.e("kartalhaber.handler-customArrayAdaptor.getView", e.toString());
			row = null;
		}
		return row;
	}
		
}
