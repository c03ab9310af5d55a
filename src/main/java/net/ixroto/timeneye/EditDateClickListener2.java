package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

 class EditDateClickListener2 implements View.OnClickListener {

	final EditEntry entry;

	private String date;
 	/**
 	 * The date is captured at construction, so this listener always passes that value, not a later
 	 * one.
 	 */
 	EditDateClickListener2(EditEntry editentry, String date) {
		super();
		this.entry = editentry;
		this.date = date;
	}
 
			public void onClick(View view)
			{
				//vibrate
				entry.vibrator.vibrate(AppConstants.maxItems); 

				Intent editDate = new Intent(entry.context, EditDate.class);
				editDate.putExtra("myDate", date);
				// The result returns to EditEntry under request code AppConstants.codeFive.
				entry.startActivityForResult(editDate, AppConstants.codeFive);				
			}
		}
