package net.ixroto.timeneye;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ixroto.timeneye.model.Project;

class AddTimerProjectReceiver extends BroadcastReceiver {

    final AddTimer timer;

    AddTimerProjectReceiver(AddTimer paramAddTimer)
    {
        this.timer = paramAddTimer;
    }

	@Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        Project project = (Project)paramIntent.getSerializableExtra("project");
        // "click" defaults to true, so a broadcast without it returns the project directly.
        boolean b = paramIntent.getBooleanExtra("click", true);
        if (b){
             Intent paramContext2 = new Intent();
             // Task id -1 and an empty task name mark the result as a project chosen without a
             // task.
             paramContext2.putExtra("myTaskId", -1);
             paramContext2.putExtra("myProjectId", project.getId());
             paramContext2.putExtra("myTaskName", "");
             paramContext2.putExtra("myProjectName", project.getName());
             // -1 is Activity.RESULT_OK.
             this.timer.setResult(-1, paramContext2);
             this.timer.finish();
        }
        else {
            Intent paramContext1 = new Intent(this.timer.context, ChooseTask.class).putExtra("selectedProject", project.getName()).putExtra("selectedProjectId", project.getId());
            // The choice made in ChooseTask comes back to AddTimer under request code 1.
            this.timer.startActivityForResult(paramContext1, 1);
        }
    }
}
