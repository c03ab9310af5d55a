package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.tasks.GetUserDetailsTask;

/**
 * Handles the "loadResult" broadcast for Timers. A missing extra reads as 0 and is reported as an
 * error.
 */
class TimersLoadReceiver extends BroadcastReceiver {

    final Timers timers;

    TimersLoadReceiver(Timers paramTimers)
    {
        this.timers = paramTimers;
    }

	@Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        int i = paramIntent.getIntExtra("loadResult", 0);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.timers.context);
        localBuilder.setTitle(this.timers.getString(R.string.error));
        localBuilder.setCancelable(false).setPositiveButton("Ok", new TimersLoadDismissListener(this));
        AlertDialog localAlertDialog = localBuilder.create();
        // On 200, today's date is stored as the last project update and user details are fetched
        // next. The progress dialog stays open with a new message.
        if (i == 200)
        {
            SharedPreferences sp = AppUtils.getPreferences(this.timers.context);
            sp.edit().putString("lastProjectUpdate", this.timers.todayDate).commit();
            GetUserDetailsTask localGetUserDetailsTask = new GetUserDetailsTask(this.timers.context);
            localGetUserDetailsTask.execute(new Void[0]);
            this.timers.progressDialog.setMessage(this.timers.context.getResources().getString(R.string.user_details));
        } else if (i == 400) {
            this.timers.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
        } else if (i == 401) {
            this.timers.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
        } else if (i == 0) {
            this.timers.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
        }
    }
}
