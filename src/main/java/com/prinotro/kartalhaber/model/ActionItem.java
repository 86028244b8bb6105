package com.prinotro.kartalhaber.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction menu: a title and an icon.
 */
public class ActionItem {

	private String _title;
	private Drawable _icon;

	public String getTitle() {
		return _title;
	}

	public Drawable getIcon() {
		return _icon;
	}

	public void setTitle(String p_title) {
		_title = p_title;
	}

	public void setIcon(Drawable p_icon) {
		_icon = p_icon;
	}
}
