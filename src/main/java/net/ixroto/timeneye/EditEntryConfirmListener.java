/*
 * Positive-button handler for the eight-hour confirmation dialog. It vibrates, shows the progress
 * dialog and starts the same entry save that the save listener runs directly for shorter entries.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.SaveEntryTask;

class EditEntryConfirmListener implements DialogInterface.OnClickListener {

    final EditEntrySaveListener saveListener;

    EditEntryConfirmListener(EditEntrySaveListener listener){
        this.saveListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        saveListener.editEntry.vibrator.vibrate(AppConstants.shortVibration);

        // save edited vals
        saveListener.editEntry.progressDialog.setMessage(saveListener.editEntry.getString(R.string.saving_entry));
        saveListener.editEntry.progressDialog.show();

        // The saved values come from the entry object held by the editor, not from the hour and
        // minute text views that the save listener checked.
        SaveEntryTask saveEntryTask =
                new SaveEntryTask(saveListener.editEntry.context, saveListener.editEntry.entry.getId(),
                        saveListener.editEntry.entry.getDate(),
                        saveListener.editEntry.entry.getTaskId(), saveListener.editEntry.entry.getMinutes(),
                        saveListener.editEntry.entry.getAmount(), saveListener.editEntry.entry.getNotes());

        saveEntryTask.execute();
    }
}
