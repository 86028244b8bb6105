/*
 * Downloads an image from a URL and turns it into a Drawable, returning null when anything fails.
 */
package com.prinotro.kartalhaber.handler;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class customImageLoaderFromWeb {
    public static Drawable loadImageFromWeb(String url) {
        Drawable d = null;
        try {
            Log.i("customImageLoaderFromWeb.customImageLoaderFromWeb", "Fetching image");
            // For image content, getContent returns a stream that is cast directly. Any other
            // content type fails the cast and falls to the catch, which returns null.
            InputStream is = (InputStream) new URL(url).getContent();
            d = Drawable.createFromStream(is, "src");
            is.close();
            Log.i("customImageLoaderFromWeb.customImageLoaderFromWeb", "Created image from stream");
        } catch (Exception e) {
            Log.i("customImageLoaderFromWeb.customImageLoaderFromWeb", "Error fetching image");
            System.out.println("Exc=" + e);
            return null;
        }
        return d;
    }
}
