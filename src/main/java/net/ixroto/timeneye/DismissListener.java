/*
 * Dialog button listener that only closes its dialog, holding the EditEntryResultReceiver passed
 * in at construction.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final EditEntryResultReceiver receiver;

	DismissListener(EditEntryResultReceiver editentryresultreceiver) {
		receiver = editentryresultreceiver;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
