package net.ixroto.timeneye;

import android.content.DialogInterface;

class TimersResultDismissListener implements DialogInterface.OnClickListener {

    final TimersResultReceiver receiver;

    TimersResultDismissListener(TimersResultReceiver paramTimersResultReceiver)
    {
        this.receiver = paramTimersResultReceiver;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Only closes the dialog and changes no state on Timers.
        paramDialogInterface.dismiss();
    }
}
