/*
 * Shows match events in a two-column row, where the ht_ views form one column, the vt_ views the
 * other, and row1 and row2 are two lines of the same item. getView picks the column from GetTeam:
 * "1" selects the ht_ column and any other value selects the vt_ column. It picks one or two lines
 * from GetType: "8" puts GetPlayer with the enter_game icon on the first line and GetPlayer2 with
 * exit_game on the second. Rows are recycled through a ViewHolder tag, so each of the four
 * branches sets the visibility of all twelve held views rather than relying on what the previous
 * event left.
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
import com.prinotro.kartalhaber.model.compDetailEvent;

import java.util.ArrayList;

public class compDetailLVadapter extends ArrayAdapter<compDetailEvent> {
	private Context ctx;
	private int _resourceId;
	private LayoutInflater li;
	public ArrayList<compDetailEvent> detailList = null;

	public compDetailLVadapter(Context context, int textViewResourceId,ArrayList<compDetailEvent> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		detailList = objects;
		ctx = context;
		li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Holds the twelve views, looked up once per inflated row; getView stores it as the row's tag.
	 */
	static class ViewHolder {
		ImageView 		ht_row_logo1;
		ImageView 		ht_row2_logo1;
		ImageView		vt_row_logo2;
		ImageView		vt_row2_logo2;
		TextView		ht_row_player1;
		TextView		ht_row2_player1;
		TextView 		vt_row1_player2;
		TextView		vt_row2_player2;
		TextView		row1_time;
		TextView		row2_time;
		LinearLayout 	row1;
		LinearLayout 	row2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		ViewHolder holder;
		
		if (row == null) {
			holder = new ViewHolder();
			// Inflated with a null root, so the root layout params from the XML are not applied
			// here.
			row = li.inflate(_resourceId, null);	
			holder.ht_row_logo1 = (ImageView) row.findViewById(R.id.m_detail_ht_event_pic);
			holder.ht_row2_logo1 = (ImageView) row.findViewById(R.id.m_detail_ht_event_pic2);
			
			holder.vt_row_logo2 = (ImageView) row.findViewById(R.id.m_detail_vt_event_pic);
			holder.vt_row2_logo2 = (ImageView) row.findViewById(R.id.m_detail_vt_event_pic2);

			holder.ht_row_player1 = (TextView) row.findViewById(R.id.m_detail_ht_event);
			holder.ht_row2_player1 = (TextView) row.findViewById(R.id.m_detail_ht_event2);

			holder.vt_row1_player2 = (TextView) row.findViewById(R.id.m_detail_vt_event);
			holder.vt_row2_player2 = (TextView) row.findViewById(R.id.m_detail_vt_event2);
			
			holder.row1_time = (TextView) row.findViewById(R.id.m_detail_time);
			holder.row2_time = (TextView) row.findViewById(R.id.m_detail_time2);
			
			holder.row1 = (LinearLayout) row.findViewById(R.id.detail_row_1);
			holder.row2 = (LinearLayout) row.findViewById(R.id.detail_row_2);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		
		compDetailEvent event = null ;
		
		// An empty list leaves event null, so a recycled row keeps the contents of its previous
		// event.
		if(detailList.size() != 0)
		{
			event = detailList.get(position);
		}
		
		if(event != null){
			
			// Any GetTeam value other than "1", including an empty one, falls to the vt_ column.
			if(event.GetTeam().equals("1"))//ev sahibi sutunu
			{
				// Both lines take their time from GetMin, so the two lines always show the same
				// minute.
				if(event.GetType().equals("8"))// Cıkan ve Giren var ayni satirda
				{
					
					holder.row1.setVisibility(View.VISIBLE);
					holder.row2.setVisibility(View.VISIBLE);
					
					holder.ht_row2_logo1.setVisibility(View.VISIBLE);
					holder.ht_row2_player1.setVisibility(View.VISIBLE);
					
					holder.ht_row_logo1.setVisibility(View.VISIBLE);
					holder.ht_row_player1.setVisibility(View.VISIBLE);
					
					// The vt_ views are hidden because a recycled row may still show an earlier
					// event from the other column.
					holder.vt_row1_player2.setVisibility(View.GONE);
					holder.vt_row2_logo2.setVisibility(View.GONE);
					holder.vt_row2_player2.setVisibility(View.GONE);
					holder.vt_row_logo2.setVisibility(View.GONE);
					
					holder.row1_time.setVisibility(View.VISIBLE);
					holder.row2_time.setVisibility(View.VISIBLE);

					holder.ht_row_player1.setText(event.GetPlayer());
					holder.ht_row_logo1.setImageResource(R.drawable.enter_game);
					// For an event at minute 60 with players A and B, line one reads A with
					// enter_game and line two reads B with exit_game, both at 60.
					holder.row1_time.setText(event.GetMin());
					
					holder.ht_row2_player1.setText(event.GetPlayer2());
					holder.ht_row2_logo1.setImageResource(R.drawable.exit_game);
					holder.row2_time.setText(event.GetMin());
				}
				else //diger olaylar tek satirda
				{
					// Single-line events hide row2 along with its views and take their icon from
					// GetTypeLogo instead of a fixed drawable.
					holder.row1.setVisibility(View.VISIBLE);
					holder.row2.setVisibility(View.GONE);
					
					holder.ht_row2_logo1.setVisibility(View.GONE);
					holder.ht_row2_player1.setVisibility(View.GONE);
					
					holder.ht_row_logo1.setVisibility(View.VISIBLE);
					holder.ht_row_player1.setVisibility(View.VISIBLE);
					
					holder.vt_row1_player2.setVisibility(View.GONE);
					holder.vt_row2_logo2.setVisibility(View.GONE);
					holder.vt_row2_player2.setVisibility(View.GONE);
					holder.vt_row_logo2.setVisibility(View.GONE);
					
					holder.row1_time.setVisibility(View.VISIBLE);
					holder.row2_time.setVisibility(View.GONE);

					holder.ht_row_player1.setText(event.GetPlayer());
					holder.ht_row_logo1.setImageResource(event.GetTypeLogo());
					holder.row1_time.setText(event.GetMin());
				}
			}
			else//deplasman sutunu
			{
				if(event.GetType().equals("8"))// Cıkan ve Giren var ayni satirda
				{
					// Mirrors the two-line ht_ case: the four ht_ views are hidden and all four
					// vt_ views are shown.
					holder.row1.setVisibility(View.VISIBLE);
					holder.row2.setVisibility(View.VISIBLE);
					
					holder.ht_row2_logo1.setVisibility(View.GONE);
					holder.ht_row2_player1.setVisibility(View.GONE);
					
					holder.ht_row_logo1.setVisibility(View.GONE);
					holder.ht_row_player1.setVisibility(View.GONE);
					
					holder.vt_row1_player2.setVisibility(View.VISIBLE);
					holder.vt_row2_logo2.setVisibility(View.VISIBLE);
					holder.vt_row2_player2.setVisibility(View.VISIBLE);
					holder.vt_row_logo2.setVisibility(View.VISIBLE);
					
					holder.row1_time.setVisibility(View.VISIBLE);
					holder.row2_time.setVisibility(View.VISIBLE);

					holder.vt_row1_player2.setText(event.GetPlayer());
					holder.vt_row_logo2.setImageResource(R.drawable.enter_game);
					holder.row1_time.setText(event.GetMin());
					
					holder.vt_row2_player2.setText(event.GetPlayer2());
					holder.vt_row2_logo2.setImageResource(R.drawable.exit_game);
					holder.row2_time.setText(event.GetMin());
				}
				else //diger olaylar tek satirda
				{
					holder.row1.setVisibility(View.VISIBLE);
					holder.row2.setVisibility(View.GONE);
					
					holder.ht_row2_logo1.setVisibility(View.GONE);
					holder.ht_row2_player1.setVisibility(View.GONE);
					
					holder.ht_row_logo1.setVisibility(View.GONE);
					holder.ht_row_player1.setVisibility(View.GONE);
					
					// Only the first-line vt_ player and logo are shown; the second-line vt_ views
					// stay gone along with row2.
					holder.vt_row1_player2.setVisibility(View.VISIBLE);
					holder.vt_row2_logo2.setVisibility(View.GONE);
					holder.vt_row2_player2.setVisibility(View.GONE);
					holder.vt_row_logo2.setVisibility(View.VISIBLE);
					
					holder.row1_time.setVisibility(View.VISIBLE);
					holder.row2_time.setVisibility(View.GONE);
					
					holder.vt_row1_player2.setText(event.GetPlayer());
					holder.vt_row_logo2.setImageResource(event.GetTypeLogo());
					holder.row1_time.setText(event.GetMin());
				}
			}
		}
		
		return row;
	}
}
