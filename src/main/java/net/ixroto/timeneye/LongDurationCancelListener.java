/*
 * Handles the no button on the eight-hours-or-more confirmation built by EditTimerSubmitListener.
 * It only gives a short vibration through that listener's outerTimer, so no entry is submitted.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;

class LongDurationCancelListener implements DialogInterface.OnClickListener
{
  final EditTimerSubmitListener outerListener;
  
  
  
  LongDurationCancelListener(EditTimerSubmitListener eTSL)
  {
    super();
    
    outerListener = eTSL;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    //Confirm dialog - No chosen, do nothing.
    outerListener.outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    return;
  }
}
