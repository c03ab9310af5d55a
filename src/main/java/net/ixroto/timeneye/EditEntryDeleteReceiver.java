/*
 * Receives the broadcast that reports a delete's outcome and ends the editor's wait for it. Each
 * branch dismisses EditEntry's progress dialog. A code of 200 closes the editor. Any other code,
 * 400, 401, 403, 404 or anything else, shows one shared error dialog with the code in brackets,
 * and the editor stays open.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the edit result broadcast. On success it closes the editor. On any other result it shows
 * an error dialog.
 */
class EditEntryDeleteReceiver extends BroadcastReceiver {

	final EditEntry editEntry;

	EditEntryDeleteReceiver(EditEntry editEntry) {
		super();
	    this.editEntry = editEntry;
	}


	/**
	 * Called on the main thread, so it can touch the editor's dialogs directly.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// A missing resultCode extra reads as 0 and falls to the last branch, so it is shown as an
		// error.
		int resultCode = intent.getIntExtra("resultCode", 0);
		// The dialog is built before branching so all error paths share it. On 200 it is built but
		// never shown.
		AlertDialog.Builder errorDialog = new AlertDialog.Builder(editEntry.context);
		errorDialog.setTitle(editEntry.getString(R.string.error));
		// The Ok button's listener gets this receiver as its parent.
		errorDialog.setPositiveButton("Ok", new ErrorDismissListener(this));
		AlertDialog error = errorDialog.create();

		// Only 200 counts as success. The 400 to 404 branches do exactly what the final else does,
		// so code 404 and code 500 both show the error text followed by " (404)" or " (500)".
		if (resultCode == 200) 
		{
			// The progress dialog must be dismissed in every branch, because each branch ends the
			// wait.
			editEntry.progressDialog.dismiss();
			editEntry.finish();

		} 
		else if(resultCode == 400)
		{
			editEntry.progressDialog.dismiss();		
			// The message is the localised error text plus the code, so a refusal with 400 reads
			// as the error text followed by " (400)".
			error.setMessage(editEntry.getString(R.string.error_message) + " ("+ resultCode + ")");	
			error.show();
		}
		else if(resultCode == 401)
		{
			editEntry.progressDialog.dismiss();
			error.setMessage(editEntry.getString(R.string.error_message) + " ("+ resultCode + ")");	
			error.show();
		}
		else if(resultCode == 403)
		{
			editEntry.progressDialog.dismiss();
			error.setMessage(editEntry.getString(R.string.error_message) + " ("+ resultCode + ")");	
			error.show();
		}
		else if(resultCode == 404)
		{
			editEntry.progressDialog.dismiss();
			error.setMessage(editEntry.getString(R.string.error_message) + " ("+ resultCode + ")");	
			error.show();
		}
		else 
		{
			editEntry.progressDialog.dismiss();
			error.setMessage(editEntry.getString(R.string.error_message) + " ("+ resultCode + ")");		
			error.show();
		}		        


	}


}
