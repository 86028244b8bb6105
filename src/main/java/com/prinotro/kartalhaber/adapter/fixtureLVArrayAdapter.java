/*
 * Lists fixtures with a date separator that appears only where the date changes, plus a score, a
 * minute or a start time chosen by the match state. The constructor fills blList through
 * compareList before any row is bound. getView then reads blList[position - 1] to hide the
 * separator when a row shares its date with the row above. Within a row, a null or empty home
 * score shows the start time. Otherwise GetStatus chooses between the start time, the live
 * first-half or second-half minute, the half-time label, and a final-score layout used for every
 * other status.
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
import com.prinotro.kartalhaber.model.Competition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class fixtureLVArrayAdapter extends ArrayAdapter<Competition> {
	private Context ctx;
	private int _resourceId;
	private LayoutInflater li;
	public ArrayList<Competition> compList = null;
	/**
	 * Same-date flags, one per entry: blList[i] is true when entries i and i+1 share GetStrDate.
	 * It stays all false when the list is empty.
	 */
	private boolean[] blList = new boolean[9];
	private int _lastPos;
	
	private SimpleDateFormat _formatter = new SimpleDateFormat("dd.MM.yyyy");
	
	public fixtureLVArrayAdapter(Context context, int textViewResourceId,ArrayList<Competition> objects) {
		super(context, textViewResourceId, objects);
		_resourceId = textViewResourceId;
		compList = objects;
		ctx = context;
		li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// compareList replaces the initial array with one sized to the list, so every position - 1
		// lookup in getView falls inside it.
		if(compList.size() != 0){
			this.blList = compareList(compList);
		}
	}

	/**
	 * Filled once per inflated row and stored as its tag; the LinearLayout field carries the
	 * background that marks the match state.
	 */
	public static class ViewHolder {
		ImageView 		HomeTeamLogo;
		ImageView		VisitorTeamLogo;
		TextView 		HomeTeamName;
		TextView		VisitorTeamName;
		TextView		StartTime;
		TextView		htScore;
		TextView		vtScore;
		TextView		dakika;
		TextView 		time;
		LinearLayout 	ll;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		_lastPos = position +1;
		View row = convertView;
		ViewHolder holder;

		if (row == null) {
			holder = new ViewHolder();
			row = li.inflate(_resourceId, null);
			holder.ll = (LinearLayout) row.findViewById(R.id.fixture_row_layout2);
			holder.HomeTeamLogo = (ImageView) row.findViewById(R.id.fx_team_logo1);
			holder.HomeTeamName = (TextView) row.findViewById(R.id.fx_team_name1);
			holder.htScore = (TextView) row.findViewById(R.id.fx_ht_score);
			holder.VisitorTeamLogo = (ImageView) row.findViewById(R.id.fx_team_logo2);
			holder.VisitorTeamName = (TextView) row.findViewById(R.id.fx_team_name2);
			holder.vtScore = (TextView) row.findViewById(R.id.fx_vt_score);
			holder.dakika = (TextView) row.findViewById(R.id.fx_dakika);
			holder.StartTime = (TextView) row.findViewById(R.id.fx_start_time);

			holder.time = (TextView) row.findViewById(R.id.fx_separator);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		// The first row has no row above it, so its separator is always shown.
		if (position == 0) // ilk durumda gozuksun...
		{
			holder.time.setVisibility(View.VISIBLE);
		} else if (this.blList[position - 1] == true) // ayni tarihse gozukme
		{
			// Reached when blList[position - 1] is true. For dates 01.05, 01.05 and 08.05,
			// compareList gives true, false, false, so row 1 hides its separator and row 2 shows
			// it.
			holder.time.setVisibility(View.GONE);
		} else { // diğer durumda gozuksun...
			holder.time.setVisibility(View.VISIBLE);
		}

		Competition w = null;
		
		if (compList != null || compList.size() != 0) {
			w = compList.get(position);
		}
		
		if (w != null) {
			// The separator text is set even when the separator is hidden, and it comes from
			// GetDate, not from the GetStrDate value that compareList compares.
			holder.time.setText(w.GetDate().toString());
			holder.HomeTeamLogo.setImageResource(w.GetTeamLogo(w.GetHomeTeamName()));
			holder.HomeTeamName.setText(w.GetHomeTeamName());
			
			holder.VisitorTeamLogo.setImageResource(w.GetTeamLogo(w.GetVisitorTeamName()));
			holder.VisitorTeamName.setText(w.GetVisitorTeamName());

			// With no home score, the score and minute views are hidden and the start time is
			// shown on the fikstur_center background, whatever the status.
			if((w.GetHomeTeamScore() == null || w.GetHomeTeamScore() == "" || w.GetHomeTeamScore().equals(null) || w.GetHomeTeamScore().equals(""))){
				holder.htScore.setVisibility(View.GONE);
				holder.vtScore.setVisibility(View.GONE);
				holder.dakika.setVisibility(View.GONE);
				holder.ll.setBackgroundResource(R.drawable.fikstur_center);
				holder.StartTime.setText(w.GetStartTime());
			} else {
				if(w.GetStatus().equals("1")){ // saat belli
					holder.dakika.setVisibility(View.GONE);
					holder.htScore.setVisibility(View.GONE);
					holder.vtScore.setVisibility(View.GONE);
					holder.ll.setBackgroundResource(R.drawable.fikstur_center);
					holder.StartTime.setText(w.GetStartTime());
				} else if (w.GetStatus().equals("2")) {  // ilk yarı
					holder.dakika.setVisibility(View.VISIBLE);
					holder.htScore.setVisibility(View.VISIBLE);
					holder.vtScore.setVisibility(View.VISIBLE);
					holder.ll.setBackgroundResource(R.drawable.fikstur_center3);
					holder.htScore.setText(w.GetHomeTeamScore());
					holder.StartTime.setText("-");
					holder.vtScore.setText(w.GetVisitorTeamScore());
					
					// First-half minutes above 45 are capped: a GetMinute of 30 shows 30', and 47
					// shows 45+'.
					int dk = w.GetMinute();
					String uzatma = "'";
					
					if(dk > 45){
						dk = 45;
						uzatma = "+'";
					}
					
					holder.dakika.setText(new StringBuilder().append(Integer.toString(dk)).append(uzatma).toString());
				}  else if(w.GetStatus().equals("3")) {  // ikinci yarı
					holder.dakika.setVisibility(View.VISIBLE);
					holder.htScore.setVisibility(View.VISIBLE);
					holder.vtScore.setVisibility(View.VISIBLE);
					holder.ll.setBackgroundResource(R.drawable.fikstur_center3);
					holder.htScore.setText(w.GetHomeTeamScore());
					holder.StartTime.setText("-");
					holder.vtScore.setText(w.GetVisitorTeamScore());
					
					// Second-half minutes get the same cap and are then offset by 45: 20 shows
					// 65', and 50 caps to 45 and shows 90+'.
					int dk = w.GetMinute();
					String uzatma = "'";
					
					if(dk > 45){
						dk = 45;
						uzatma = "+'";
					}
					
					holder.dakika.setText(new StringBuilder().append(Integer.toString(dk+45)).append(uzatma).toString());
				} else if(w.GetStatus().equals("10")) { // devre arası
					holder.dakika.setVisibility(View.VISIBLE);
					holder.htScore.setVisibility(View.VISIBLE);
					holder.vtScore.setVisibility(View.VISIBLE);
					holder.ll.setBackgroundResource(R.drawable.fikstur_center3);
					holder.htScore.setText(w.GetHomeTeamScore());
					holder.StartTime.setText("-");
					holder.vtScore.setText(w.GetVisitorTeamScore());
					
					w.GetMinute();
					// Half time shows the fixed D.A label in place of a minute.
					holder.dakika.setText("D.A");
				} else {  // mac bitti
					// Any status other than 1, 2, 3 or 10 shows both scores on the fikstur_center2
					// background with the minute hidden.
					holder.dakika.setVisibility(View.GONE);
					holder.htScore.setVisibility(View.VISIBLE);
					holder.vtScore.setVisibility(View.VISIBLE);
					holder.ll.setBackgroundResource(R.drawable.fikstur_center2);
					holder.htScore.setText(w.GetHomeTeamScore());
					holder.StartTime.setText("-");
					holder.vtScore.setText(w.GetVisitorTeamScore());
				}
			}
		}
		return row;
	}

	/**
	 * Compares each entry with the next one. The last slot has no next entry and stays false.
	 */
	public boolean[] compareList(ArrayList<Competition> competitions) {

		// Sized to the list with one flag per entry; Java starts every slot as false.
		boolean[] blList = new boolean[competitions.size()];
		String str1;
		String str2;

		// Stops one short of the end so that i + 1 stays in range; a list with one entry runs no
		// iterations.
		for (int i = 0; i < competitions.size() - 1; i++) {
			str1 = competitions.get(i).GetStrDate();
			str2 = competitions.get(i + 1).GetStrDate();

			// Plain string equality, so two dates match only when GetStrDate returns exactly the
			// same text.
			if (str1.equals(str2)) {
				blList[i] = true;
			} else {
				blList[i] = false;
			}
		}
		return blList;
	}
}
