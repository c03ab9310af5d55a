/*
 * Handles the no button of the delete confirmation built by EditTimerDeleteListener. It reaches
 * the vibrator through that listener's outerTimer and leaves the timer untouched.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
  final EditTimerDeleteListener outerListener;
  
  
  
  DeleteCancelListener(EditTimerDeleteListener eTDL)
  {
    super();
    
    outerListener = eTDL;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  { 
    //No chosen, do nothing.
    outerListener.outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    return;
  }
}
