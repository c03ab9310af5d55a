/*
 * Closes the Entries activity after a short vibration when its close control is tapped, returning
 * to the screen below it.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EntriesCloseListener implements View.OnClickListener
{
  final Entries outerEntries;
  
  
  
  EntriesCloseListener(Entries eE)
  {
    super();
    
    outerEntries = eE;
    
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerEntries.vibrator.vibrate(AppConstants.shortVibration);
    //We need to close current activity
    outerEntries.finish();
    return;
  }
}
