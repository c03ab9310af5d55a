package net.ixroto.timeneye;

import android.content.DialogInterface;

/**
 * Dialog button that finishes EditEntry, closing the screen.
 */
class EditEntryFinishListener
        implements DialogInterface.OnClickListener
{
    final EditEntry editEntry;

    EditEntryFinishListener(EditEntry paramEditEntry)
    {
        this.editEntry = paramEditEntry;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.editEntry.finish();
    }
}
