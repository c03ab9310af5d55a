/*
 * Handles the No button of the delete-entry dialog that DeleteClickListener builds. It only
 * vibrates, using the editor that the parent listener holds.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;

/**
 * No button. It gives haptic feedback only, since the dialog closes itself after a button click.
 */
class EntryDeleteCancelListener implements DialogInterface.OnClickListener {

	/**
	 * Reached through to get the EditEntry and its vibrator.
	 */
	final DeleteClickListener parent;

	EntryDeleteCancelListener(DeleteClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		parent.editEntry.vibrator.vibrate(AppConstants.shortVibration);
	}
}
