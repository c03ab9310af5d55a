/*
 * Opens the EditDate screen from the entry editor's date field, sends the date given when the
 * listener was made, and lets EditEntry receive the picked date as an activity result.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

 class EditEntryDateClickListener implements View.OnClickListener {

	/**
	 * Supplies the context, the vibrator and the activity that starts EditDate.
	 */
	final EditEntry editEntry;

	private String date;
 	/**
 	 * The date is captured at construction, so this listener always passes that value, not a later
 	 * one.
 	 */
 	EditEntryDateClickListener(EditEntry editEntry, String date) {
		super();
		this.editEntry = editEntry;
		this.date = date;
	}
 
			public void onClick(View view)
			{
				//vibrate
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 

				Intent editDate = new Intent(editEntry.context, EditDate.class);
				// Sent under the key "myDate", so the receiving screen has to read it by that same
				// name.
				editDate.putExtra("myDate", date);
				// The result returns to EditEntry under request code AppConstants.editDateRequest.
				editEntry.startActivityForResult(editDate, AppConstants.editDateRequest);				
			}
		}
