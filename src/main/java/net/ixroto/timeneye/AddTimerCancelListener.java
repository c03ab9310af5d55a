/*
 * Handles the add-timer screen's cancel button: a short vibration, then RESULT_CANCELED is
 * reported to the caller and the screen closes.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class AddTimerCancelListener implements View.OnClickListener {

    final AddTimer addTimer;

    AddTimerCancelListener(AddTimer addTimer){
        this.addTimer = addTimer;
    }

    @Override
    public void onClick(View v) {
        addTimer.vibrator.vibrate(AppConstants.shortVibration);
        addTimer.setResult(Activity.RESULT_CANCELED);
        addTimer.finish();
    }
}
