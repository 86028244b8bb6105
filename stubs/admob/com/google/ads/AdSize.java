/*
 * Stand-in for the old AdMob SDK's AdSize (see AdView): only the banner size the app uses.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
