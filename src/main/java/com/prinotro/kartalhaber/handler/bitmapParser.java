/*
 * Blocks the caller while it reads: the stream is opened and decoded in one go, and an exception
 * is logged instead of thrown. A stream BitmapFactory cannot decode also yields null.
 */
package com.prinotro.kartalhaber.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads and decodes a picture; null when that fails.
 */
public class bitmapParser {

	public static Bitmap returnBitmap(String p_url) {
		Bitmap bmp = null;
		try {
			InputStream is = new URL(p_url).openStream();
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			Log.e("kartalhaber-handler-bitmapParser.returnBitmap", e.toString());
		}
		return bmp;
	}
}
