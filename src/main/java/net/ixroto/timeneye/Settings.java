/*
 * Settings screen with a notification-frequency spinner and a logout button. The spinner shows
 * four labels backed by a parallel list of stored values, and its starting selection comes from
 * the "notificationsFreq" preference. Logout goes through a non-cancelable yes/no dialog built in
 * confirmLogout, whose buttons hand off to LogoutConfirmListener and SettingsDialogCancelListener.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.adapter.StringSpinnerAdapter;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;

/**
 * The Settings class.
 */
public class Settings extends Activity {
	
	/** The context. */
	Context context;
	
	/** The vibrator. */
	Vibrator vibrator;
	
	/**
	 * Instantiates a new Settings.
	 */
	public Settings() {

	}

	public void confirmLogout() {
		vibrator.vibrate(AppConstants.mediumVibration);
       	// Because setCancelable is false, neither the back key nor a tap outside dismisses the
       	// dialog; only yes or no closes it.
       	AlertDialog alertDialog = new AlertDialog.Builder(
                context).setMessage(getString(R.string.logout_message)).setCancelable(false)
                .setPositiveButton(getString(R.string.yes),
                        new LogoutConfirmListener(this))
                .setNegativeButton(getString(R.string.no),
                        new SettingsDialogCancelListener(this)).show();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		// Vibrates after the default back handling has run.
		vibrator.vibrate(AppConstants.shortVibration);
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, like any window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		context = this;

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
        TimeneyeActionBar actionbar = (TimeneyeActionBar) this.findViewById(R.id.settings_ab);
        ImageView homeTitle = (ImageView) actionbar.findViewById(R.id.homeTitle);
        TextView title = (TextView) actionbar.findViewById(R.id.actionbarTitle);
        ImageView leftButton = (ImageView) actionbar.findViewById(R.id.leftButton);
        ImageView rightButton = (ImageView) actionbar.findViewById(R.id.rightButton);
        
        homeTitle.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setTextSize(24f);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
        title.setText(context.getResources().getString(R.string.title_activity_settings));
        leftButton.setImageResource(R.drawable.back_btn_selector);
        // INVISIBLE keeps the button's space in the layout. Its listener is still attached below.
        rightButton.setVisibility(View.INVISIBLE);
        leftButton.setOnClickListener(new SettingsCloseListener(this));
        rightButton.setOnClickListener(new SettingsClickListener(this));
		
		// Labels and values pair up by index: never→"0", every 15 min→"15", every 30 min→"30",
		// every hour→"60". Adding an option means adding to both lists in the same position.
		Spinner typeOfEntries = (Spinner) findViewById(R.id.notificationSpinner);
		ArrayList typeNames = new ArrayList();
		typeNames.add(getString(R.string.never));
		typeNames.add(getString(R.string.every_15_min));
		typeNames.add(getString(R.string.every_30_min));
		typeNames.add(getString(R.string.every_hour));
		typeOfEntries.setAdapter(new StringSpinnerAdapter(this,
				typeNames));
		
		ArrayList typeValues = new ArrayList();
		typeValues.add("0");
		typeValues.add("15");
		typeValues.add("30");
		typeValues.add("60");
		
		SharedPreferences preferences = AppUtils.getPreferences(context);
		// Defaults to "15" when nothing is saved, so the every-15-minutes label at index 1 is
		// selected on first run.
		String savedTypeValue = preferences.getString("notificationsFreq", "15");
		// The loop bound comes from typeNames but indexes typeValues, so both lists must stay the
		// same length. With no match, the spinner keeps its default first item.
		for (int i=0; i<typeNames.size(); i++) {
			if (((String)typeValues.get(i)).equals(savedTypeValue)) {
				typeOfEntries.setSelection(i);
			}
		}
		// The listener is given the label list, not the value list.
		typeOfEntries.setOnItemSelectedListener(new NotificationFrequencyListener(this, typeNames));
		
		ImageView logout = (ImageView) findViewById(R.id.logoutButton);
		logout.setOnClickListener(new SettingsActionListener(this));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings, menu);
		// Returning true makes the inflated menu display.
		return true;
	}

}
