/*
 * Handles the entry editor's save button. It reads hours and minutes from the text views and shows
 * a toast when neither is above zero. At 8 or more hours it asks for confirmation through a dialog
 * wired to the confirm and cancel listeners. Otherwise it shows the progress dialog and saves the
 * entry at once.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.SaveEntryTask;

class EditEntrySaveListener implements View.OnClickListener {

    final EditEntry editEntry;

    EditEntrySaveListener(EditEntry editEntry){
        this.editEntry = editEntry;
    }

    @Override
    public void onClick(View v) {
        editEntry.vibrator.vibrate(AppConstants.mediumVibration);

        if ((Integer.parseInt(editEntry.hoursView.getText().toString().replace("\u200a","")) > 0)
                || (Integer.parseInt(editEntry.minutesView.getText().toString().replace("\u200a", "")) > 0)){

            // ask for confirmation at 8 hours or more
            if (Integer.parseInt(editEntry.hoursView.getText().toString().replace("\u200a","")) >= 8) {
                // show() returns at once, so nothing is saved on this path until the confirm
                // listener runs.
                new AlertDialog.Builder(editEntry.context)
                        .setMessage(editEntry.getString(R.string.more_than_8_hours))
                        .setCancelable(true)
                        .setPositiveButton(editEntry.getString(R.string.yes),
                                new EditEntryConfirmListener(this))
                        .setNegativeButton(editEntry.getString(R.string.no),
                                new EditEntryCancelListener(this))
                        .show();
            } else {

                // save edited vals
                editEntry.progressDialog.setMessage(editEntry.getString(R.string.saving_entry));
                editEntry.progressDialog.show();

                // The saved fields come from the entry object, not from the text views parsed
                // above.
                SaveEntryTask saveEntryTask =
                        new SaveEntryTask(editEntry.context, editEntry.entry.getId(), editEntry.entry.getDate(),
                                editEntry.entry.getTaskId(), editEntry.entry.getMinutes(), editEntry.entry.getAmount(), editEntry.entry.getNotes());

                saveEntryTask.execute();
            }
        } else {
            Toast.makeText(editEntry.context, editEntry.getString(R.string.less_than_minute), Toast.LENGTH_SHORT).show();
        }
    }

}
