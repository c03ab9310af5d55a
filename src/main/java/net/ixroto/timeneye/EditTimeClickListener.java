/*
 * Splits the timer's last count from milliseconds into hours, minutes and seconds, then opens
 * EditTime for a result with those three values as extras.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EditTimeClickListener implements View.OnClickListener
{
  final EditTimer outerTimer;
  
  
  
  EditTimeClickListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    long duration = outerTimer.timer.getLastCount(); //Milliseconds
    //Split duration into hours, minutes and seconds
    int hours = (int)Math.floor(duration / (1000*60*60));
    // For 5,025,000 ms, hours is 1, the 1,425,000 left gives 23 minutes, and the 45,000 left gives
    // 45 seconds; the divisions already truncate, so floor changes nothing for non-negative
    // counts.
    int minutes = (int)Math.floor((duration - (hours * 1000*60*60)) / (1000 * 60));
    int seconds = (int)Math.floor((duration-(hours * 1000*60*60) - (minutes * 1000*60)) / 1000);
    //Create a new Intent with current times
    Intent intent = new Intent(outerTimer.context, EditTime.class);
    intent.putExtra("currentHours", hours);
    intent.putExtra("currentMinutes", minutes);
    intent.putExtra("currentSeconds", seconds);
    outerTimer.startActivityForResult(intent , AppConstants.editTimeRequest);
    return;
  }
}
