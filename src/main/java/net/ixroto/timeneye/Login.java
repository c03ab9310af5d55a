/*
 * Login screen. When the stored auth token is anything other than the literal "dummy", it goes
 * straight to Timers. Otherwise it takes an email and password and runs AuthorizeUserTask behind a
 * non-cancelable progress dialog. The outcome arrives as an AppConstants.loginAction broadcast,
 * which LoginResultReceiver handles while it is registered between onResume and onPause.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.tasks.AuthorizeUserTask;

/**
 * The Login class.
 */
public class Login extends Activity implements View.OnClickListener {
	
	/** The context. */
	Context context;
	
	/** The progress dialog. */
	ProgressDialog progressDialog;

	/** The receiver. */
	private BroadcastReceiver receiver;

	/** The email field. */
	private EditText emailField;

	/** The password field. */
	private EditText passwordField;
	
	/** The Vibrator. */
	private Vibrator vibrator;
			
	/**
	 * Instantiates a new Login.
	 */
	public Login() {
	
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		vibrator.vibrate(AppConstants.mediumVibration);
		// Both fields are sent exactly as typed, with no checks here.
		String email = emailField.getText().toString();
		String password = passwordField.getText().toString();

		AuthorizeUserTask task = (AuthorizeUserTask) new AuthorizeUserTask(context, email,
				password).execute();
		// A new dialog is created on each click, after the task has already been started.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.logging_in));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		context = this;

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						
		emailField = (EditText) findViewById(R.id.userName);
		passwordField = (EditText) findViewById(R.id.password);
		
        emailField.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        emailField.setTextSize(20f);
        passwordField.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        passwordField.setTextSize(20f);
        emailField.setHint(getString(R.string.your_email_here));
        passwordField.setHint(getString(R.string.your_password_here));
		
		TextView forgotPassword = (TextView) findViewById(R.id.forgotPassword);
		forgotPassword.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
		SpannableString ss = new SpannableString("Forgot your password?");
		// The span covers the whole label, from 0 to its length, so all of the text acts as one
		// URLSpan.
		ss.setSpan(new URLSpan("http://www.example.org"), 0, ss.length(), 0);
		forgotPassword.setText(ss);
		
		ImageView loginView = (ImageView) findViewById(R.id.login);
		loginView.setOnClickListener(this);

		String authToken = AppUtils.getAuthToken(context);

		// Any stored token other than "dummy" opens Timers and finishes this screen, so going back
		// does not return to the login form.
		if (!authToken.equals("dummy")) {
			Intent timerIntent = new Intent(context, Timers.class);
			startActivity(timerIntent);
			finish();
		}
		
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Matches the registration made in onResume.
		unregisterReceiver(receiver);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter(AppConstants.loginAction);

		receiver = new LoginResultReceiver(this);
		// A new receiver is created on each resume.
		registerReceiver(receiver, filter);
	}

}
