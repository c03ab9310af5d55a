package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.SaveEntryTask;

/**
 * Saves an edited entry through SaveEntryTask. At least one hour or minute is required, and 8
 * hours or more asks for confirmation first.
 */
class EditEntrySaveListener implements View.OnClickListener {

    final EditEntry entry;

    EditEntrySaveListener(EditEntry entry){
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        entry.vibrator.vibrate(AppConstants.dayHours);

        // Hair spaces are removed before parsing, or parseInt would throw NumberFormatException.
        // Seconds play no part in this check.
        if ((Integer.parseInt(entry.hoursView.getText().toString().replace("\u200a","")) > 0)
                || (Integer.parseInt(entry.minutesView.getText().toString().replace("\u200a", "")) > 0)){

            // ask for confirmation at 8 hours or more
            if (Integer.parseInt(entry.hoursView.getText().toString().replace("\u200a","")) >= 8) {
                new AlertDialog.Builder(entry.context)
                        .setMessage(entry.getString(R.string.more_than_8_hours))
                        .setCancelable(true)
                        .setPositiveButton(entry.getString(R.string.yes),
                                new EditEntryConfirmListener(this))
                        .setNegativeButton(entry.getString(R.string.no),
                                new EditEntryCancelListener(this))
                        .show();
            } else {

                // save edited vals
                entry.progressDialog.setMessage(entry.getString(R.string.saving_entry));
                entry.progressDialog.show();

                SaveEntryTask saveEntryTask =
                        new SaveEntryTask(entry.context, entry.entry.getId(), entry.entry.getDate(),
                                entry.entry.getTaskId(), entry.entry.getMinutes(), entry.entry.getAmount(), entry.entry.getNotes());

                saveEntryTask.execute();
            }
        } else {
            Toast.makeText(entry.context, entry.getString(R.string.less_than_minute), Toast.LENGTH_SHORT).show();
        }
    }

}
