/*
 * Opens the EditExpenses screen from the entry editor and seeds it with the entry's current
 * amount. EditEntry then gets the edited amount back as an activity result.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

 /**
  * Opens the expense editor for the current entry.
  */
 class EditEntryExpensesClickListener implements View.OnClickListener {

	final EditEntry editEntry;

 	EditEntryExpensesClickListener(EditEntry editEntry) {
		super();
		this.editEntry = editEntry;
	}
	 
			public void onClick(View view)
			{
				//vibrate
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 

				// Built against editEntry.context, so the expense screen opens on top of the
				// editor.
				Intent editExpenses = new Intent(editEntry.context, EditExpenses.class);
				// The current amount goes in extra "myExpenses". The result returns under request
				// code AppConstants.editExpensesRequest.
				editExpenses.putExtra("myExpenses", editEntry.entry.getAmount());
				editEntry.startActivityForResult(editExpenses, AppConstants.editExpensesRequest);				
			}
		}
