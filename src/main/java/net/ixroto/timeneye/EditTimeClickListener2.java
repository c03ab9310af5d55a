package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

 class EditTimeClickListener2 implements View.OnClickListener {

	final EditEntry entry;

 	EditTimeClickListener2(EditEntry editentry) {
		super();
		entry = editentry;
	}
 
			public void onClick(View view)
			{
				//vibrate
				entry.vibrator.vibrate(AppConstants.maxItems); 

				int minutes = entry.entry.getMinutes();
				// minutes/60 is integer division, so floor changes nothing. For example, 135
				// minutes gives 2 hours and 15 minutes.
				double hours = Math.floor(minutes/60);

				//retrieve current time
				int currentHours = (int) hours;
				int currentMinutes = minutes - (currentHours * 60);

				// The result comes back to EditEntry under request code AppConstants.codeTen.
				Intent editTime = new Intent(entry.context, EditTime.class);
				editTime.putExtra("currentHours", currentHours);
				editTime.putExtra("currentMinutes", currentMinutes);

				//startActivity for results
				entry.startActivityForResult(editTime, AppConstants.codeTen);				
			}
		}
