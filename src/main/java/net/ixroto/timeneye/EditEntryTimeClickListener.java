/*
 * Opens the EditTime keypad from the entry editor's duration field. The entry's total minutes are
 * split into whole hours and leftover minutes. Both go out as extras, and the edited time comes
 * back to EditEntry as an activity result.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

 class EditEntryTimeClickListener implements View.OnClickListener {

	final EditEntry editEntry;

 	EditEntryTimeClickListener(EditEntry editEntry) {
		super();
		this.editEntry = editEntry;
	}
 
			public void onClick(View view)
			{
				//vibrate
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 

				// The entry keeps its duration as one count of minutes.
				int minutes = editEntry.entry.getMinutes();
				// minutes/60 is integer division, so floor changes nothing. For example, 135
				// minutes gives 2 hours and 15 minutes.
				double hours = Math.floor(minutes/60);

				//retrieve current time
				int currentHours = (int) hours;
				// The remainder after the whole hours, 0 to 59 for a non-negative count; for 135
				// minutes it is 135 - 120 = 15.
				int currentMinutes = minutes - (currentHours * 60);

				// The result comes back to EditEntry under request code AppConstants.editEntryTimeRequest.
				Intent editTime = new Intent(editEntry.context, EditTime.class);
				// The two parts travel under separate keys, "currentHours" and "currentMinutes".
				editTime.putExtra("currentHours", currentHours);
				editTime.putExtra("currentMinutes", currentMinutes);

				//startActivity for results
				editEntry.startActivityForResult(editTime, AppConstants.editEntryTimeRequest);				
			}
		}
