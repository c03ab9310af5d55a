package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class SettingsClickListener2 implements View.OnClickListener {

    final Timers timers;

    SettingsClickListener2(Timers paramTimers)
    {
        this.timers = paramTimers;
    }

    public void onClick(View paramView)
    {
        this.timers.vibrator.vibrate(AppConstants.maxItems);
        Intent localIntent = new Intent(this.timers.context, Settings.class);
        // Started for a result, which comes back to Timers under the request code
        // AppConstants.codeTwo.
        this.timers.startActivityForResult(localIntent, AppConstants.codeTwo);
    }
}
