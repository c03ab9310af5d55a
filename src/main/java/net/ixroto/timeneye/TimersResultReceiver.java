/*
 * Handles a broadcast carrying a status code for Timers. The progress dialog is dismissed on every
 * path. Any code but 200 shows a cancelable error dialog with the code in parentheses.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimersResultReceiver extends BroadcastReceiver {

    final Timers timers;

    TimersResultReceiver(Timers timers)
    {
        this.timers = timers;
    }
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra reads as 0 and reaches the final else, shown as " (0)".
        int resultCode = intent.getIntExtra("resultCode", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.timers.context);
        builder.setTitle(this.timers.getString(R.string.error));
        builder.setPositiveButton("OK", new TimersResultDismissListener(this));
        AlertDialog alertDialog = builder.create();
        // 200 just closes the progress dialog and shows no message; any other code shows the error.
        if (resultCode == 200) {
            this.timers.progressDialog.dismiss();
        } else if (resultCode == 400) {
            this.timers.progressDialog.dismiss();
            alertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
        } else if (resultCode == 401) {
            this.timers.progressDialog.dismiss();
            alertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
        } else {
            this.timers.progressDialog.dismiss();
            alertDialog.setMessage(this.timers.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
        }
    }
}
