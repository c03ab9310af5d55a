package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class ChooseTaskVibrateListener
        implements View.OnClickListener
{
    final ChooseTask task;

    ChooseTaskVibrateListener(ChooseTask paramChooseTask)
    {
        this.task = paramChooseTask;
    }

    public void onClick(View paramView)
    {
        // Feedback only; this click changes no state.
        this.task.vibrator.vibrate(AppConstants.maxItems);
    }
}
