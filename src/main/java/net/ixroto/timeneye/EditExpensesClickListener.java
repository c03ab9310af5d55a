/*
 * Opens the EditExpenses screen for a result, passing the timer's current amount as "myExpenses"
 * so it can be edited; the reply returns to EditTimer under editExpensesRequest.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class EditExpensesClickListener implements View.OnClickListener
{
  final EditTimer outerTimer;
  
  
  
  EditExpensesClickListener(EditTimer eT)
  {
    super();
    outerTimer = eT;
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerTimer.vibrator.vibrate(AppConstants.shortVibration);
    Intent intent = new Intent(outerTimer.context, EditExpenses.class);
    intent.putExtra("myExpenses", outerTimer.timer.getAmount());
    outerTimer.startActivityForResult(intent, AppConstants.editExpensesRequest);
    return;
  }
}
