/*
 * Opens the EditDate screen for a result, passing the date text currently shown in dateView as the
 * "myDate" extra.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EditDateClickListener implements View.OnClickListener
{
  final EditTimer outerTimer;
  
  
  
  EditDateClickListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    Intent intent = new Intent(outerTimer.context, EditDate.class);
    intent.putExtra("myDate", outerTimer.dateView.getText().toString());
    ((Activity)outerTimer.context).startActivityForResult(intent, AppConstants.editDateRequest);
    return;
  }
}
