package com.prinotro.kartalhaber;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's wallpaper service. Robolectric's own shadow cannot load on android-all 15 (it names
 * android.app.wallpaper.WallpaperDescription, which that jar lacks), so this one stands in: it
 * keeps the bitmap it is given, as the device's wallpaper, and like the device it fails on no
 * bitmap at all.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaper {

	static Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap p_bitmap) {
		wallpaper = java.util.Objects.requireNonNull(p_bitmap);
	}

	@Resetter
	public static void reset() {
		wallpaper = null;
	}
}
