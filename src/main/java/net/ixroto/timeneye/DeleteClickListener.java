/*
 * Handles a click by vibrating with the long pattern and opening a cancelable yes/no dialog. The
 * Yes and No buttons get listeners built with this object, and those listeners reach the EditEntry
 * through it.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class DeleteClickListener implements View.OnClickListener {

	final EditEntry editEntry;

	DeleteClickListener(EditEntry editEntry) {
		super();
		this.editEntry = editEntry;
	}

	public void onClick(View view) {
		
	    editEntry.vibrator.vibrate(AppConstants.longVibration);   
		// The dialog is built on EditEntry's context. Its strings come from EditEntry's resources.
		AlertDialog.Builder askDelete = new AlertDialog.Builder(editEntry.context);
		
		askDelete.setMessage(editEntry.getString(R.string.delete_entry_message))
		.setCancelable(true)
		.setPositiveButton(editEntry.getString(R.string.yes), new EntryDeleteConfirmListener(this))
		.setNegativeButton(editEntry.getString(R.string.no), new EntryDeleteCancelListener(this));
		
		askDelete.show();		
	}
}
