package net.ixroto.timeneye.adapter;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

 /**
  * Long press on a name. It sends the same click=false broadcast as the icon, with a longer
  * vibration.
  */
 class ProjectLongClickListener implements View.OnLongClickListener {

	final ProjectAdapter adapter;

	private Project projectTemp;
 	ProjectLongClickListener(ProjectAdapter adapter, Project project) {
		super();
		this.adapter = adapter;
		this.projectTemp = project;
	}
 
			public boolean onLongClick(View v)
			{
				Intent intent = new Intent(AppConstants.timeAction).putExtra("click", false).putExtra("project", projectTemp);
				adapter.vibrator.vibrate(AppConstants.longVibration);
				adapter.context.sendBroadcast(intent);	
				
				// Returning true consumes the long click, so lifting the finger does not also fire
				// the name's click=true listener.
				return true;
			}
		}
