/*
 * Logs the user out after they confirm in Settings. It shows a progress dialog and stops
 * TimeneyeNotificationService. It then deletes the timeneye.db and requests.db databases and
 * clears every shared preference. Finally it opens Login and finishes Settings.
 */
package net.ixroto.timeneye;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import net.ixroto.timeneye.database.DatabaseConnection;
import net.ixroto.timeneye.database.RequestCache;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.services.TimeneyeNotificationService;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
  final Settings outerSettings;
  
  
  
  LogoutConfirmListener(Settings s)
  {
    super();
    
    outerSettings = s;
    
    return;
  }
  
  
  
  public void onClick(DialogInterface dialog, int which)
  {
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
    //Show progressBar while logging user out
    ProgressDialog progressDialog = new ProgressDialog(outerSettings.context);
    progressDialog.setMessage(outerSettings.getString(R.string.logging_out));
    // The dialog cannot be cancelled, so the back key cannot dismiss it while data is being
    // cleared.
    progressDialog.setCancelable(false);
    progressDialog.setIndeterminate(false);
    progressDialog.show();
    SystemClock.elapsedRealtime();
    //Stop notifications service before clearing shared preferences
    Intent deregisterIntent = new Intent(outerSettings.context, TimeneyeNotificationService.class);
    outerSettings.stopService(deregisterIntent);
    //Clear our timeneye.db
    DatabaseConnection dbConnect = new DatabaseConnection(outerSettings.context);
    dbConnect.open();
    dbConnect.deleteDatabase("timeneye.db");
    dbConnect.close();
    //Clear offline requests cache as well
    RequestCache cache = new RequestCache(outerSettings.context);
    cache.deleteDatabase("requests.db");
    //Clear shared preferences as well so next user can login
    SharedPreferences.Editor editor = AppUtils.getPreferences(outerSettings.context).edit();
    editor.clear();
    // commit writes synchronously, so the preferences are already empty before Login starts.
    editor.commit();
    SystemClock.elapsedRealtime();
    progressDialog.dismiss();
    //Finally start Login activity
    Intent intent = new Intent(outerSettings.context, Login.class);
    // Login is started first and Settings is then finished, so the back key cannot return to the
    // logged-out Settings screen.
    outerSettings.startActivity(intent);
    outerSettings.finish();
    return;
  }
}
