package net.ixroto.timeneye;

import android.content.DialogInterface;

class ProjectsDialogDismissListener implements DialogInterface.OnClickListener {

    final AddTimerLoadReceiver receiver;

    ProjectsDialogDismissListener(AddTimerLoadReceiver paramAddTimerLoadReceiver)
    {
        this.receiver = paramAddTimerLoadReceiver;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Only closes the error dialog and leaves AddTimer open.
        paramDialogInterface.dismiss();
    }
}
