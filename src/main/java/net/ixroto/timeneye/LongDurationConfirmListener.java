package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.SaveEntryTask;

/**
 * "Yes" on the 8-hour prompt; submits the same way as the short-entry branch of
 * EditTimerSubmitListener.
 */
class LongDurationConfirmListener implements DialogInterface.OnClickListener
{
  final EditTimerSubmitListener outerListener;
  
  
  
  LongDurationConfirmListener(EditTimerSubmitListener eTSL)
  {
    super();
    
    outerListener = eTSL;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    //Confirm dialog - Yes chosen, start submission process.
    outerListener.outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    //User confirmed that's okay to submit long duration entry
    int durationLong = (int)Math.floor(outerListener.outerTimer.timer.getLastCount() / (1000 * 60));
    //Create local entry. Note: duration is in minutes
    SaveEntryTask submitTask = new SaveEntryTask(
        outerListener.outerTimer.context, -1, outerListener.outerTimer.timer.getDate(), 
        outerListener.outerTimer.timer.getTaskId(), durationLong, 
        outerListener.outerTimer.timer.getAmount(), 
        outerListener.outerTimer.timer.getNotes()
    );
    //Dialog to show user a progress bar for as long the request takes
    outerListener.outerTimer.progressDialog.show();
    //Start the save task
    submitTask.execute();
    return;
  }
}
