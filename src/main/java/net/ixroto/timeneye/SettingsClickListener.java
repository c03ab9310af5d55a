/*
 * Gives only a short vibration when tapped; it changes no state and starts nothing.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class SettingsClickListener implements View.OnClickListener
{
  final Settings outerSettings;
  

  
  SettingsClickListener(Settings s)
  {
    super();
    outerSettings = s;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
  }
}
