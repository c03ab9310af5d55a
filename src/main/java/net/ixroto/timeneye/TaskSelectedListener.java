/*
 * Reacts to task spinner selections by vibrating briefly and storing the chosen task's id and name
 * on EditEntry's entry. An empty selection only vibrates.
 */
package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Task;

 class TaskSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditEntry editEntry;

 	TaskSelectedListener(EditEntry editEntry) {
		super();
		this.editEntry = editEntry;
	}
 
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//vibrate
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 
				// position indexes EditEntry.tasks directly, so that list must follow the spinner
				// adapter's order.
				editEntry.entry.setTaskId(((Task) editEntry.tasks.get(position)).getId()); 
				editEntry.entry.setTaskName(((Task) editEntry.tasks.get(position)).getName());
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 
			}

		}
