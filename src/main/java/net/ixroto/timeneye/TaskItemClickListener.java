package net.ixroto.timeneye;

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
    final ChooseTask task;

    /**
     * Instantiates a new task item click listener.
     *
     * @param paramChooseTask the param choose task
     */
    TaskItemClickListener(ChooseTask paramChooseTask)
    {
        this.task = paramChooseTask;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // The position indexes task.tasks directly, so that list must keep the adapter's order.
        Task localTask = (Task)this.task.tasks.get(paramInt);
        int i = localTask.getId();
        int j = localTask.getProjectId();
        String str = localTask.getName();
        Intent localIntent = new Intent();
        localIntent.putExtra("myTaskId", i);
        localIntent.putExtra("myProjectId", j);
        localIntent.putExtra("myTaskName", str);
        // The project name comes from ChooseTask, since the task object supplies only the project
        // id.
        localIntent.putExtra("myProjectName", this.task.projectName);
        // -1 is Activity.RESULT_OK. The extra keys match those AddTimerProjectReceiver returns.
        this.task.setResult(-1, localIntent);
        this.task.vibrator.vibrate(AppConstants.dayHours);
        this.task.finish();
    }
}
