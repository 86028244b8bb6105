/*
 * Hands out one shared URLhandler that supplies three feed URLs read from string resources.
 */
package com.prinotro.kartalhaber.handler;

import android.content.Context;

import com.prinotro.kartalhaber.R;

public class URLhandler {

	/**
	 * These initializers read the static _context during construction, so getInstance must set it
	 * before calling new. The strings are resolved once, from the first context.
	 */
	private final String GET_SLIDER_XML = _context.getString(R.string.slider_xml_url);
	private final String GET_LISTVIEW_XML =_context.getString(R.string.listview_xml_url);
	private final String APP_OPTIONS_XML=_context.getString(R.string.app_options_xml);
	private static URLhandler instance = null;
	public static Context _context;

	public static URLhandler getInstance(Context p_context) {
		_context = p_context;
		if (instance == null) {
			instance = new URLhandler();
		}
		return instance;
	}

	private URLhandler() {
	}

	public String getSliderXMLurl() {
		return GET_SLIDER_XML;
	}

	public String getlistViewXMLurl() {
		return GET_LISTVIEW_XML;
	}
	public String getappsXMLurl() {
		return APP_OPTIONS_XML;
	}
	
	
}
