/*
 * Handles the broadcast that reports Timers' project load. On 200 it records todayDate as
 * lastProjectUpdate in the app preferences and starts GetUserDetailsTask. On 400, 401 or a missing
 * code it closes the progress dialog and shows a non-cancelable error with the code in
 * parentheses.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.tasks.GetUserDetailsTask;

class TimersLoadReceiver extends BroadcastReceiver {

    final Timers timers;

    TimersLoadReceiver(Timers timers)
    {
        this.timers = timers;
    }

	@Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra reads as 0 and shows " (0)". Any other unlisted code matches no branch
        // and leaves the progress dialog open.
        int loadResult = intent.getIntExtra("loadResult", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.timers.context);
        builder.setTitle(this.timers.getString(R.string.error));
        builder.setCancelable(false).setPositiveButton("Ok", new TimersLoadDismissListener(this));
        AlertDialog alertDialog = builder.create();
        if (loadResult == 200)
        {
            SharedPreferences sp = AppUtils.getPreferences(this.timers.context);
            // commit writes synchronously, so the date is stored before the details task starts.
            sp.edit().putString("lastProjectUpdate", this.timers.todayDate).commit();
            GetUserDetailsTask userDetailsTask = new GetUserDetailsTask(this.timers.context);
            userDetailsTask.execute();
            // On success the progress dialog is not dismissed. It stays up with the user-details
            // message while GetUserDetailsTask runs.
            this.timers.progressDialog.setMessage(this.timers.context.getResources().getString(R.string.user_details));
        } else if (loadResult == 400) {
            this.timers.progressDialog.dismiss();
            alertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + loadResult + ")");
            alertDialog.show();
        } else if (loadResult == 401) {
            this.timers.progressDialog.dismiss();
            alertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + loadResult + ")");
            alertDialog.show();
        } else if (loadResult == 0) {
            this.timers.progressDialog.dismiss();
            alertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + loadResult + ")");
            alertDialog.show();
        }
    }
}
