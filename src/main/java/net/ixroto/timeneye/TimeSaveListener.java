/*
 * Returns the edited hours, minutes and seconds to the caller as intent extras with RESULT_OK. The
 * display padding is stripped first, and 60 or more minutes are carried into the hours.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class TimeSaveListener implements View.OnClickListener {

    final EditTime time;

    TimeSaveListener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {

        time.vibrator.vibrate(AppConstants.shortVibration);

        int newHours = Integer.parseInt(time.hoursView.getText().toString().replace("\u200a",""));
        int newMinutes = Integer.parseInt(time.minutesView.getText().toString().replace("\u200a",""));
        // Seconds text has dashes removed as well as hair spaces before parsing.
        int newSeconds = Integer.parseInt(time.secondsView.getText().toString().replace("\u200a", "").replace("-", ""));

        // A single carry is applied: 1 hour 75 minutes becomes 2 hours 15 minutes.
        if (newMinutes >= 60){
            newMinutes -= 60;
            newHours += 1;
        }

        Intent data = new Intent();

        // send the data back
        data.putExtra("myEditedHours", newHours);
        data.putExtra("myEditedMinutes", newMinutes);
        data.putExtra("myEditedSeconds", newSeconds);
        time.setResult(Activity.RESULT_OK, data);
        time.finish();
    }
}
