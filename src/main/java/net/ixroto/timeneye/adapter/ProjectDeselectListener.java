/*
 * Click handler for a project row's select icon. It vibrates with the medium pattern and
 * broadcasts the project under AppConstants.timeAction with click set to false.
 */
package net.ixroto.timeneye.adapter;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

 class ProjectDeselectListener implements View.OnClickListener {

	final ProjectAdapter adapter;

	private Project projectTemp;
 	ProjectDeselectListener(ProjectAdapter adapter, Project project) {
		super();
		this.adapter = adapter;
		this.projectTemp = project;
	}
 
			public void onClick(View v)
			{
				// click=false lets the receiver tell this apart from a tap on the name, which
				// sends true.
				Intent intent = new Intent(AppConstants.timeAction).putExtra("click", false).putExtra("project", projectTemp);
				adapter.vibrator.vibrate(AppConstants.mediumVibration);
				adapter.context.sendBroadcast(intent);
			}
		}
