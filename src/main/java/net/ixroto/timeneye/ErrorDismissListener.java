/*
 * Dialog button listener that closes its dialog when pressed, holding the EditEntryDeleteReceiver
 * it was built with.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {

	final EditEntryDeleteReceiver receiver;

	ErrorDismissListener(EditEntryDeleteReceiver receiver) {
		this.receiver = receiver;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
