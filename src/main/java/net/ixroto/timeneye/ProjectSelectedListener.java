/*
 * Reacts to project spinner selections by vibrating briefly and copying the chosen project's id
 * and name into EditEntry's entry. The spinner position indexes EditEntry.projects, so that list
 * must be in the same order as the spinner's items.
 */
package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

 class ProjectSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditEntry editEntry;

 	ProjectSelectedListener(EditEntry editEntry) {
		super();
		this.editEntry = editEntry;
	}
 
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//vibrate
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 
				editEntry.entry.setProjectId(((Project) editEntry.projects.get(position)).getId()); 
				editEntry.entry.setProjectName(((Project) editEntry.projects.get(position)).getName());

				//if id != -1, set task spinner visible
				if(((Project) editEntry.projects.get(position)).getId() != -1)
				{
					// A real project (any id other than -1) swaps the task placeholder for the
					// task spinner. The -1 project leaves both views as they were.
					editEntry.taskSpinner.setVisibility(View.VISIBLE); 
					editEntry.taskPlaceholder.setVisibility(View.GONE);

					// populateTasks' result for this project id is used as the task spinner
					// position. A result of -1 means there is no position, so setSelection is
					// skipped.
					if(editEntry.populateTasks(((Project) editEntry.projects.get(position)).getId()) != -1)
					{
						editEntry.taskSpinner.setSelection(editEntry.populateTasks(((Project) editEntry.projects.get(position)).getId()));
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				editEntry.vibrator.vibrate(AppConstants.shortVibration); 
			}

		}
