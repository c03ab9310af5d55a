/*
 * On tap, gives a long vibration and shows a yes/no dialog asking to delete the timer.
 * DeleteConfirmListener and DeleteCancelListener receive this listener so they can reach its
 * outerTimer.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EditTimerDeleteListener implements View.OnClickListener
{
  final EditTimer outerTimer;
  
  
  
  EditTimerDeleteListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerTimer.vibrator.vibrate(AppConstants.longVibration);
    //Ask the user to confirm deletion
    AlertDialog.Builder builder = new AlertDialog.Builder(outerTimer.context);
    // Being cancelable, the dialog can be closed with the back key without either button listener
    // running.
    builder.setMessage(outerTimer.getString(R.string.delete_timer_message))
    .setCancelable(true)
    .setPositiveButton(outerTimer.getString(R.string.yes), new DeleteConfirmListener(this))
    .setNegativeButton(outerTimer.getString(R.string.no), new DeleteCancelListener(this));
    
    AlertDialog confirmDialog = builder.create();
    confirmDialog.show();
    return;
  }
}
