package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;

/**
 * No button. It gives haptic feedback only, since the dialog closes itself after a button click.
 */
class DeleteCancelListener2 implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;

	DeleteCancelListener2(DeleteClickListener deleteclicklistener1) {
		super();
		parent = deleteclicklistener1;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		
		parent.editEntry.vibrator.vibrate(AppConstants.shortVibration);
	}
}
