/*
 * Runs each second on the service's timer: it recomputes the active timer's elapsed time, writes
 * it as hours:minutes:seconds into the shared notification builder, and at whole minutes matching
 * the 15, 30 or 60 minute setting posts it under one fixed id, replacing the previous alert. It
 * relies on the fields that startNotifications sets.
 */
package net.ixroto.timeneye.services;

import java.util.TimerTask;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.AppUtils;

/**
 * Task for running the notification system
 *
 */
class NotificationTask extends TimerTask{

	final TimeneyeNotificationService service;

	NotificationTask(TimeneyeNotificationService timeneyeNotificationService){
		service = timeneyeNotificationService;
	}
	
	@Override
	public void run() {
		// The frequency is re-read on every tick, so a changed setting applies within a second.
		String freq = AppUtils.getPreferences(service.context).getString("notificationsFreq", "dummy");
		service.notificationFrequency = Integer.parseInt(freq);
		// Elapsed milliseconds are the saved count plus the time since its last update; for
		// example 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds below.
		int s = (int) (TimeneyeNotificationService.activeTimer.getLastCount() + System.currentTimeMillis() - TimeneyeNotificationService.activeTimer.getLastUpdate());
		int hours = (int) Math.floor((s)/(1000*60*60));
		int min = (int) Math.floor((s-(hours*1000*60*60))/(1000*60));
		int sec = (int) Math.floor((s-(hours*1000*60*60)-(min*1000*60))/1000);
		
		// The text is refreshed on every tick but is only shown when notify runs.
		service.notificationBuilder.setContentText(service.context.getString(R.string.notification_title)+" "+hours+":"+min+":"+sec);
		if(service.notificationFrequency != 0){
			// Only a tick whose seconds part is 0 can post, and the hour checks below skip the
			// 0:0:0 start.
			if(sec == 0){
				if(service.notificationFrequency == 15){
					if(min == 0 && hours != 0)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());
					else if(min == 15)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());
					else if(min == 30)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());
					else if(min == 45)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());				
				}
				else if(service.notificationFrequency == 30){
					if(min == 0 && hours != 0)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());
					else if(min == 30)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());
				}
				else if(service.notificationFrequency == 60){
					if(min == 0 && hours > 0)
						service.notificationManager.notify(AppConstants.notificationId, service.notificationBuilder.build());
				}			
			}
		}
	}
}
