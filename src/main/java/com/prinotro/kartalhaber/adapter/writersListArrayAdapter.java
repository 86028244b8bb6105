/*
 * Binds each Writers entry of a list to a row view: a recycled or newly inflated row gets the
 * writer's image loaded by AQuery from its link, plus its name and its GetLastText text in two
 * labels.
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
import com.prinotro.kartalhaber.model.Writers;
import com.androidquery.AQuery;

import java.util.ArrayList;

public class writersListArrayAdapter extends ArrayAdapter<Writers> {
	private int _resourceId;
	private AQuery aq;
	private Context ctx;

	public ArrayList<Writers> writersList = null;

	/**
	 * The id passed as textViewResourceId is the whole row layout, which getView inflates, and the
	 * list reference is kept so rows can be looked up by position.
	 */
	public writersListArrayAdapter(Context context, int textViewResourceId,	ArrayList<Writers> objects) {
		super(context, textViewResourceId, objects);
		this._resourceId = textViewResourceId;
		this.writersList = objects;
		ctx=context;
		aq=new AQuery(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
		{
			LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = li.inflate(_resourceId, parent, false);
		}
		TextView name = (TextView)row.findViewById(R.id.writer_name_row_text);
		ImageView imgView = (ImageView)row.findViewById(R.id.writer_row_image);
		TextView titlem = (TextView)row.findViewById(R.id.writer_title_row_text);
		Writers w=null;
		// A null or empty list leaves w null, so the row comes back with its views untouched.
		if(writersList!=null && writersList.size()!=0)
			w = writersList.get(position);
		if (w!=null)
		{
			aq.id(imgView).image(w.GetImageLink());
			name.setText(w.GetName());
			titlem.setText(w.GetLastText());
		}

		return row;
	}

}
