/*
 * Handles the broadcast carrying the login request's HTTP status under "loginResult". On 200 it
 * dismisses the progress dialog, opens Timers and finishes Login so the back key does not return
 * to it. On 400 or 0 it shows a general error, and on 401 a bad-credentials message, each after
 * dismissing the progress dialog.
 */
package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginResultReceiver extends BroadcastReceiver
{
  final Login outerLogin;
  
  
  
  LoginResultReceiver(Login outerLogin)
  {
    super();
    this.outerLogin = outerLogin;
    return;
  }
  
  

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A missing extra reads as 0 and is handled as a general failure.
    int apiResult = intent.getIntExtra("loginResult", 0);
    AlertDialog.Builder errorDialog = new AlertDialog.Builder(outerLogin.context);
    // Because the dialog is not cancelable, only the Ok button closes it.
    errorDialog.setCancelable(false);
    errorDialog.setPositiveButton("Ok", new LoginDialogDismissListener(this));
    //See what results Intent service has for us
    if (apiResult == 200)
    {
        outerLogin.progressDialog.dismiss();
        Intent intent2 = new Intent(outerLogin.context, Timers.class);
        outerLogin.startActivity(intent2);
        outerLogin.finish();
    }
    else if (apiResult == 400)
    { //Bad request
        outerLogin.progressDialog.dismiss();
        errorDialog.setMessage(outerLogin.getString(R.string.error_message));
        errorDialog.create().show();
    }
    else if (apiResult == 401)
    { //Invalid token or denied access
        outerLogin.progressDialog.dismiss();
        errorDialog.setMessage(outerLogin.getString(R.string.bad_credentials));
        errorDialog.create().show();
    }
    else if (apiResult == 0)
    {
        outerLogin.progressDialog.dismiss();
        errorDialog.setMessage(outerLogin.getString(R.string.error_message));
        errorDialog.create().show();
    }
    return;
  }
}
