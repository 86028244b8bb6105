/*
 * Feeds a Gallery with one ImageView per picture URL taken from a single comma-separated string.
 * Each cell is built fresh in getView, given the themed background, and filled by AQuery from the
 * split array, which is the only data source getCount and getView share.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.prinotro.kartalhaber.R;
import com.androidquery.AQuery;

public class footballerPictureGalleryAdapter  extends BaseAdapter {
	public String[] pics;
	private Context ctx;
	private AQuery aq;
	public Gallery.LayoutParams glp;
	int imageBackground;
	
	public footballerPictureGalleryAdapter(Context context, String pic){
		// A null string leaves pics null, which getCount reports as zero cells. An input of "a,b,"
		// yields two entries, because String.split drops trailing empty strings.
		if(pic != null) pics = pic.split(",");
		ctx = context;
		aq = new AQuery(ctx);
		glp = new Gallery.LayoutParams(150, 120);
		
		TypedArray attr = ctx.obtainStyledAttributes(R.styleable.bjk_gallery);
		// Reads the first attribute of the bjk_gallery styleable, then recycles the TypedArray so
		// the pooled array can be reused.
		imageBackground = attr.getResourceId(0, 1);
		attr.recycle();
								
	}
	
	@Override
	public int getCount() {
		// One cell per split entry, none when there is no picture list.
		return pics == null ? 0 : pics.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(ctx);
		iv.setBackgroundResource(imageBackground);

		if(pics.length != 0){
			aq.id(iv).image(pics[position]);
		}
				
		return iv;
	}

}
