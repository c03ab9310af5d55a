/*
 * Cancel click handler for ChooseTask: it gives a short vibration, then ends ChooseTask with
 * RESULT_CANCELED for its caller.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class ChooseTaskCancelListener
        implements View.OnClickListener
{
    final ChooseTask chooseTask;

    ChooseTaskCancelListener(ChooseTask chooseTask)
    {
        this.chooseTask = chooseTask;
    }

    public void onClick(View view)
    {
        this.chooseTask.vibrator.vibrate(AppConstants.shortVibration);
        // No task data goes back.
        this.chooseTask.setResult(Activity.RESULT_CANCELED);
        // finish comes after setResult so the cancel code reaches the caller's onActivityResult.
        this.chooseTask.finish();
    }
}
