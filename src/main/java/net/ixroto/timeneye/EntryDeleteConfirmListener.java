/*
 * Handles the Yes button of the delete-entry dialog that DeleteClickListener builds. After a short
 * vibration it shows EditEntry's progress dialog with the deleting message. It then starts a
 * DeleteEntryTask with the editor's context and the id of the entry being edited.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.DeleteEntryTask;

/**
 * Yes button. It shows a progress dialog, then deletes the entry by id in a background task.
 */
class EntryDeleteConfirmListener implements DialogInterface.OnClickListener {

	/**
	 * Gives access to the EditEntry whose entry is deleted and whose progress dialog is shown.
	 */
	final DeleteClickListener parent;

	EntryDeleteConfirmListener(DeleteClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		// Vibrates first, so the tap gets feedback before the dialog and the task start.
		parent.editEntry.vibrator.vibrate(AppConstants.shortVibration);
		
		// show progress dialog
	    parent.editEntry.progressDialog.setMessage(parent.editEntry.getString(R.string.deleting_message));
	    // The progress dialog stays open after this method returns. Something else must dismiss it
	    // when the task reports back.
	    parent.editEntry.progressDialog.show();		
		//call background task
	    new DeleteEntryTask(parent.editEntry.context, parent.editEntry.entry.getId()).execute();	
	}
}
