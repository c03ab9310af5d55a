/*
 * On tap, gives a short vibration, shows AddTimer's progress dialog, then starts a GetProjectsTask
 * built from the context and the stored auth token. This listener never dismisses the dialog
 * itself.
 */
package net.ixroto.timeneye;

import android.view.View;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.tasks.GetProjectsTask;
import net.ixroto.timeneye.preferences.AppUtils;

class AddTimerSaveListener implements View.OnClickListener
{
  final AddTimer outerTimer;
  
  
  
  AddTimerSaveListener(AddTimer aT)
  {
    super();
    outerTimer = aT;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    outerTimer.progressDialog.show();
    new GetProjectsTask(outerTimer.context, AppUtils.getAuthToken(outerTimer.context)).execute();
    return;
  }
}
