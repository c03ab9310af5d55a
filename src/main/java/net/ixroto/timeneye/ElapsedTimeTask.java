/*
 * TimerTask that works out the active timer's elapsed time and hands the hours, minutes and
 * seconds to the UI thread through ElapsedTimeUpdater, because views must be changed there.
 * Timers.context must be an Activity, or the cast throws ClassCastException.
 */
package net.ixroto.timeneye;

import android.app.Activity;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask {

    final Timers timers;

    ElapsedTimeTask(Timers timers)
    {
        this.timers = timers;
    }

    public void run()
    {
        // Split the elapsed milliseconds into hours, minutes and seconds
        int elapsed = (int)(this.timers.activeTimer.getLastCount() + System.currentTimeMillis() - this.timers.activeTimer.getLastUpdate());
        // For example, 3725000 ms gives 1 hour, then 125000 ms gives 2 minutes, then 5000 ms gives
        // 5 seconds. The int cast holds up to about 596 hours.
        int hours = (int)Math.floor(elapsed / 3600000);
        int minutes = (int)Math.floor((elapsed - 3600000 * hours) / 60000);
        int seconds = (int)Math.floor((elapsed - 3600000 * hours - 60000 * minutes) / 1000);
        ((Activity)this.timers.context).runOnUiThread(new ElapsedTimeUpdater(this, hours, minutes, seconds));
    }
}
