package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Class EditEntryResultReceiver.
 */
class EditEntryResultReceiver
        extends BroadcastReceiver
{
	
	/** The edit entry. */
	final EditEntry editEntry;

	/**
	 * Instantiates a new edit entry result receiver.
	 *
	 * @param paramEditEntry the param edit entry
	 */
	EditEntryResultReceiver(EditEntry paramEditEntry)
    {
        this.editEntry = paramEditEntry;
    }

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        // A missing "resultCode" reads as 0 and falls through to the final error branch.
        int i = paramIntent.getIntExtra("resultCode", 0);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.editEntry.context);
        localBuilder.setTitle(this.editEntry.getString(R.string.error));
        localBuilder.setPositiveButton("Ok", new DismissListener(this));
        AlertDialog localAlertDialog = localBuilder.create();
        // Only 200 closes EditEntry. Every other code shows the error with the code in brackets,
        // such as "(403)", and leaves the screen open.
        if (i == 200)
        {
            this.editEntry.progressDialog.dismiss();
            this.editEntry.finish();
            return;
        }
        if (i == 400)
        {
            this.editEntry.progressDialog.dismiss();
            localAlertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
            return;
        }
        if (i == 401)
        {
            this.editEntry.progressDialog.dismiss();
            localAlertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
            return;
        }
        if (i == 403)
        {
            this.editEntry.progressDialog.dismiss();
            localAlertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
            return;
        }
        if (i == 404)
        {
            this.editEntry.progressDialog.dismiss();
            localAlertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + i + ")");
            localAlertDialog.show();
            return;
        }
        // Fallback for any code not matched above, including 0, with the same message format.
        this.editEntry.progressDialog.dismiss();
        localAlertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + i + ")");
        localAlertDialog.show();
    }
}
