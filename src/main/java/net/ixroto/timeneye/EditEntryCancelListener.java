/*
 * Negative-button handler for the eight-hour confirmation dialog. It only vibrates, so no save is
 * started and the editor stays open with its values.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;

class EditEntryCancelListener implements DialogInterface.OnClickListener {

    final EditEntrySaveListener saveListener;

    EditEntryCancelListener(EditEntrySaveListener listener){
        this.saveListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        saveListener.editEntry.vibrator.vibrate(AppConstants.shortVibration);
    }
}
