/*
 * Opens the Settings screen from a button on the Timers screen. A short vibration comes first, and
 * the screen is started for a result so that Timers is called back when it closes.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class OpenSettingsListener implements View.OnClickListener {

    final Timers timers;

    OpenSettingsListener(Timers timers)
    {
        this.timers = timers;
    }

    public void onClick(View view)
    {
        this.timers.vibrator.vibrate(AppConstants.shortVibration);
        // Built against Timers' context, the same shared object that also supplies the vibrator.
        Intent intent = new Intent(this.timers.context, Settings.class);
        // Started for a result, which comes back to Timers under the request code
        // AppConstants.settingsRequest.
        this.timers.startActivityForResult(intent, AppConstants.settingsRequest);
    }
}
