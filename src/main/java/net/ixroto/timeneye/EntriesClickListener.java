package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EntriesClickListener implements View.OnClickListener {

    final Timers timers;

    EntriesClickListener(Timers paramTimers)
    {
        this.timers = paramTimers;
    }

    public void onClick(View paramView)
    {
        // Short haptic tap; the constant is passed to vibrate as a duration in milliseconds.
        this.timers.vibrator.vibrate(AppConstants.maxItems);
        Intent localIntent = new Intent(this.timers.context, Entries.class);
        this.timers.startActivity(localIntent);
    }
}
