/*
 * Click handler on Timers that vibrates briefly and opens the Entries activity. It is started
 * without a request code, so no result comes back to Timers.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EntriesClickListener implements View.OnClickListener {

    final Timers timers;

    EntriesClickListener(Timers timers)
    {
        this.timers = timers;
    }

    public void onClick(View view)
    {
        // Short haptic tap.
        this.timers.vibrator.vibrate(AppConstants.shortVibration);
        Intent intent = new Intent(this.timers.context, Entries.class);
        this.timers.startActivity(intent);
    }
}
