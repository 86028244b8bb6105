/*
 * Shows a Gallery of thumbnails named by the ids in the given array. Each image URL is built by
 * joining a string resource prefix, the id and ".jpg", and is loaded through AQuery onto a fresh
 * ImageView that has the themed background.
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

public class galleryImageAdapter extends BaseAdapter {
	public String[] pics = null;
	private Context ctx; 
	private AQuery _aq;
	public Gallery.LayoutParams glp;
	
	int imageBackground;
	
	public galleryImageAdapter(Context c, String[] p_pics) {
		this.pics = p_pics;
		ctx = c; 
		_aq = new AQuery(ctx);
		glp = new Gallery.LayoutParams(80, 60);
		
		TypedArray attr = ctx.obtainStyledAttributes(R.styleable.bjk_gallery);
		imageBackground = attr.getResourceId(0, 1);
		attr.recycle();
	}
	
	@Override
	public int getCount() {
		return pics.length;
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
		// For an id "42" the URL is the bjk_gallery_th_xml string followed directly by "42.jpg".
		// No separator is inserted here, so any slash must already be part of the prefix.
		_aq.id(iv).image(ctx.getString(R.string.bjk_gallery_th_xml)+pics[position]+".jpg");
		return iv;
	}

}
