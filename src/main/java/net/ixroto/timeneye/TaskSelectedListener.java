package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Task;

 /**
  * Copies the chosen task's id and name into the edited entry.
  */
 class TaskSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditEntry entry;

 	TaskSelectedListener(EditEntry editentry) {
		super();
		entry = editentry;
	}
 
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//vibrate
				entry.vibrator.vibrate(AppConstants.maxItems); 
				// position indexes entry.tasks, which must match the spinner's order. A task with
				// id -1 is stored like any other.
				entry.entry.setTaskId(((Task) entry.tasks.get(position)).getId()); 
				entry.entry.setTaskName(((Task) entry.tasks.get(position)).getName());
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				entry.vibrator.vibrate(AppConstants.maxItems); 
			}

		}
