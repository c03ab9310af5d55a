package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class ChooseTaskCancelListener
        implements View.OnClickListener
{
    final ChooseTask task;

    ChooseTaskCancelListener(ChooseTask paramChooseTask)
    {
        this.task = paramChooseTask;
    }

    public void onClick(View paramView)
    {
        this.task.vibrator.vibrate(AppConstants.maxItems);
        // 0 is Activity.RESULT_CANCELED, so no task data goes back.
        this.task.setResult(0);
        this.task.finish();
    }
}
