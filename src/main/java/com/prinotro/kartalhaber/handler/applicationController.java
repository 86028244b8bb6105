/*
 * Gathers app-level status: remote settings, network and storage checks, and whether the news id
 * list has changed. ConnectServer reads the current week from a JSON feed and this app's entry
 * from a remote options XML. It keeps those values in fields that the plain getters later return,
 * and saves week, ads type and day message through appConfigXml. Until ConnectServer succeeds,
 * those getters return the field defaults; for example, getAppStatus is true and the remote
 * version code is 1. Run count, vote flag and stored news ids go straight to and from
 * appConfigXml.
 */
package com.prinotro.kartalhaber.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.prinotro.kartalhaber.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class applicationController {

	private String _appVersion;
	private String _dMessage;
	private boolean _appStatus = true;
	private int _appVersionCode = 1;
	private boolean _appMsgCode = false;
	private boolean _appIsUpdated = false;
	private String _appMsg = "";
	private myJsonParser jp;
	private int _workTimes = 0;
	private static String appName="BesiktasHaber";
	public Context _context;
	private URLhandler o_urlHandler;
	private xmlParser myXmlParser;
	private appConfigXml o_configXML;

	// constructor
	public applicationController(Context p_context) {

		_context = p_context;
		myXmlParser = xmlParser.getInstance(_context);
		o_urlHandler = URLhandler.getInstance(p_context);
		o_configXML = appConfigXml.getInstance(p_context);
		jp=myJsonParser.getInstance(_context);
	}

	public boolean ConnectServer() {
		boolean _rtn;
		try {
			
			// The week is fetched first but saved only if the XML below parses, so a failed XML
			// fetch leaves the stored week unchanged.
			int week=jp.GetCurrentWeeekFromJson("http://nitv.digiturk.com.tr/iligtv/content/league_weeks.aspx?org=1&build_no=64");
			

			String get_xml = o_urlHandler.getappsXMLurl();
			_rtn = true;
			Document doc = xmlHandler.GetXML(get_xml);
			Log.e("tag", "ConnectServer()");
			if (doc != null) {
				NodeList nl = doc.getElementsByTagName("Aplications");

				// A missing Aplications or app element, or a non-numeric attribute, throws here or
				// below and lands in the catch, which returns false. Fields assigned before the
				// failure keep their new values.
				Element e = (Element) nl.item(0);
				e = (Element) e.getElementsByTagName(appName).item(0);
				_appStatus = Integer.parseInt(e.getAttribute("status")) == 1;
				_dMessage=e.getAttribute("dmsg");
				_appVersionCode = Integer.parseInt(e
						.getAttribute("version_code"));
 
				_appVersion = e.getAttribute("version");

				_appMsgCode = Integer.parseInt(e.getAttribute("msg_code")) == 1;

				_appMsg = e.getAttribute("msg");

				_appIsUpdated = Integer.parseInt(e.getAttribute("updated")) == 1;
				int _adsType=Integer.parseInt(e.getAttribute("ads"));
				
				o_configXML.SetCurrentWeek(week);
				o_configXML.SetAdsType(_adsType);
				// The day message is written only when it differs, which avoids an extra commit.
				if (!o_configXML.GetDayMessage().equals(_dMessage)){
					o_configXML.SetDayMessage(_dMessage);
				}
			} else {
				_rtn = false;
			}

		} catch (Exception e) {
			Log.e("kartalhaber.handler-applicationController.ConnectServer",
					e.toString());
			_rtn = false;
		}
		return _rtn;
	}

	public boolean isInternetConn() {
		boolean _rtn = false;

		ConnectivityManager conMgr = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The device must report an active, available and connected network before a real request
		// is tried.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			try {
				URL url = new URL("http://www.connectivity-check.example");
				HttpURLConnection urlConn = (HttpURLConnection) url
						.openConnection();
				// Only the connect step is bounded, at 5 seconds, and only a 200 response counts
				// as online.
				urlConn.setConnectTimeout(5000);

				urlConn.connect();
				if (urlConn.getResponseCode() == 200) {

					_rtn = true;

				}
				urlConn.disconnect();

			} catch (MalformedURLException e1) {
				Log.e("applicationController.isInternetConn", e1.toString());
			} catch (IOException e) {
				Log.e("applicationController.isInternetConn", e.toString());
			}
		}

		return _rtn == true;
	}

	public boolean isUpdated() {
		int p_appVersionCode = getVersionCode();
		Log.e("VERSION CODE", Integer.toString(p_appVersionCode));
		// Both conditions are needed: the server's updated flag and a higher server version code.
		// For example, server 12 with installed 11 gives true, while server 11 with installed 11
		// gives false.
		return _appIsUpdated == true && _appVersionCode > p_appVersionCode;
	}

	public String getVersion() {
		return _appVersion;
	}

	public boolean getAppStatus() {
		return _appStatus;
	}

	public boolean isVoted() {
		return o_configXML.getVoted();
	}

	public void setVoted(boolean p_vote) {
		o_configXML.setVoted(p_vote);
	}

	public boolean IsANewMessage() {
		return _appMsgCode;
	}

	public String getMessage() {
		return _appMsg;
	}

	public boolean isActive() {
		return _appStatus;
	}

	public int getRunTimes() {
		_workTimes = o_configXML.getRuntimes();
		return _workTimes;
	}

	public void setRunTimes(int p_value) {
		o_configXML.setRunTimes(p_value);
	}

	public int getVersionCode() {
		// This stays 1 if the package lookup throws.
		int _rtn = 1;
		try {
			_rtn = _context.getPackageManager().getPackageInfo(
					_context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return _rtn;
	}

	public boolean isServiceRunning(Context p_context, String _serviceName) {
		boolean _rtn = false;
		ActivityManager manager = (ActivityManager) p_context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo s : services) {

			// Matches on the full class name, so the caller must pass the fully qualified service
			// name.
			if (s.service.getClassName().equals(_serviceName)) {

				_rtn = true;

			}
		}
		return _rtn == true;
	}

	public boolean isThereANewItem() {

		ArrayList<String> my_current_values = o_configXML.getNewsID();
		ArrayList<String> idList = myXmlParser
				.setIDListXML(_context.getString(R.string.id_xml_url));

		if (idList != null) {
			for (int i = 0; i < idList.size(); i++) {
				// On the first server id missing from the stored list, the stored list is replaced
				// by the server's whole list and true is returned. If ids were only removed on the
				// server, nothing is saved and the result is false. A null server list also gives
				// false.
				if (!my_current_values.contains(idList.get(i))) {

					o_configXML.resetNewsID();
					for (int j = 0; j < idList.size(); j++) {

						o_configXML.setNewsID(idList.get(j));
					}
					return true;
				}
			}
		}

		return false;
	}

	public boolean ONorOFFService() {
		return o_configXML.getNotifyONOFF() == 1;
	}

	public boolean isDownloadManagerAvailable(Context context) {
		boolean _rtn = false;
	    try {
	        // Returns false below Gingerbread. Otherwise it checks that the system downloads UI
	        // activity resolves, and any exception in that lookup also gives false.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
	            return false;
	        }
	        Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_LAUNCHER);
	        intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
	        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	        _rtn= list.size() > 0;
	    } catch (Exception e) {
	        return false;
	    }
	    
	    return _rtn;
	}



	public boolean isSdPresent() {

		// Only the fully mounted state counts; any other storage state gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}
	
	public int GetCurrentWeek(){
		return o_configXML.GetCurrentWeek();
	}
	
	public int GetAdsType(){
		return	o_configXML.GetAdsType();
	}
}
