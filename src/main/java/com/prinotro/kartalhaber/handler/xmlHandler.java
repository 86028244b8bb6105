/*
 * Downloads an XML document from a URL and parses it into a DOM tree, returning null when any step
 * fails.
 */
package com.prinotro.kartalhaber.handler;

import android.util.Log;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class xmlHandler {

	public static Document GetXML(String p_uri) {

		URL mUrl;
		Document document;
		try {
			mUrl = new URL(p_uri);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			// keep external entities out of remote documents where the parser allows it
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// A second parse is made over a freshly opened stream only when the first one returns
			// null.
			document = db.parse(new InputSource(mUrl.openStream()));
			if (document == null) {
				
				document = db.parse(new InputSource(mUrl.openStream()));
			}
			// Merges adjacent text nodes so callers read each element's text as a single node.
			document.getDocumentElement().normalize();

		} catch (Exception e) {
			Log.e("com.prinotro.kartalhaber-handler.GetXML", e.toString());
			// Any failure, including a bad URL or malformed XML, yields null, so callers must
			// check the result.
			document = null;
		}
		return document;
	}
}
