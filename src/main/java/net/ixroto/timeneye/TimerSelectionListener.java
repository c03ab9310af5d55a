package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;

/**
 * Handles the project spinner: stores the chosen project id and reloads the task spinner.
 */
class TimerSelectionListener implements AdapterView.OnItemSelectedListener
{
  final EditTimer outerTimer;
  
  
  
  TimerSelectionListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    //User has selected a project. From the position # (pos) we need
    //to populate the associated tasks spinner.
    //Place selected project_id in timer
    outerTimer.timer.setProjectId(((Project)outerTimer.projects.get(pos)).getId());
    //Load tasks
    if (outerTimer.loadTasks(((Project)outerTimer.projects.get(pos)).getId()) != -1)
    {
      outerTimer.taskSpinner.setSelection(outerTimer.loadTasks(((Project)outerTimer.projects.get(pos)).getId()));
    }
    return;
  }
  
  
  
  public void onNothingSelected(AdapterView<?> parent)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    return;
  }
}
