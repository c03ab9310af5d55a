package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

 class ProjectSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditEntry entry;

 	ProjectSelectedListener(EditEntry editentry) {
		super();
		entry = editentry;
	}
 
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//vibrate
				entry.vibrator.vibrate(AppConstants.maxItems); 
				// position indexes entry.projects, so the spinner must show that same list in the
				// same order.
				entry.entry.setProjectId(((Project) entry.projects.get(position)).getId()); 
				entry.entry.setProjectName(((Project) entry.projects.get(position)).getName());

				//if id != -1, set task spinner visible
				if(((Project) entry.projects.get(position)).getId() != -1)
				{
					entry.taskSpinner.setVisibility(View.VISIBLE); 
					entry.taskPlaceholder.setVisibility(View.GONE);

					// populateTasks runs once for this check and again for the index. A result of
					// -1 means no task is preselected.
					if(entry.populateTasks(((Project) entry.projects.get(position)).getId()) != -1)
					{
						entry.taskSpinner.setSelection(entry.populateTasks(((Project) entry.projects.get(position)).getId()));
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				entry.vibrator.vibrate(AppConstants.maxItems); 
			}

		}
