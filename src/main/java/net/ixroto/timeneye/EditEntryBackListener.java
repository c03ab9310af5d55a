/*
 * Handles the back button of the entry editor: a click gives a short vibration, then hands the
 * exit to EditEntry.confirmExit instead of closing the screen here.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

/**
 * Vibrates and asks EditEntry to confirm leaving the screen.
 */
class EditEntryBackListener
        implements View.OnClickListener
{
	
	/** The edit entry. */
	final EditEntry editEntry;

    /**
     * Instantiates a new edit entry back listener.
     *
     * @param editEntry the edit entry
     */
    EditEntryBackListener(EditEntry editEntry)
    {
        // The listener keeps no state of its own; it reads the vibrator and calls back through
        // this reference, so it must be given the live EditEntry.
        this.editEntry = editEntry;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View view)
    {
        // Vibrates before the prompt, so the tap gets feedback immediately.
        this.editEntry.vibrator.vibrate(AppConstants.shortVibration);
        // The screen is left through confirmExit rather than finish.
        this.editEntry.confirmExit();
    }
}
