package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.SaveEntryTask;

/**
 * "Yes" in the 8-hour dialog: shows the progress dialog and runs the same SaveEntryTask as the
 * short-entry path in EditEntrySaveListener, so the two argument lists must stay in step.
 */
class EditEntryConfirmListener implements DialogInterface.OnClickListener {

    final EditEntrySaveListener saveListener;

    EditEntryConfirmListener(EditEntrySaveListener listener){
        this.saveListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        saveListener.entry.vibrator.vibrate(AppConstants.maxItems);

        // save edited vals
        saveListener.entry.progressDialog.setMessage(saveListener.entry.getString(R.string.saving_entry));
        saveListener.entry.progressDialog.show();

        SaveEntryTask saveEntryTask =
                new SaveEntryTask(saveListener.entry.context, saveListener.entry.entry.getId(),
                        saveListener.entry.entry.getDate(),
                        saveListener.entry.entry.getTaskId(), saveListener.entry.entry.getMinutes(),
                        saveListener.entry.entry.getAmount(), saveListener.entry.entry.getNotes());

        saveEntryTask.execute();
    }
}
