/*
 * Lists matchSquad players, showing a status header above the first row of each run of equal
 * status, and filters the list by a team-name prefix. items is the same list object the superclass
 * holds, while originalItems is a separate snapshot of its elements taken at construction, and
 * every filter pass starts from that snapshot. mLock guards reads of items and the rewrite in
 * publishResults, where the superclass's clear and add change items in place.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.matchSquad;

import java.util.ArrayList;
import java.util.Iterator;

public class matchSquadLVArrayAdapter extends ArrayAdapter<matchSquad> {
	public ArrayList<matchSquad> items;
	public ArrayList<matchSquad> originalItems = new ArrayList<matchSquad>();
	private LayoutInflater li;
	
	private int _resourceId;
	private Context ctx;
	
	private final Object mLock = new Object();
	private TeamFilter filter;
	
	public matchSquadLVArrayAdapter(Context context, int p_resourceId, ArrayList<matchSquad> objects) {
		super(context, p_resourceId, objects);
		_resourceId = p_resourceId;
		items = objects;
		ctx = context;
		// The elements are copied into a separate list, so clearing items during filtering leaves
		// the snapshot intact.
		cloneItems(objects);
		
		li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}

	
	protected void cloneItems(ArrayList<matchSquad> items){
		Iterator<matchSquad> iter = items.iterator();
		while (iter.hasNext()){
			matchSquad gi = iter.next();
			originalItems.add(gi);
		}
	}
	
	/**
	 * Returns null only when items is null; an index out of range still throws from ArrayList.get.
	 */
	public matchSquad getItem(int p_item){
		synchronized (mLock) {
			matchSquad gi = null;
			if(items != null){
				gi = items.get(p_item);
			}
			return gi;
		}		
	}
	
	public int getCount() {
		synchronized (mLock) {
			return (items != null) ? items.size(): 0;
		}
	}
	
	/**
	 * Child views cached as the row's tag, so a recycled row skips findViewById.
	 */
	static class ViewHolder{
		TextView  number;
		TextView  name;
		TextView  pos;
		LinearLayout status;
		TextView statusText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		if(row == null){
			holder = new ViewHolder();
			row = li.inflate(_resourceId, null);
			
			holder.number = (TextView) row.findViewById(R.id.squad_footballer_number);
			holder.name = (TextView) row.findViewById(R.id.squad_footballer_name);
			holder.pos = (TextView) row.findViewById(R.id.squad_footballer_pos);
			holder.statusText = (TextView) row.findViewById(R.id.squad_player_status);
			holder.status = (LinearLayout) row.findViewById(R.id.squad_row_layout01);
			
			row.setTag(holder);			
		}else holder = (ViewHolder) row.getTag();
		
		// An empty list leaves f null, and the row is returned without rebinding.
		matchSquad f = null;
		synchronized (mLock) {
			if(items.size() != 0)
				f = items.get(position);
		}
		
		if(f != null){
			matchSquad fp;

			// Header visibility is set on every bind, both VISIBLE and GONE, because a recycled
			// row may still carry its previous state.
			if(position == 0){
				holder.status.setVisibility(View.VISIBLE);
				// Status "Master" gets one header text and any other status gets the other; the
				// comparison is case-sensitive.
				if(f.GetStatus().equals("Master"))
					holder.statusText.setText("İlk 11");
				else holder.statusText.setText("Yedek");
			}
			else
			{
				// The current row is compared with the row before it, so headers mark each change
				// of status. For statuses Master, Master, X, X, headers appear at positions 0 and
				// 2 only.
				fp = items.get(position-1);
				String pos1 = f.GetStatus();
				String pos2 = fp.GetStatus();
				if(pos1.equals(pos2))
				{
					holder.status.setVisibility(View.GONE);
				}
				else {
					holder.status.setVisibility(View.VISIBLE);
					if(f.GetStatus().equals("Master"))
						holder.statusText.setText("İlk 11");
					else holder.statusText.setText("Yedek");
				}
			}
		
			holder.number.setText(f.GetJerseyNumber());
			holder.name.setText(f.GetName());
			holder.pos.setText(f.GetPosition());
		}
		
		return row;
	}
	
	@Override
	public Filter getFilter() {
		// A single TeamFilter is created on first request and reused afterwards.
		if (filter == null){
			filter = new TeamFilter();
		}
		return filter;
	}
	
	private class TeamFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			
			// A null or empty prefix restores the full snapshot.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					results.values = originalItems;
					results.count = originalItems.size();
				}
			} else {
				synchronized (mLock) {
					String prefixString = prefix.toString().toLowerCase();

					ArrayList<matchSquad> filteredItems = new ArrayList<matchSquad>();
					ArrayList<matchSquad> localItems = new ArrayList<matchSquad>();
					localItems.addAll(originalItems);
					
					final int count = localItems.size();

					for (int i = 0; i < count; i++) {
						matchSquad item = localItems.get(i);
						final String itemName = item.GetTeam().toString().toLowerCase();
						
						// Matching is a case-insensitive prefix test on GetTeam. Prefix "ea" keeps
						// a team named "Eagles" but not "Sea Eagles".
						if (itemName.startsWith(prefixString)) {
							filteredItems.add(item);
						} 
					}
					
					results.values = filteredItems;
					results.count = filteredItems.size();
				}
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence prefix, FilterResults results) {
			synchronized (mLock) {
				// After an empty prefix, localItems is originalItems itself, so the loop copies
				// the snapshot back into items.
				ArrayList<matchSquad> localItems = (ArrayList<matchSquad>) results.values;
				// ArrayAdapter's clear and add each notify again on their own while notifyOnChange
				// has its default value of true.
				notifyDataSetChanged();
				clear();
				Iterator<matchSquad> iter = localItems.iterator();
				while (iter.hasNext()) {
					matchSquad gi = iter.next();
					add(gi);
				}
			}
		}
		
	}
}
