/*
 * Gives bound clients the running service itself, so they can call startNotifications on it
 * directly.
 */
package net.ixroto.timeneye.services;

import android.os.Binder;

public class ServiceBinder extends Binder {

	final TimeneyeNotificationService service;

	public ServiceBinder(TimeneyeNotificationService timeneyeNotificationService) {
		this.service = timeneyeNotificationService;
	}
	
	public TimeneyeNotificationService getService(){
		return service;
	}
}
