package com.prinotro.kartalhaber.handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches an address and parses the answer as a JSON object; any failure throws to the caller.
 */
public class jsonHandler {

	public static JSONObject getJSONFromUrl(String p_url) throws Exception {
		InputStream is = new URL(p_url).openStream();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1)
				bos.write(buffer, 0, n);
			return new JSONObject(bos.toString("UTF-8"));
		} finally {
			is.close();
		}
	}
}
