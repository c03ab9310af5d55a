/*
 * Reacts to a project being picked in AddTimer. A plain click returns that project with no task
 * (task id -1, empty task name) to AddTimer's caller and closes AddTimer. Otherwise it opens
 * ChooseTask for the project and waits for its result under chooseTaskRequest.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

class AddTimerProjectReceiver extends BroadcastReceiver {

    final AddTimer addTimer;

    AddTimerProjectReceiver(AddTimer addTimer)
    {
        this.addTimer = addTimer;
    }

	@Override
    public void onReceive(Context context, Intent intent)
    {
        // The project extra must be present; if it is missing, the getId and getName calls below
        // throw NullPointerException.
        Project project = (Project)intent.getSerializableExtra("project");
        // A missing "click" extra counts as a click, so the project-only path is the default.
        boolean click = intent.getBooleanExtra("click", true);
        if (click){
             Intent result = new Intent();
             result.putExtra("myTaskId", -1);
             result.putExtra("myProjectId", project.getId());
             result.putExtra("myTaskName", "");
             result.putExtra("myProjectName", project.getName());
             this.addTimer.setResult(Activity.RESULT_OK, result);
             this.addTimer.finish();
        }
        else {
            Intent chooseTask = new Intent(this.addTimer.context, ChooseTask.class).putExtra("selectedProject", project.getName()).putExtra("selectedProjectId", project.getId());
            this.addTimer.startActivityForResult(chooseTask, AppConstants.chooseTaskRequest);
        }
    }
}
