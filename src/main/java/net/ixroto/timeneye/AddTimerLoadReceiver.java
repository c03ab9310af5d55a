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

/**
 * Handles the "loadResult" broadcast for AddTimer. On 200 it rebuilds timer.projects from the
 * local database.
 */
class AddTimerLoadReceiver extends BroadcastReceiver {

    final AddTimer timer;

    AddTimerLoadReceiver(AddTimer paramAddTimer)
    {
        this.timer = paramAddTimer;
    }

	@Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        int i = paramIntent.getIntExtra("loadResult", 0);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.timer.context);
        localBuilder.setTitle(this.timer.getString(R.string.error));
        localBuilder.setCancelable(false).setPositiveButton("Ok", new ProjectsDialogDismissListener(this));
        AlertDialog localAlertDialog = localBuilder.create();
        if (i == 200)
        {
            ProjectDao localProjectDao = new ProjectDao(this.timer.context);
            // The entries are treated as numeric project ids. Each is parsed with Integer.parseInt
            // and passed to getProjectName.
            String[] arrayOfProjectIds = localProjectDao.getProjectNames();
            // timer.projects is replaced rather than appended to, so a repeated broadcast does not
            // duplicate rows.
            this.timer.projects = new ArrayList();
            List localList = new ArrayList();
            // On null the list shows a single placeholder project, with id -1, name "error" and a
            // null task list.
            if (arrayOfProjectIds == null){
                Project localProject2 = new Project(-1, "error", null);
                this.timer.projects.add(localProject2);
                localList.add("error");
                ProjectAdapter localProjectAdapter = new ProjectAdapter(this.timer.context, this.timer.projects);
                this.timer.projectList.setAdapter(localProjectAdapter);
                this.timer.progressDialog.dismiss();
                
            } else {
	            for (int j = 0; j < arrayOfProjectIds.length; j++)
	            {
	                int k = Integer.parseInt(arrayOfProjectIds[j]);
	                String str = localProjectDao.getProjectName(arrayOfProjectIds[j]);
	                // Each project starts with an empty task list.
	                ArrayList localArrayList = new ArrayList();
	                Project localProject1 = new Project(k, str, localArrayList);
	                this.timer.projects.add(localProject1);
	                localList.add(str);
	            }
	            
	        ProjectAdapter localProjectAdapter = new ProjectAdapter(this.timer.context, this.timer.projects);
            this.timer.projectList.setAdapter(localProjectAdapter);
            this.timer.progressDialog.dismiss();
            }
        } else if (i == 400) {
            this.timer.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timer.getString(R.string.error_message));
            localAlertDialog.show();
        } else if (i == 401) {
            this.timer.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timer.getString(R.string.error_message));
            localAlertDialog.show();
        } else if (i == 0) {
            this.timer.progressDialog.dismiss();
            localAlertDialog.setMessage(this.timer.getString(R.string.error_message));
            localAlertDialog.show();
        }
    }
}
