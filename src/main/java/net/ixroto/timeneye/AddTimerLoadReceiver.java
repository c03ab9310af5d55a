/*
 * Handles the broadcast that reports the project load for AddTimer. On status 200 it rebuilds
 * AddTimer.projects from the local ProjectDao and shows it in projectList. On 400, 401 or a
 * missing code it shows an error dialog instead. For each of these codes, AddTimer's progress
 * dialog is closed.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.ixroto.timeneye.adapter.ProjectAdapter;
import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.model.Project;

class AddTimerLoadReceiver extends BroadcastReceiver {

    final AddTimer addTimer;

    AddTimerLoadReceiver(AddTimer addTimer)
    {
        this.addTimer = addTimer;
    }

	@Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra reads as 0 and lands in the last branch below as an error.
        int loadResult = intent.getIntExtra("loadResult", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.addTimer.context);
        builder.setTitle(this.addTimer.getString(R.string.error));
        // The dialog is not cancelable, so only the Ok button, whose listener just dismisses it,
        // can close it.
        builder.setCancelable(false).setPositiveButton("Ok", new ProjectsDialogDismissListener(this));
        AlertDialog alertDialog = builder.create();
        if (loadResult == 200)
        {
            ProjectDao projectDao = new ProjectDao(this.addTimer.context);
            // The returned strings are parsed as numeric project ids below, and each one costs a
            // further query for its name.
            String[] arrayOfProjectIds = projectDao.getProjectNames();
            // The list is replaced, not appended to, so AddTimerSearchWatcher's empty-query view
            // shows this fresh set.
            this.addTimer.projects = new ArrayList();
            List names = new ArrayList();
            if (arrayOfProjectIds == null){
                // On a null result one placeholder project with id -1 and null tasks is shown.
                Project project = new Project(-1, "error", null);
                this.addTimer.projects.add(project);
                names.add("error");
                ProjectAdapter adapter = new ProjectAdapter(this.addTimer.context, this.addTimer.projects);
                this.addTimer.projectList.setAdapter(adapter);
                this.addTimer.progressDialog.dismiss();
                
            } else {
	            for (int j = 0; j < arrayOfProjectIds.length; j++)
	            {
	                // A non-numeric entry makes Integer.parseInt throw NumberFormatException, and
	                // then no adapter is set.
	                int projectId = Integer.parseInt(arrayOfProjectIds[j]);
	                String projectName = projectDao.getProjectName(arrayOfProjectIds[j]);
	                // Tasks start empty; ChooseTask is later given only the project name and id.
	                ArrayList tasks = new ArrayList();
	                Project project = new Project(projectId, projectName, tasks);
	                this.addTimer.projects.add(project);
	                names.add(projectName);
	            }
	            
	        ProjectAdapter adapter = new ProjectAdapter(this.addTimer.context, this.addTimer.projects);
            this.addTimer.projectList.setAdapter(adapter);
            this.addTimer.progressDialog.dismiss();
            }
        } else if (loadResult == 400) {
            // Codes other than 200, 400, 401 and 0 match no branch, so the progress dialog stays
            // open for them.
            this.addTimer.progressDialog.dismiss();
            alertDialog.setMessage(this.addTimer.getString(R.string.error_message));
            alertDialog.show();
        } else if (loadResult == 401) {
            this.addTimer.progressDialog.dismiss();
            alertDialog.setMessage(this.addTimer.getString(R.string.error_message));
            alertDialog.show();
        } else if (loadResult == 0) {
            this.addTimer.progressDialog.dismiss();
            alertDialog.setMessage(this.addTimer.getString(R.string.error_message));
            alertDialog.show();
        }
    }
}
