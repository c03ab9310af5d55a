/*
 * Handles the yes button of the delete confirmation. It vibrates and shows a deleting message in
 * the progress dialog, then removes the timer row with id timerId from the local database through
 * TimerDao. Finally it dismisses the dialog and closes the edit screen via finishWithResult.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.AppConstants;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
  final EditTimerDeleteListener outerListener;
  
  
  
  DeleteConfirmListener(EditTimerDeleteListener eTDL)
  {
    super();
    
    outerListener = eTDL;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    outerListener.outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    outerListener.outerTimer.progressDialog.setMessage(outerListener.outerTimer.getString(R.string.deleting_entry));
    outerListener.outerTimer.progressDialog.show();
    //We need to delete item from local database
    TimerDao dao = new TimerDao(outerListener.outerTimer.context);
    dao.deleteTimer(outerListener.outerTimer.timerId);
    outerListener.outerTimer.progressDialog.dismiss();
    outerListener.outerTimer.finishWithResult();
    return;
  }
}
