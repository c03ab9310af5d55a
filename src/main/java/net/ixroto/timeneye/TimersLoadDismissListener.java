/*
 * Ok button handler for the non-cancelable error dialog of TimersLoadReceiver; it only dismisses
 * that dialog.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class TimersLoadDismissListener implements DialogInterface.OnClickListener {

    final TimersLoadReceiver receiver;

    TimersLoadDismissListener(TimersLoadReceiver receiver)
    {
        this.receiver = receiver;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
