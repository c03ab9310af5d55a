/*
 * Receives a broadcast carrying the HTTP status of an entry submission for EditTimer and reacts to
 * that code. Status 200 bumps a saved-entries counter in preferences, dismisses the progress
 * dialog and shows a toast. It then deletes the submitted timer from the local database and closes
 * the screen with finishWithResult. Every other code dismisses the progress dialog and shows one
 * shared error dialog whose button only dismisses it.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.preferences.AppUtils;

class EditTimerResultReceiver extends BroadcastReceiver
{
  final EditTimer outerTimer;
  
  
  
  EditTimerResultReceiver(EditTimer eT)
  {
    super();
    
    outerTimer = eT;
    
    return;
  }
  
  
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A missing extra reads as 0, which falls through to the final else branch like any unlisted
    // status.
    int resultCode = intent.getIntExtra("resultCode", 0); //HTTP status code of the request
    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(outerTimer.context);
    errorBuilder.setTitle(outerTimer.getString(R.string.error));
    errorBuilder.setPositiveButton(outerTimer.getString(R.string.cancel), new EditTimerDialogDismissListener(this));
    // The error dialog is built up front for every broadcast but shown only in the non-200
    // branches.
    AlertDialog errorDialog = errorBuilder.create();
    
    if (resultCode == 200)
    {
        int entriesSaved = AppUtils.getPreferences(outerTimer.context).getInt("entriesSaved", 0);
        // The counter stops at 3: stored values 0, 1 and 2 step up by one, and a stored 3 is left
        // as is.
        if (entriesSaved < 3)
        {
            entriesSaved++;
            AppUtils.getPreferences(outerTimer.context).edit().putInt("entriesSaved", entriesSaved).commit();
        }
        outerTimer.progressDialog.dismiss();
        //Notify user via Toast
        Toast.makeText(outerTimer.context, outerTimer.getString(R.string.entry_saved), Toast.LENGTH_SHORT).show();
        //Delete entry from database
        TimerDao dao = new TimerDao(outerTimer.context);
        // The local timer is removed only after a 200, so a failed submission leaves it in the
        // database.
        dao.deleteTimer(outerTimer.timerId);
        outerTimer.finishWithResult();
    }
    else if (resultCode == 400)
    { //Bad request
        outerTimer.progressDialog.dismiss();
        errorDialog.setMessage(outerTimer.getString(R.string.error_message));
        errorDialog.show();
    }
    else if (resultCode == 401)
    { //Invalid token or denied access
        outerTimer.progressDialog.dismiss();
        errorDialog.setMessage(outerTimer.getString(R.string.error_message));
        errorDialog.show();
    }
    else if (resultCode == 403)
    {
        //Forbidden
        outerTimer.progressDialog.dismiss();
        errorDialog.setMessage(outerTimer.getString(R.string.error_message));
        errorDialog.show();
    }
    else if (resultCode == 404)
    {
        outerTimer.progressDialog.dismiss();
        errorDialog.setMessage(outerTimer.getString(R.string.error_message));
        errorDialog.show();
    }
    else
    {
        outerTimer.progressDialog.dismiss();
        errorDialog.setMessage(outerTimer.getString(R.string.error_message));
        errorDialog.show();
    }
    return;
  }
}
