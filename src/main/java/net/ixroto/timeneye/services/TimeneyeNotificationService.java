/*
 * A bound service that keeps a timer firing NotificationTask every second to report how long the
 * active timer has run. startNotifications takes the timer object from the intent, builds one
 * reusable notification that opens the Timers screen, and schedules the task. The task reads these
 * package fields, so they are only valid after that call.
 */
package net.ixroto.timeneye.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.util.Timer;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.Timers;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Timer2;

/**
 * Notification system, if the setting is turned on, will notify the user when the timer hit the given time (every 15,30,60 minutes)
 *
 */
public class TimeneyeNotificationService extends Service {

	Context context;
	/**
	 * Static, so the task reads it through the class, and each startNotifications call replaces
	 * it.
	 */
	static Timer2 activeTimer;
	NotificationCompat.Builder notificationBuilder;
	int notificationFrequency;
	NotificationManager notificationManager;
	
	private Timer timer;
	private Binder binder = new ServiceBinder(this);

	public void startNotifications(Intent intent){
		this.context = this;
		activeTimer = (Timer2) intent.getSerializableExtra("activeTimer");
		
		// Cancels any earlier schedule so that repeated starts don't leave two tasks running.
		if (timer != null) {
			timer.cancel();
		}
		this.timer = new Timer();
		
		Intent resultIntent = new Intent(context, Timers.class);
		
		// The parent stack lets Back from Timers return to its parent, and FLAG_UPDATE_CURRENT
		// refreshes the extras of an existing matching PendingIntent.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(Timers.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(AppConstants.notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
	    	    
	    Uri ring = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ring_tone);
	    
	    this.notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setSmallIcon(R.drawable.icon);
		notificationBuilder.setContentTitle(context.getString(R.string.app_name));
		notificationBuilder.setContentIntent(resultPendingIntent);
		notificationBuilder.setSound(ring);
		notificationBuilder.setVibrate(new long[]{50, 50, 50});
		notificationBuilder.setLights(Color.RED, 500, 500);
		notificationBuilder.setAutoCancel(true);

		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Starts immediately and repeats every 1000 ms until onDestroy cancels it.
		timer.schedule(new NotificationTask(this), 0, 1000);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return this.binder;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
}
