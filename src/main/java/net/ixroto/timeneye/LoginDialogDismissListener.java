/*
 * Dismisses the non-cancelable login error dialog built by LoginResultReceiver when its Ok button
 * is tapped; the receiver reference goes unused.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener
{
  final LoginResultReceiver outerReceiver;
  
  
  
  LoginDialogDismissListener(LoginResultReceiver lR)
  {
    super();
    
    outerReceiver = lR;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    //Just cancel dialog if user taps OK button
    dialog.dismiss();
    return;
  }
}
