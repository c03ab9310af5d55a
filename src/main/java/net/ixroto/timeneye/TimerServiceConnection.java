package net.ixroto.timeneye;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.ixroto.timeneye.services.ServiceBinder;

/**
 * The Class TimerServiceConnection.
 */
class TimerServiceConnection implements ServiceConnection {

	/** The timers. */
	final Timers timers;

	/**
	 * Instantiates a new timer service connection.
	 *
	 * @param timers the timers
	 */
	TimerServiceConnection(Timers timers) {
		this.timers = timers;
	}

	/* (non-Javadoc)
	 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
	 */
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Cast the IBinder to get the service instance and hand it the active timer
		ServiceBinder binder = (ServiceBinder) service;
		// Kept on Timers so later calls can reach the bound service; it is only set once the bind
		// completes.
		timers.timerService = binder.getService();
		// Hands over the current active timer under the "activeTimer" extra right after binding,
		// so the service starts from the screen's state.
		timers.timerService.startNotifications(new Intent().putExtra("activeTimer", timers.activeTimer));
	}

	/* (non-Javadoc)
	 * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
	 */
	public void onServiceDisconnected(ComponentName name) {
	}
}
