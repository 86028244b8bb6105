/*
 * Draws a league table from a list of Teams. Each row gets a background chosen by its rank band, a
 * rank number taken from its position, status and team logos resolved through Teams lookups, and
 * played and points counts. Both getCount and getItem read the list passed to the constructor
 * directly.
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
import com.prinotro.kartalhaber.model.Teams;

import java.util.ArrayList;

public class pointchartListArrayAdapter extends ArrayAdapter<Teams> {
	public ArrayList<Teams> item = null;
	private int _resourceId;
	private Context ctx;
	
	public pointchartListArrayAdapter(Context context, int textViewResourceId, ArrayList<Teams> objects ) {
		super(context, textViewResourceId, objects);		
		_resourceId = textViewResourceId;		
		item = objects;
		ctx = context;
	}
	
	static class ViewHolder	{
		TextView status;
		TextView teamName;
		TextView played;
		TextView points;
		ImageView teamLogo;
		ImageView statuLogo;
	}
	
	@Override
	public int getCount() {
		return item.size();
	}
	
	@Override
	public Teams getItem(int positon){
		return item.get(positon);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		
		if(row == null){
			// The inflater is fetched only when a new row must be built; recycled rows skip
			// inflation.
			LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = li.inflate(_resourceId, null);
		}
		
		TextView status = (TextView) row.findViewById(R.id.teamStatus);
		TextView teamName = (TextView) row.findViewById(R.id.team_name);
		TextView played = (TextView) row.findViewById(R.id.team_played);
		TextView points = (TextView) row.findViewById(R.id.team_point);
		ImageView teamLogo = (ImageView) row.findViewById(R.id.team_logo);
		ImageView statuLogo = (ImageView) row.findViewById(R.id.team_status_image);		
				
		Teams t = null;
		if(item != null)
			t = item.get(position);
		
		if(t!=null) {
			// Bands by zero-based position: 0 to 2 use puan_bg, 3 uses puan_bg_4, 4 to 14 use
			// puan_bg_5_15, and 15 and above use puan_bg_16_18. For example, position 14 (rank 15)
			// falls in the 5_15 band.
			if(position < 3)
				row.setBackgroundResource(R.drawable.puan_bg);
			else if (position == 3)
				row.setBackgroundResource(R.drawable.puan_bg_4);
			else if (position > 14)
				row.setBackgroundResource(R.drawable.puan_bg_16_18);
			else
				row.setBackgroundResource(R.drawable.puan_bg_5_15);
			
			// The rank shown is position plus one, so the first row reads 1; it comes from the
			// list order, not from the team data.
			int statu = position + 1;
			// Both logo resource ids come from Teams lookups, keyed by the team's status and by
			// its name.
			statuLogo.setImageResource(t.GetStatusLogo(t.getStatu()));
			teamLogo.setImageResource(t.GetTeamLogo(t.GetName()));			
			status.setText(Integer.toString(statu));
			teamName.setText(t.GetName());
			played.setText(Integer.toString(t.GetPlayed()));
			points.setText(Integer.toString(t.GetPoint()));
			
		}

			
		return row;
	}
	
}
