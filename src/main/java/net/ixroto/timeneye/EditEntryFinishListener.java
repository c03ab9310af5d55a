/*
 * Dialog button handler for EditEntry that finishes the EditEntry activity for whichever button is
 * pressed, ignoring both arguments.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class EditEntryFinishListener
        implements DialogInterface.OnClickListener
{
    final EditEntry editEntry;

    EditEntryFinishListener(EditEntry editEntry)
    {
        this.editEntry = editEntry;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        this.editEntry.finish();
    }
}
