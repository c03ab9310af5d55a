/*
 * Gives a short vibration and calls Settings.confirmLogout when its control is tapped, leaving the
 * confirmation to that method.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class SettingsActionListener implements View.OnClickListener
{
  final Settings outerSettings;
  

  
  SettingsActionListener(Settings s)
  {
    super();
    outerSettings = s;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
    outerSettings.confirmLogout();
  }
}
