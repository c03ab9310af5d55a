package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

 /**
  * Opens the expense editor for the current entry.
  */
 class EditExpensesClickListener2 implements View.OnClickListener {

	final EditEntry entry;

 	EditExpensesClickListener2(EditEntry editentry) {
		super();
		entry = editentry;
	}
	 
			public void onClick(View view)
			{
				//vibrate
				entry.vibrator.vibrate(AppConstants.maxItems); 

				Intent editExpenses = new Intent(entry.context, EditExpenses.class);
				// The current amount goes in extra "myExpenses". The result returns under request
				// code AppConstants.codeSeven.
				editExpenses.putExtra("myExpenses", entry.entry.getAmount());
				entry.startActivityForResult(editExpenses, AppConstants.codeSeven);				
			}
		}
