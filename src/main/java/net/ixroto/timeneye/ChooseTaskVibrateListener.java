/*
 * Click handler for ChooseTask that only gives the short vibration from AppConstants and takes no
 * other action.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class ChooseTaskVibrateListener
        implements View.OnClickListener
{
    final ChooseTask chooseTask;

    ChooseTaskVibrateListener(ChooseTask chooseTask)
    {
        this.chooseTask = chooseTask;
    }

    public void onClick(View view)
    {
        this.chooseTask.vibrator.vibrate(AppConstants.shortVibration);
    }
}
