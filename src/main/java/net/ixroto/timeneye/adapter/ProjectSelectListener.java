/*
 * Click handler for a project row's name. It vibrates with the medium pattern and broadcasts the
 * project under AppConstants.timeAction with click set to true.
 */
package net.ixroto.timeneye.adapter;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

 class ProjectSelectListener implements View.OnClickListener {

	final ProjectAdapter adapter;

	private Project projectTemp;
 	ProjectSelectListener(ProjectAdapter adapter, Project project) {
		super();
		this.adapter = adapter;
		this.projectTemp = project;
	}
 
			public void onClick(View v)
			{
				// The receiver reads "click" to tell this tap from the icon and long-press
				// broadcasts, which both send false.
				Intent intent = new Intent(AppConstants.timeAction).putExtra("click", true).putExtra("project", projectTemp);
				adapter.vibrator.vibrate(AppConstants.mediumVibration);
				adapter.context.sendBroadcast(intent);
			}
		}
