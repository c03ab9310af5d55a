package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class AddTimerClickListener implements View.OnClickListener {

    final Timers timers;

    AddTimerClickListener(Timers timers)
    {
        this.timers = timers;
    }

    public void onClick(View view)
    {
        this.timers.vibrator.vibrate(AppConstants.mediumVibration);
        Intent intent = new Intent(this.timers.context, AddTimer.class);
        // Started for a result, which returns to Timers with AppConstants.addTimerRequest as its request
        // code.
        this.timers.startActivityForResult(intent, AppConstants.addTimerRequest);
    }
}
