package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Task;

/**
 * Handles the task spinner, storing the chosen task id on the timer.
 */
class ProjectSelectionListener implements AdapterView.OnItemSelectedListener
{
  final EditTimer outerTimer;
  
  
  
  ProjectSelectionListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    //Place selected task_id in timer
    outerTimer.timer.setTaskId(((Task)outerTimer.tasks.get(pos)).getId());
    return;
  }
  
  
  
  public void onNothingSelected(AdapterView<?> parent)
  {
    //If we don't have a task selected we just resort to
    //fall back task...which is the first one in spinner
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    outerTimer.taskSpinner.setSelection(0);
    return;
  }
}
