/*
 * Fills one list row per BjkSound entry. getView reuses a recycled row or inflates the layout
 * resource given to the constructor, then copies the entry's name, description and time into three
 * text views and passes its logo value to AQuery for the image view.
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
import com.prinotro.kartalhaber.model.BjkSound;
import com.androidquery.AQuery;

import java.util.ArrayList;

public class bjkSongLVArrayAdapter extends ArrayAdapter<BjkSound> {
	private Context ctx;
	private int _resourceId;
	/**
	 * Built once from the constructor's context and reused for the image of every row.
	 */
	private AQuery aq;
	public ArrayList<BjkSound> soundList = null;
	
	public bjkSongLVArrayAdapter(Context context, int textViewResourceId,ArrayList<BjkSound> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		soundList = objects;
		ctx = context;
		this.aq = new AQuery(ctx);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		
		// A null convertView means there is no row to recycle; inflating with the parent and false
		// takes the parent's layout params without attaching the row, since the ListView attaches
		// it itself.
		if (row == null) {
			LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = li.inflate(_resourceId, parent, false);
		}
		
		TextView title = (TextView) row.findViewById(R.id.song_title);
		TextView desc = (TextView) row.findViewById(R.id.song_desc);
		TextView duration = (TextView) row.findViewById(R.id.song_duration);
		ImageView imgView = (ImageView) row.findViewById(R.id.list_image);
		BjkSound bjk = null ;
		
		// An empty list leaves bjk null, so the row is returned with whatever text and image it
		// held before.
		if(soundList.size() != 0){
			bjk = soundList.get(position);
		}
		
		if(bjk != null){
			aq.id(imgView).image(bjk.GetLogo());
			title.setText(bjk.GetName());
			desc.setText(bjk.GetDesc());
			duration.setText(bjk.GetTime());
		}
		return row;
	}
}
