/*
 * Ok button handler for TimersResultReceiver's error dialog; it only dismisses that dialog.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class TimersResultDismissListener implements DialogInterface.OnClickListener {

    final TimersResultReceiver receiver;

    TimersResultDismissListener(TimersResultReceiver receiver)
    {
        this.receiver = receiver;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
