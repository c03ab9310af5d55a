package net.ixroto.timeneye;

import android.content.DialogInterface;

class TimersLoadDismissListener implements DialogInterface.OnClickListener {

    final TimersLoadReceiver receiver;

    TimersLoadDismissListener(TimersLoadReceiver paramTimersLoadReceiver)
    {
        this.receiver = paramTimersLoadReceiver;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Only closes the error dialog; Timers itself stays open.
        paramDialogInterface.dismiss();
    }
}
