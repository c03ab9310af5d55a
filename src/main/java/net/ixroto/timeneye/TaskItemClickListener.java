package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Task;

/**
 * Returns the clicked task and its project to the caller of ChooseTask.
 */
class TaskItemClickListener
        implements AdapterView.OnItemClickListener
{
    
    /** The task. */
    final ChooseTask chooseTask;

    /**
     * Instantiates a new task item click listener.
     *
     * @param chooseTask the choose task
     */
    TaskItemClickListener(ChooseTask chooseTask)
    {
        this.chooseTask = chooseTask;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position indexes task.tasks directly, so that list must keep the adapter's order.
        Task task = (Task)this.chooseTask.tasks.get(position);
        int taskId = task.getId();
        int projectId = task.getProjectId();
        String taskName = task.getName();
        Intent intent = new Intent();
        intent.putExtra("myTaskId", taskId);
        intent.putExtra("myProjectId", projectId);
        intent.putExtra("myTaskName", taskName);
        // The project name comes from ChooseTask, since the task object supplies only the project
        // id.
        intent.putExtra("myProjectName", this.chooseTask.projectName);
        // The extra keys match those AddTimerProjectReceiver returns.
        this.chooseTask.setResult(Activity.RESULT_OK, intent);
        this.chooseTask.vibrator.vibrate(AppConstants.mediumVibration);
        this.chooseTask.finish();
    }
}
