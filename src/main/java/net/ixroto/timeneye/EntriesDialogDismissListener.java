/*
 * Dismisses the error dialog that EntriesResultReceiver shows on a failed request; the receiver
 * reference is stored but never read.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

class EntriesDialogDismissListener implements DialogInterface.OnClickListener
{
  final EntriesResultReceiver outerReceiver;
  
  
  
  EntriesDialogDismissListener(EntriesResultReceiver eER)
  {
    super();
    
    outerReceiver = eER;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    //Just dismiss dialog when the button is tapped
    dialog.dismiss();
    return;
  }
}
