package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the "resultCode" broadcast for Timers. A missing extra reads as 0 and is reported as an
 * error.
 */
class TimersResultReceiver extends BroadcastReceiver {

    final Timers timers;

    TimersResultReceiver(Timers paramTimers)
    {
        this.timers = paramTimers;
    }
	
	@Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        int i = paramIntent.getIntExtra("resultCode", 0);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.timers.context);
        localBuilder.setTitle(this.timers.getString(R.string.error));
        // Unlike the load receiver, setCancelable(false) is not called here, so this dialog can be
        // dismissed with Back.
        localBuilder.setPositiveButton("OK", new TimersResultDismissListener(this));
        AlertDialog localAlertDialog = localBuilder.create();
        // 200 just closes the progress dialog and shows no message; any other code shows the error.
        if (i == 200) {
            this.timers.progressDialog.dismiss();
        } else if (i == 400) {
            this.timers.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
        } else if (i == 401) {
            this.timers.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
        } else {
            this.timers.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
        }
    }
}
