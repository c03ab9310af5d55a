/*
 * Saves the timer through EditTimer.saveTimer, then sets RESULT_OK and finishes, so a caller that
 * started this screen for a result receives OK.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EditTimerSaveListener implements View.OnClickListener
{
  final EditTimer outerTimer;
  
  
  
  EditTimerSaveListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    outerTimer.saveTimer();
    outerTimer.setResult(Activity.RESULT_OK);
    outerTimer.finish();
    return;
  }
}
