/*
 * Closes the Settings activity with a short vibration when its close control is tapped, returning
 * to the screen beneath it.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class SettingsCloseListener implements View.OnClickListener
{
  final Settings outerSettings;
  

  
  SettingsCloseListener(Settings s)
  {
    super();

    outerSettings = s;

    return;
  }
  
  
  
  public void onClick(View view)
  {
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
    //We need to close Settings activity
    outerSettings.finish();
    return;
  }
}
