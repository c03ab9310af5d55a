package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class AddTimerClickListener implements View.OnClickListener {

    final Timers timers;

    AddTimerClickListener(Timers paramTimers)
    {
        this.timers = paramTimers;
    }

    public void onClick(View paramView)
    {
        this.timers.vibrator.vibrate(AppConstants.dayHours);
        Intent localIntent = new Intent(this.timers.context, AddTimer.class);
        // Started for a result, which returns to Timers with AppConstants.codeZero as its request
        // code.
        this.timers.startActivityForResult(localIntent, AppConstants.codeZero);
    }
}
