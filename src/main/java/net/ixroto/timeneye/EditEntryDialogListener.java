package net.ixroto.timeneye;

import android.content.DialogInterface;

/**
 * Dialog button listener of EditEntry that does nothing on click.
 */
class EditEntryDialogListener
        implements DialogInterface.OnClickListener
{
    
    /** The edit entry. */
    final EditEntry editEntry;

    /**
     * Instantiates a new edit entry dialog listener.
     *
     * @param editEntry the edit entry
     */
    EditEntryDialogListener(EditEntry editEntry)
    {
        // Choosing this button lets AlertDialog close by its default handling and leaves EditEntry
        // open.
        this.editEntry = editEntry;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {}
}
