package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.SaveEntryTask;

/**
 * Submit button: checks the shown time, asks for confirmation at 8 hours or more, otherwise saves.
 */
class EditTimerSubmitListener implements View.OnClickListener
{
  final EditTimer outerTimer;
  
  
  
  EditTimerSubmitListener(EditTimer eT)
  {
    super();
    
    outerTimer = eT;
    
    return;
  }
  
  
  
  public void onClick(View v)
  {
    // Checks read hoursView and minutesView with hair spaces removed, and parseInt needs plain
    // digits there. Both at 0 or below means under one minute.
    outerTimer.vibrator.vibrate(AppConstants.mediumVibration);
    //Check if we have at least 1 minute to submit
    if ((Integer.parseInt(outerTimer.hoursView.getText().
        toString().replace("\u200a", "")) <= 0) && 
        (Integer.parseInt(outerTimer.minutesView.getText().
        toString().replace("\u200a", "")) <= 0))
    {
      Toast.makeText(outerTimer.context, outerTimer.getString(R.string.less_than_minute), Toast.LENGTH_SHORT).show();
      return;
    }
    //Check if entry is 8 hours or more
    if (Integer.parseInt(outerTimer.hoursView.getText().
        toString().replace("\u200a", "")) >= 8)
    {
      //User should confirm submission if duration is 8 hours or more
      AlertDialog.Builder builder = new AlertDialog.Builder(outerTimer.context);
      builder.setMessage(outerTimer.getString(R.string.more_than_8_hours))
      .setCancelable(true)
      .setPositiveButton(outerTimer.getString(R.string.yes), new LongDurationConfirmListener(this))
      .setNegativeButton(outerTimer.getString(R.string.no), new LongDurationCancelListener(this));
      
      AlertDialog confirmDialog = builder.create();
      
      confirmDialog.show();
    }
    else
    {
      // Milliseconds become whole minutes, rounded down; for example, 5,430,000 ms gives 90.
      int duration = (int)Math.floor(outerTimer.timer.getLastCount() / (1000 * 60));
      //Create local entry. Note: duration is in minutes
      SaveEntryTask submitTask = new SaveEntryTask(
          outerTimer.context, -1, outerTimer.timer.getDate(), 
          outerTimer.timer.getTaskId(), duration, 
          outerTimer.timer.getAmount(), 
          outerTimer.timer.getNotes()
      );
      //Dialog to show user a progress bar for as long the request takes
      outerTimer.progressDialog.show();
      //Start the save task
      submitTask.execute();
    }
    return;
  }
}
