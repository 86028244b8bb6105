/*
 * Serves the same View objects on every visit: instantiateItem adds the page at that index to the
 * container and returns the view itself as its key, which is why isViewFromObject can compare by
 * identity and destroyItem only detaches it.
 */
package com.prinotro.kartalhaber.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages over the given views, one page each, in array order.
 */
public class customViewPagerAdapter extends PagerAdapter {

	private View[] _pages;

	public customViewPagerAdapter(View[] p_pages) {
		_pages = p_pages;
	}

	@Override
	public int getCount() {
		return _pages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup p_collection, int p_position) {
		p_collection.addView(_pages[p_position], 0);
		return _pages[p_position];
	}

	@Override
	public void destroyItem(ViewGroup p_collection, int p_position, Object p_view) {
		p_collection.removeView((View) p_view);
	}

	@Override
	public boolean isViewFromObject(View p_view, Object p_object) {
		return p_view == p_object;
	}
}
