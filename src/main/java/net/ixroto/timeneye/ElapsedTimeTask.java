package net.ixroto.timeneye;

import android.app.Activity;

import java.util.TimerTask;

/**
 * TimerTask runs off the UI thread, so the views are set through runOnUiThread.
 */
class ElapsedTimeTask extends TimerTask {

    final Timers timers;

    ElapsedTimeTask(Timers paramTimers)
    {
        this.timers = paramTimers;
    }

    public void run()
    {
        // Split the elapsed milliseconds into hours, minutes and seconds
        int i = (int)(this.timers.activeTimer.getLastCount() + System.currentTimeMillis() - this.timers.activeTimer.getLastUpdate());
        // For example, 3725000 ms gives 1 h; the 125000 ms left give 2 min, and the 5000 ms left
        // give 5 s.
        int j = (int)Math.floor(i / 3600000);
        int k = (int)Math.floor((i - 3600000 * j) / 60000);
        int l = (int)Math.floor((i - 3600000 * j - 60000 * k) / 1000);
        ((Activity)this.timers.context).runOnUiThread(new ElapsedTimeUpdater(this, j, k, l));
    }
}
