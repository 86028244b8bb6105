/*
 * Runs a background polling thread that, while the stored setting keeps the service enabled,
 * periodically asks the controller whether a new news item exists and posts a notification that
 * opens newsActivity. onCreate builds the config, the controllers, the notification manager and
 * the thread, and onStartCommand starts the thread once. onDestroy cancels the notification and
 * interrupts the thread, whose sleep then throws and ends run. The thread also stops the service
 * itself once the setting is switched off.
 */
package com.prinotro.kartalhaber.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.appConfigXml;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.newsActivity;

public class checkNewsService extends Service
{
	private NotificationManager notMng;
	private applicationController mCont;
	/**
	 * Static and set in onCreate; the polling thread uses it for the running-service check and for
	 * the stop intent.
	 */
	private static Context _context;
	
	public int MYTIME;
	public appConfigXml conf;
	private applicationController o_Controller;
	private Updater updater;
	/**
	 * A single fixed id, so each new notification replaces the previous one and onDestroy can
	 * cancel it.
	 */
	public static final int NOTIFICATION_ID = 5645729;

	public class ServiceBinder extends Binder 
	{
    	checkNewsService GetService()
    	{
    		return checkNewsService.this;
    	}
    }

	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returning null means clients cannot bind; the service is used only through start and
		// stop.
		return null;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		
		_context = this;
		conf = appConfigXml.getInstance(_context);
		o_Controller = new applicationController(_context);
		
		notMng = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		updater = new Updater();
		mCont = new applicationController(_context);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStart(intent, startId);
		// A Thread can be started only once, so the isAlive check keeps repeated start commands
		// from starting it again.
		if(!updater.isAlive()) updater.start();
		Log.d("kartalhaber.service.checkNewsService", "Control the news serviceis running.");
		// START_STICKY asks the system to recreate the service after killing it.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		notMng.cancel(NOTIFICATION_ID);
		if (updater.isAlive()) updater.interrupt();
		Log.d("kartalhaber.service.checkNewsService", "Control the news service has been stopped.");
	}
	
	private void CreateNotification(String p_ticker, String p_title, String p_content)
	{	
		Notification notification = new Notification(R.drawable.notify_logo, p_ticker, System.currentTimeMillis());    
	  	Intent intent = new Intent(this, newsActivity.class);
	  	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	  	
	  	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);  	    
	  	notification.setLatestEventInfo(getApplicationContext(), p_title, p_content, contentIntent);
	  	
	  	notification.flags |= Notification.FLAG_ONGOING_EVENT;
	  	notification.flags |= Notification.FLAG_AUTO_CANCEL;
	  	notification.defaults |= Notification.DEFAULT_SOUND;
	  	notification.defaults |= Notification.DEFAULT_LIGHTS;	  	
	  	notMng.notify(NOTIFICATION_ID, notification);
	}

	// Polls for new items and posts a notification while the service is enabled
	private class Updater extends Thread
	{
			@Override
			public void run()
			{
				for(;;)
				{
					try 
					{
						if(!mCont.isInternetConn()) 
						{
							Log.e("NET","YOK");
							
							// While offline, waits 300000 ms (five minutes) before checking again.
							Thread.sleep(300000);
						}
			            else 
			            {
			            	// The refresh setting counts in five-minute units: a value of 2 gives
			            	// 2 * 300000 = 600000 ms, or ten minutes, slept before each check.
			            	MYTIME = conf.getRefreshTime()*300000;
			            	
			            	Thread.sleep(MYTIME);
			            	
			            	Log.e("tag", "yeni veri YOK");
			            	Log.e("SURE", ""+MYTIME);
			            	Log.e("DURUM", Boolean.toString(o_Controller.ONorOFFService()));
			            	
			            	boolean notify = false;
			            	
			            	// notify is false here, so this branch runs when the setting is off,
			            	// and the service then stops itself.
			            	if(o_Controller.ONorOFFService() == notify)
			            	{
			            		if(o_Controller.isServiceRunning(_context, "com.prinotro.kartalhaber.service.checkNewsService"))
			            			stopService(new Intent(_context, checkNewsService.class));
			            	}
			            	else
			            	{
			            		boolean result = mCont.isThereANewItem();
				            	if(result == true)
				            	{
				            		Log.e("tag", "yeni veri var");
				            		
				            		String _ticker = "";
				            		String _title = "1903Haber";
				            		String _content = "Yeni Haberler Eklendi!";
				            		
				            		// The setting is read again after the item check, so a
				            		// switch-off made in the meantime suppresses the notification.
				            		if(o_Controller.ONorOFFService() == notify)
				            		{
				            			if(o_Controller.isServiceRunning(_context, "com.prinotro.kartalhaber.service.checkNewsService"))
					            			stopService(new Intent(_context, checkNewsService.class));
				            		}
				            		else CreateNotification(_ticker,_title,_content);	
				            	}
			            	}				
			            }
					}
					catch (InterruptedException intrEx) 
					{
						Log.e("kartalhaber.Service-checkNewsService.Updater",intrEx.toString());
						// Returning ends the thread. An interrupt from onDestroy lands here at
						// once if the thread is sleeping, or at the next sleep otherwise.
						return;
					}
				}
			}
	}
	
}
