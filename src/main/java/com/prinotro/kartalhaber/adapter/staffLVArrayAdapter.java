/*
 * Lists Staff members grouped under position headings. Each row shows a flag and a photo loaded
 * from URLs through AQuery, a name and a number, plus a heading view that is visible only on the
 * first row of each run of equal positions. The headings therefore follow the order of the list
 * passed in.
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
import com.prinotro.kartalhaber.model.Staff;
import com.androidquery.AQuery;

import java.util.ArrayList;

public class staffLVArrayAdapter extends ArrayAdapter<Staff> {
	public ArrayList<Staff> sList = null;
	private int _resourceId;
	private Context _ctx;
	private LayoutInflater li;
	private AQuery _aq;
	
	public staffLVArrayAdapter(Context context, int textViewResourceId, ArrayList<Staff> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		sList = objects;
		_ctx = context;
		li = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_aq = new AQuery(_ctx);
	}
	
	/**
	 * Child views cached in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder{
		ImageView flag;
		ImageView picture;
		TextView name;
		TextView number;
		TextView position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		if(row == null){
			holder = new ViewHolder();
			row = li.inflate(_resourceId, null);
			holder.flag = (ImageView) row.findViewById(R.id.staff_player_flag);
			holder.picture = (ImageView) row.findViewById(R.id.staff_player_pic);
			holder.name = (TextView) row.findViewById(R.id.staff_player_name);
			holder.number = (TextView) row.findViewById(R.id.staff_number);
			holder.position = (TextView) row.findViewById(R.id.st_separator);
			row.setTag(holder);
		}else holder = (ViewHolder) row.getTag();
				
		Staff s = sList.get(position);		
		if(s != null){
			// For positions A, A, B, the heading shows on rows 0 and 2. Visibility is set both
			// ways on every bind because recycled rows keep their previous state.
			if (position == 0){
				holder.position.setVisibility(View.VISIBLE);
				holder.position.setText(s.GetPosition());
			}else{
				Staff st = sList.get(position-1);
				String pos1 = s.GetPosition();
				String pos2 = st.GetPosition();
				if (pos1.equals(pos2)) holder.position.setVisibility(View.GONE);
				else {
					holder.position.setVisibility(View.VISIBLE);
					holder.position.setText(s.GetPosition());					
				}
			}
			
			// The country value is handed to AQuery as the flag image's source, and the picture
			// value is handed over in the same way for the photo.
			_aq.id(holder.flag).image(s.GetCountry());
			_aq.id(holder.picture).image(s.GetPic());
			holder.name.setText(s.GetName());
			holder.number.setText(s.GetNumber());
			
		}
		
		return row;
	}

}
