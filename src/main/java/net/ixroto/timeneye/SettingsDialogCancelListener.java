/*
 * Handles the cancel button of a Settings dialog by only vibrating; the AlertDialog closes through
 * its own button handling, and no setting changes.
 */
package net.ixroto.timeneye;

import android.content.DialogInterface;

import net.ixroto.timeneye.model.AppConstants;

class SettingsDialogCancelListener implements DialogInterface.OnClickListener
{
  final Settings outerSettings;
  
  
  
  SettingsDialogCancelListener(Settings s)
  {
    super();
    
    outerSettings = s;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    //Cancel button clicked, do nothing really
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
    return;
  }
}
