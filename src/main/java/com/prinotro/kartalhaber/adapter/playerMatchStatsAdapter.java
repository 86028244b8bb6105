/*
 * Renders one list holding two rankings back to back: positions 0 to 4 rank players by distance,
 * and positions 5 onward rank them by speed. Each section opens with a visible header row. A row
 * shows its rank, the player's name, the ranked value and a team logo chosen between the two
 * drawable ids passed in. The caller's list order decides which entries land in which section.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.playerStats;

import java.util.ArrayList;

public class playerMatchStatsAdapter extends ArrayAdapter<playerStats> {
	public ArrayList<playerStats> sList = null;
	private int _resourceId;
	private Context _ctx;
	private LayoutInflater li;
	/**
	 * Drawable resource ids shown for team id "1" and team id "2" respectively.
	 */
	private int hLogo,vLogo;
	
	public playerMatchStatsAdapter(Context context, int textViewResourceId, ArrayList<playerStats> objects, int home, int visitor) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		sList = objects;
		_ctx = context;
		li = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		hLogo = home;
		vLogo = visitor;
	}
	
	static class ViewHolder{
		ImageView logo;
		TextView number;
		TextView name;
		TextView distance;
		TextView speed;
		LinearLayout title;
		TextView rtitle;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		if(row == null){
			holder = new ViewHolder();
			row = li.inflate(_resourceId, null);
			holder.logo = (ImageView) row.findViewById(R.id.stats_team_logo);
			holder.name = (TextView) row.findViewById(R.id.stats_player_name);
			holder.number = (TextView) row.findViewById(R.id.runner_id);
			holder.distance = (TextView) row.findViewById(R.id.stats_player_run);
			holder.title= (LinearLayout) row.findViewById(R.id.stats_title);
			holder.rtitle= (TextView) row.findViewById(R.id.most_runners_title);
			row.setTag(holder);
		}
		else
			holder = (ViewHolder) row.getTag();
		
		playerStats p = null;
		if(sList != null)
			p = sList.get(position);
		
		if(p != null){
			// Position 0 opens the distance section with its header and rank 1.
			if (position == 0) {
				holder.rtitle.setText("En Çok Koşanlar");
				holder.title.setVisibility(View.VISIBLE);
				holder.number.setText(Integer.toString(position+1));
				holder.name.setText(p.GetName());
				holder.distance.setText(p.GetDistance());
				// Any team id other than "1" or "2" sets no logo, leaving whatever image the row
				// held before.
				if(p.GetTeamId().equals("1"))
					holder.logo.setImageResource(hLogo);
				else if(p.GetTeamId().equals("2"))
					holder.logo.setImageResource(vLogo);
			}
			else if(position == 5) {
				// Position 5 opens the speed section with its own header, and the rank restarts at
				// position minus 4, which is 1.
				holder.rtitle.setText("En Hızlılar");
				holder.title.setVisibility(View.VISIBLE);
				holder.number.setText(Integer.toString(position-4));
				holder.name.setText(p.GetName());
				holder.distance.setText(p.GetSpeed());
				if(p.GetTeamId().equals("1"))
					holder.logo.setImageResource(hLogo);
				else if(p.GetTeamId().equals("2"))
					holder.logo.setImageResource(vLogo);
			}
			else if (position >= 5) {
				// Only positions from 6 on reach here, since 5 is caught above. The header is
				// hidden and the rank continues, so position 7 shows 3.
				holder.rtitle.setText("En Hızlılar");
				holder.title.setVisibility(View.GONE);
				holder.number.setText(Integer.toString(position-4));
				holder.name.setText(p.GetName());
				holder.distance.setText(p.GetSpeed());
				if(p.GetTeamId().equals("1"))
					holder.logo.setImageResource(hLogo);
				else if(p.GetTeamId().equals("2"))
					holder.logo.setImageResource(vLogo);
			}
			else {
				// Positions 1 to 4 hide the header and show ranks 2 to 5 by distance.
				holder.title.setVisibility(View.GONE);
				holder.number.setText(Integer.toString(position+1));
				holder.name.setText(p.GetName());
				holder.distance.setText(p.GetDistance());	
				if(p.GetTeamId().equals("1"))
					holder.logo.setImageResource(hLogo);
				else if(p.GetTeamId().equals("2"))
					holder.logo.setImageResource(vLogo);
			} 
						
		}
		
		
		return row;
	}
}
