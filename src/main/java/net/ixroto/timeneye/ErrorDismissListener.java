package net.ixroto.timeneye;

import android.content.DialogInterface;

/**
 * OK button of the error dialog. It only closes the dialog and leaves the editor open.
 */
class ErrorDismissListener implements DialogInterface.OnClickListener {

	final EditEntryResultReceiver2 receiver;

	ErrorDismissListener(EditEntryResultReceiver2 editentryresultreceiver2) {
		receiver = editentryresultreceiver2;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();		
	}

}
