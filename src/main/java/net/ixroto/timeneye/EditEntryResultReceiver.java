/*
 * Handles the broadcast that reports a status code for EditEntry. Every path first dismisses
 * EditEntry's progress dialog. On 200 it finishes EditEntry and shows nothing. Any other code
 * shows an error dialog with the code in parentheses, so 404 reads as the error text followed by "
 * (404)".
 */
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
	 * @param editEntry the edit entry
	 */
	EditEntryResultReceiver(EditEntry editEntry)
    {
        this.editEntry = editEntry;
    }

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra reads as 0 and, like any code not checked below, reaches the final
        // fallback error.
        int resultCode = intent.getIntExtra("resultCode", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.editEntry.context);
        builder.setTitle(this.editEntry.getString(R.string.error));
        // setCancelable is never called, so the builder's default applies and back also closes
        // this dialog.
        builder.setPositiveButton("Ok", new DismissListener(this));
        AlertDialog alertDialog = builder.create();
        if (resultCode == 200)
        {
            this.editEntry.progressDialog.dismiss();
            // The progress dialog is dismissed first, so it does not outlive the finishing
            // activity.
            this.editEntry.finish();
            return;
        }
        // The codes 400, 401, 403 and 404 each get exactly the same dismiss and message as the
        // fallback at the end; only the code in parentheses differs.
        if (resultCode == 400)
        {
            this.editEntry.progressDialog.dismiss();
            alertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
            return;
        }
        if (resultCode == 401)
        {
            this.editEntry.progressDialog.dismiss();
            alertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
            return;
        }
        if (resultCode == 403)
        {
            this.editEntry.progressDialog.dismiss();
            alertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
            return;
        }
        if (resultCode == 404)
        {
            this.editEntry.progressDialog.dismiss();
            alertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + resultCode + ")");
            alertDialog.show();
            return;
        }
        // Fallback for every other code, including 0 from a missing extra, which shows as " (0)".
        this.editEntry.progressDialog.dismiss();
        alertDialog.setMessage(this.editEntry.getString(R.string.error_message) + " (" + resultCode + ")");
        alertDialog.show();
    }
}
