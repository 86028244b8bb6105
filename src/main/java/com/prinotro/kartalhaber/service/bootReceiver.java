/*
 * Keeps the news polling service in line with the stored on/off setting whenever a broadcast
 * arrives: it starts the service if it is enabled and not running, and stops it if it is disabled
 * and still running.
 */
package com.prinotro.kartalhaber.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinotro.kartalhaber.handler.applicationController;

public class bootReceiver extends BroadcastReceiver 
{
	private applicationController o_Controller;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		o_Controller = new applicationController(context);
		
		if(!o_Controller.isServiceRunning(context, "com.prinotro.kartalhaber.service.checkNewsService") && o_Controller.ONorOFFService()) context.startService(new Intent(context, checkNewsService.class));
		if(!o_Controller.ONorOFFService() && o_Controller.isServiceRunning(context, "com.prinotro.kartalhaber.service.checkNewsService")) context.stopService(new Intent(context, checkNewsService.class));
		
		// Starting a service that is already running only delivers onStartCommand again, and that
		// method starts the thread only if it is not alive.
		Intent startServiceIntent = new Intent(context, checkNewsService.class);
        if(o_Controller.ONorOFFService()) context.startService(startServiceIntent);
	}
}
