/*
 * Runs a background thread that repeatedly downloads football data through myJsonParser while the
 * device is online, choosing the work by the static durum. Mode 1 loads the fixture list for the
 * static _week into fixtureActivity.list and broadcasts data_string. Mode 2 loads match info,
 * events, comments, and team and player statistics from the static link fields into
 * competitionInfoActivity, then broadcasts data_string2. Each pass then waits 35 seconds, or 10
 * seconds when offline, and the static fields are read anew on every pass.
 */
package com.prinotro.kartalhaber.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.competitionInfoActivity;
import com.prinotro.kartalhaber.fixtureActivity;
import com.prinotro.kartalhaber.handler.appConfigXml;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.handler.myJsonParser;
import com.prinotro.kartalhaber.model.Competition;

import java.util.ArrayList;

public class updateFixtureService extends Service 
{
	private myJsonParser _jsonParse;
	private ArrayList<Competition> list;
	public appConfigXml conf;
	
	/**
	 * volatile, so the write in onDestroy, made on another thread, is seen by the loop.
	 */
	private volatile boolean value = true;
	
	/**
	 * Read on every mode-2 pass; nothing in this service assigns these links or _week.
	 */
	public static String _linksStats;
	public static String _linkComments;
	public static String _linkInfo;
	public static String _linkDetail;
	public static int _week;
	
	/**
	 * Selects the work: 1 for the fixture list, 2 for match details. It starts at 1.
	 */
	public static int durum = 1;
	
	private Updater updater;
	private applicationController mCont;
	private static Context _context;
	/**
	 * Actions of the broadcasts sent after each refresh, telling receivers that fresh data sits in
	 * the activities' static fields.
	 */
	public final static String data_string = "com.prinotro.kartalhaber.FIXTURE";	
	public final static String data_string2 = "com.prinotro.kartalhaber.competitionInfoActivity";
	private NotificationManager notMng;

	public class ServiceBinder extends Binder 
	{
    	updateFixtureService GetService()
    	{
    		return updateFixtureService.this;
    	}
    }

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		_context = this;
		
		_jsonParse = myJsonParser.getInstance(_context);
		conf = appConfigXml.getInstance(_context);
		updater = new Updater();
		mCont = new applicationController(_context);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStart(intent, startId);
		if(!updater.isAlive()) updater.start();
		Log.d("kartalhaber.service.updateFixtureService", "Control the fixture serviceis running.");
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() 
	{
		// The loop catches InterruptedException and carries on, so only clearing value ends it;
		// it is cleared first, then the interrupt cuts short the current sleep.
		value = false;
		updater.interrupt();
		super.onDestroy();
		Log.d("kartalhaber.service.updateFixtureService", "Control the fixture service has been stopped.");
	}

	// Refreshes either the fixture list or the match details, depending on durum
	private class Updater extends Thread
	{
			@Override
			public void run()
			{		
				while(value)
				{
					try 
					{
						// value is checked again so that no download starts after onDestroy has
						// cleared it.
						if(mCont.isInternetConn() && value)
						{
							switch(durum)
	                		{
	                		// The week number is appended to the resource URL, so week 5 gives
	                		// that URL followed by 5; _week starts at 0.
	                		case 1: String sss=getString(R.string.fixture_xml_url) + _week;
	                				list = _jsonParse.setFixtureJson(sss);
	   	   
	                				// One retry on a null or empty result; whatever the second
	                				// call returns is kept.
	                				if(list == null || list.size() == 0) list = _jsonParse.setFixtureJson(sss);
	                				// Published through the static field before the broadcast, so
	                				// a receiver reading it finds the new list.
	                				fixtureActivity.list = list;
	                				
	                				Intent intent=new Intent(data_string);
	                				intent.putExtra("OBJE","VERI");
	                				if(!intent.equals(null)) sendBroadcast(intent);
	                				
	                				Log.e("VERI","GONDERILDI fixture");
	                				Thread.sleep(35000);
	                				break;
						
	                		case 2: competitionInfoActivity.mi = _jsonParse.setMatchInfoJson(_linkInfo);
	    							competitionInfoActivity.events = _jsonParse.setMatchDetailJson(_linkDetail);
	    							competitionInfoActivity.comments = _jsonParse.setMatchCommJson(_linkComments);
	    							// Both team statistics come from the same link and are picked
	    							// apart by the homeTeamStats and awayTeamStats keys.
	    							competitionInfoActivity.htStats = _jsonParse.setTeamStatsJson(_linksStats,"homeTeamStats");
	    							competitionInfoActivity.vtStats = _jsonParse.setTeamStatsJson(_linksStats,"awayTeamStats");
	    							competitionInfoActivity.ps = _jsonParse.setPlayerStatsJson(_linksStats);
	    							
	    							Intent intent2=new Intent(data_string2);
	                				intent2.putExtra("OBJE","VERI");
	                				if(!intent2.equals(null)) sendBroadcast(intent2);
	                				
	                				Log.e("VERI","GONDERILDI comp details");
	                				Thread.sleep(35000);
	                				break;
	                		}						
						}
			            else
			            {
			            	Log.e("NET","YOK Fikstur");
			               	// The connection is checked again, so if it has come back, the next
			               	// pass runs without waiting.
			               	if(!mCont.isInternetConn()) Thread.sleep(10000);	
			            }
					} 
					catch (InterruptedException intrEx) 
					{
						Log.e("kartalhaber.Service-checkNewsService.Updater",intrEx.toString());
					}		
				}			
			}
	}
	
}
