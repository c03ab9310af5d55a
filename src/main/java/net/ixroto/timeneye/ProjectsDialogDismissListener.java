/*
 * Ok button handler for the non-cancelable error dialog of AddTimerLoadReceiver; it only dismisses
 * that dialog.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class ProjectsDialogDismissListener implements DialogInterface.OnClickListener {

    final AddTimerLoadReceiver receiver;

    ProjectsDialogDismissListener(AddTimerLoadReceiver receiver)
    {
        this.receiver = receiver;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
