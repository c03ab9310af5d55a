/*
 * Closes the error dialog built by EditTimerResultReceiver when its button is tapped; the stored
 * receiver reference is kept but not read here.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class EditTimerDialogDismissListener implements DialogInterface.OnClickListener
{
  final EditTimerResultReceiver outerReceiver;
  
  
  
  EditTimerDialogDismissListener(EditTimerResultReceiver eTR)
  {
    super();
    
    outerReceiver = eTR;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    //Just dismiss dialog when the button is tapped
    dialog.dismiss();
    return;
  }
}
