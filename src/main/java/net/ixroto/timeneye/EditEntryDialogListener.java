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
     * @param paramEditEntry the param edit entry
     */
    EditEntryDialogListener(EditEntry paramEditEntry)
    {
        // Choosing this button lets AlertDialog close by its default handling and leaves EditEntry
        // open.
        this.editEntry = paramEditEntry;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
