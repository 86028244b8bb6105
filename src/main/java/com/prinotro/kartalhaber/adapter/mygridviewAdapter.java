/*
 * Fills grid cells with a historyFootballer's name and picture. A recycled cell is reused through
 * a ViewHolder stored in its tag, and the picture URL is loaded into the cached ImageView through
 * AQuery.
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
import com.prinotro.kartalhaber.model.historyFootballer;
import com.androidquery.AQuery;

import java.util.ArrayList;

public class mygridviewAdapter extends ArrayAdapter<historyFootballer> {
	private ArrayList<historyFootballer> footballerList;
	private Context _ctx;
	private LayoutInflater li;
	private int _resourceId;
	private AQuery aq;
	
	public mygridviewAdapter(Context p_context, int p_resourceId, ArrayList<historyFootballer> p_footballerList){
		super(p_context, p_resourceId, p_footballerList);
		this.footballerList = p_footballerList;
		this._ctx = p_context;		
		this._resourceId = p_resourceId;
		li = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(_ctx);
	}
	
	/**
	 * Holds the two child views looked up once per inflated cell.
	 */
	static class ViewHolder{
		TextView name;
		ImageView picture;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		// Only a newly inflated cell pays for findViewById; a recycled cell reads its views back
		// from the tag.
		if(row == null){
			holder = new ViewHolder();
			
			row = li.inflate(_resourceId, null);
			holder.picture = (ImageView) row.findViewById(R.id.grid_picture);
			holder.name = (TextView) row.findViewById(R.id.grid_fot_name);
			
			row.setTag(holder);
		}
		else
			holder = (ViewHolder) row.getTag();
		
		historyFootballer f = null;
		// A null list, or a null element, leaves f null, so the cell keeps whatever it showed
		// last.
		if(footballerList != null)
			f = footballerList.get(position);
			
		if(f != null){
			holder.name.setText(f.GetName());
			aq.id(holder.picture).image(f.GetPic());
		}
		
		return row;
	}
}
