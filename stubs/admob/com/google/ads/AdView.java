/*
 * Stand-in for the old AdMob SDK's AdView, which no registry serves. Ads are not rebuilt: this is
 * a plain banner box with a label, so the screens that add one can run.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setText("Reklam");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setMinimumHeight(adSize.height);
	}

	/** There is no ad service: the banner keeps its label. */
	public void loadAd(AdRequest request) {
	}
}
