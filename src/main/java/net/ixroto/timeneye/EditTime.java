/*
 * Lets the user edit a time value on an on-screen keypad, with digits entering from the right into
 * the first two displayed fields. onCreate reads the integer extras "currentHours",
 * "currentMinutes" and "currentSeconds", pads values below 10 with a leading zero and separates
 * the fields with hair spaces (U+200A). It hides the third field and its separator when the
 * seconds value is -1, then attaches one listener object per key. pressKey reads the first two
 * views, strips the hair spaces, shifts the joined four-digit string and writes it back; the
 * seconds view is set only in onCreate.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixroto.timeneye.model.AppConstants;

public class EditTime extends Activity {

    /**
     * Holds this activity; onCreate uses it only to reach the app assets for the font.
     */
    private Context context;
    /**
     * Obtained in onCreate and used by pressKey and onBackPressed, so neither works before
     * onCreate has run.
     */
    Vibrator vibrator;
    /**
     * hoursView and minutesView together hold the four digits pressKey edits; secondsView is
     * written only once, in onCreate.
     */
    TextView hoursView;
    TextView minutesView;
    TextView secondsView;
    private TextView key1Button;
    private TextView key2Button;
    private TextView key3Button;
    private TextView key4Button;
    private TextView key5Button;
    private TextView key6Button;
    private TextView key7Button;
    private TextView key8Button;
    private TextView key9Button;
    private TextView key10Button;
    private TextView key11Button;
    private TextView key12Button;
    private ImageView deleteButton;
    private ImageView confirmButton;

    /**
     * Applies one keypad press, "delete" or a digit from "0" to "9", to the four digits held in
     * the first two fields; the vibration comes first, even for a press that is later rejected.
     */
    final void pressKey(String i){

        vibrator.vibrate(AppConstants.shortVibration);

        String mHours = hoursView.getText().toString();
        String mMinutes = minutesView.getText().toString();

        // The hair spaces are display padding only and must be removed before the digits are
        // parsed as numbers below; for example "05" with a trailing hair space and "30" wrapped in
        // hair spaces give "0530".
        String timeDigits = mHours.replace("\u200A","") + mMinutes.replace("\u200A","");

        if(i.equals("delete")){

            // Delete always shifts right: a zero comes in at the front and the last digit drops
            // off, so "0530" becomes "0053" and the length stays four.
            timeDigits = "0"+timeDigits.substring(0, timeDigits.length()-1);

        } else if(i.equals("1")) {

            // Every digit key drops a leading zero and then appends the digit, so "0530" plus 7
            // gives "5307". When the first digit is not zero the string grows to five digits,
            // which the check at the end rejects, so once four significant digits are in only
            // delete changes the value.
            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "1";

        } else if(i.equals("2")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "2";

        } else if(i.equals("3")) {
            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "3";

        } else if(i.equals("4")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "4";

        } else if(i.equals("5")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "5";

        } else if(i.equals("6")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "6";

        } else if(i.equals("7")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "7";

        } else if(i.equals("8")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "8";

        } else if(i.equals("9")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "9";

        } else if(i.equals("0")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length());
            }

            timeDigits = timeDigits + "0";

        }

        // All but the last two digits go to hoursView and the last two to minutesView, whatever
        // the variable names say: "5307" puts 53 in the first field and 07 in the second.
        String newMinutes = timeDigits.substring(0, timeDigits.length()-2);
        String newSeconds = timeDigits.substring((timeDigits.length()-2), timeDigits.length());

        // Any result above 9999, such as "53071", is dropped and the views keep their previous
        // text; the hair spaces stripped above are put back when writing.
        if(Integer.parseInt(timeDigits) <= 9999) {
            hoursView.setText(newMinutes+"\u200A");
            // Caps the first field at 99 as a second guard, on top of the 9999 check on the whole
            // value.
            if(Integer.parseInt(newMinutes) > 99){
                hoursView.setText("99"+"\u200A");
            }
            minutesView.setText("\u200A"+newSeconds+"\u200A");
        }

    }

    /**
     * Runs the default back handling, which finishes the activity, then gives the same tap
     * vibration as the keypad.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        vibrator.vibrate(AppConstants.shortVibration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_edit_time);

        context = this;

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        hoursView = findViewById(R.id.setHours);
        minutesView = findViewById(R.id.setMinutes);
        secondsView = findViewById(R.id.setSeconds);

        TextView separatorHoMiEdit = findViewById(R.id.separatorHoMiEdit);
        TextView separatorMiSeEdit = findViewById(R.id.separatorMiSeEdit);

        key1Button = findViewById(R.id.key1);
        key2Button = findViewById(R.id.key2);
        key3Button = findViewById(R.id.key3);
        key4Button = findViewById(R.id.key4);
        key5Button = findViewById(R.id.key5);
        key6Button = findViewById(R.id.key6);
        key7Button = findViewById(R.id.key7);
        key8Button = findViewById(R.id.key8);
        key9Button = findViewById(R.id.key9);
        key10Button = findViewById(R.id.key10);
        key11Button = findViewById(R.id.key11);
        key12Button = findViewById(R.id.key12);
        deleteButton = findViewById(R.id.deleteTime);
        confirmButton = findViewById(R.id.confirmEdit);

        // Every text view on the screen, the separators and keys included, gets the OpenSans-Light
        // font loaded from the app assets.
        hoursView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        minutesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        secondsView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        separatorHoMiEdit.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        separatorMiSeEdit.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key1Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key2Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key3Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key4Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key5Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key6Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key7Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key8Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key9Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key10Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key11Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        key12Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));

        key1Button.setText("1");
        key2Button.setText("2");
        key3Button.setText("3");
        key4Button.setText("4");
        key5Button.setText("5");
        key6Button.setText("6");
        key7Button.setText("7");
        key8Button.setText("8");
        key9Button.setText("9");
        // Will be 0 position
        key11Button.setText("0");

        // Get time data.
        int currentHours = getIntent().getIntExtra("currentHours", -1);
        int currentMinutes = getIntent().getIntExtra("currentMinutes", -1);
        int currentSeconds = getIntent().getIntExtra("currentSeconds", -1);

        // Values below 10 get a leading zero so each field shows two digits, for example 5 becomes
        // "05". The first field carries a trailing hair space, the second one on each side and the
        // third a leading one, which is the layout pressKey strips and restores.
        hoursView.setText(currentHours+"\u200A");
        if(currentHours < 10){
            hoursView.setText("0"+currentHours+"\u200A");
        }
        minutesView.setText("\u200A"+currentMinutes+"\u200A");
        if(currentMinutes < 10){
            minutesView.setText("\u200A0"+currentMinutes+"\u200A");
        }
        secondsView.setText("\u200A"+currentSeconds);
        if(currentSeconds < 10){
            secondsView.setText("\u200A0"+currentSeconds);
        }

        // A seconds value of -1, which is also the default when that extra is absent, hides the
        // seconds field and the separator before it, leaving two fields on screen.
        if(currentSeconds == -1){
            separatorMiSeEdit.setVisibility(View.GONE);
            secondsView.setVisibility(View.GONE);
        }

        // Each key, the delete image and the confirm image get their own listener class,
        // constructed with this activity; the eleventh button carries the zero key.
        deleteButton.setOnClickListener(new TimeDeleteListener(this));

        key1Button.setOnClickListener(new TimeKey1Listener(this));

        key2Button.setOnClickListener(new TimeKey2Listener(this));

        key3Button.setOnClickListener(new TimeKey3Listener(this));

        key4Button.setOnClickListener(new TimeKey4Listener(this));

        key5Button.setOnClickListener(new TimeKey5Listener(this));

        key6Button.setOnClickListener(new TimeKey6Listener(this));

        key7Button.setOnClickListener(new TimeKey7Listener(this));

        key8Button.setOnClickListener(new TimeKey8Listener(this));

        key9Button.setOnClickListener(new TimeKey9Listener(this));

        key11Button.setOnClickListener(new TimeKey0Listener(this));

        confirmButton.setOnClickListener(new TimeSaveListener(this));

    }
}
