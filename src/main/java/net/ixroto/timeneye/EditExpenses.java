/*
 * Lets the user edit an expense amount on an on-screen keypad where digits enter from the right,
 * as on a calculator, and the last two digits are always shown as decimals. onCreate reads the
 * amount from the float intent extra "myExpenses" and formats it to two decimals. It splits the
 * result between the units and decimals text views, then attaches one listener object per key,
 * each built with this activity. pressKey keeps no state of its own: it reads both views, shifts
 * the joined digit string and writes the two parts back, so the views are the only record of the
 * amount being edited.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixroto.timeneye.model.AppConstants;

public class EditExpenses extends Activity {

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
     * Together with decimalsView, holds the whole amount being edited; pressKey reads its digits
     * from these two views and writes them back to them.
     */
    TextView unitsView;
    TextView decimalsView;
    private TextView digit12Button;
    private TextView digit1Button;
    private TextView digit2Button;
    private TextView digit3Button;
    private TextView digit4Button;
    private TextView digit5Button;
    private TextView digit6Button;
    private TextView digit7Button;
    private TextView digit8Button;
    private TextView digit9Button;
    private TextView digit10Button;
    private TextView digit11Button;
    private ImageView deleteButton;
    private ImageView confirmButton;

    /**
     * Applies one keypad press to the amount shown. The key is "delete" or a single digit from "0"
     * to "9"; any other string leaves the digits unchanged and only rewrites the views with the
     * same text. Every press vibrates first, even one that the size check at the end then rejects.
     */
    final void pressKey(String key){

        // Tap feedback.
        vibrator.vibrate(AppConstants.shortVibration);

        // Get current amount digits from view.
        String units = unitsView.getText().toString();
        String decimals = decimalsView.getText().toString();
        // Joins the two parts with no separator, for example units "12" and decimals "34" give
        // "1234"; the last two characters of this string are always the decimals.
        String timeDigits = units+decimals;

        if(key.equals("delete")){

            // With only three digits left, dropping one would leave two digits and an empty units
            // part, so a zero is put in front to keep three: "005" becomes "000", shown as 0 and
            // 00.
            if(timeDigits.length() == 3){
                timeDigits = "0"+timeDigits.substring(0, timeDigits.length()-1);

            } else {
                // Longer strings just lose their last digit: "1234" becomes "123", shown as 1 and
                // 23.
                timeDigits = timeDigits.substring(0, timeDigits.length() - 1);

            }

        } else if(key.equals("1")) {

            // Every digit key follows the same rule: a leading zero is dropped before the digit is
            // appended, so the length stays the same while the value is small, for example "005"
            // plus 7 gives "057", shown as 0 and 57. Once the first digit is not zero the string
            // grows by one, so "1234" plus 5 gives "12345", shown as 123 and 45.
            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "1";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "1";
            }

        } else if(key.equals("2")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "2";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "2";
            }

        } else if(key.equals("3")) {
            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "3";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "3";
            }

        } else if(key.equals("4")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "4";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "4";
            }

        } else if(key.equals("5")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "5";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "5";
            }

        } else if(key.equals("6")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "6";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "6";
            }

        } else if(key.equals("7")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "7";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "7";
            }

        } else if(key.equals("8")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "8";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "8";
            }

        } else if(key.equals("9")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "9";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "9";
            }

        } else if(key.equals("0")) {

            if(timeDigits.substring(0, 1).equals("0")) {
                timeDigits = timeDigits.substring(1, timeDigits.length()) + "0";
            } else {
                timeDigits = timeDigits.substring(0, timeDigits.length()) + "0";
            }

        }

        // Splits the last two digits off as the decimals and keeps everything before them as the
        // units; the units part is never empty while the string has at least three characters,
        // which the delete rule above preserves.
        String newUnits = timeDigits.substring(0, timeDigits.length()-2);
        String newDecimals = timeDigits.substring((timeDigits.length()-2), timeDigits.length());

        // A press that would make the units 999999999 or more is dropped: the views keep their
        // previous text, so the keystroke has no effect beyond the vibration. Parsing as long lets
        // a ten-digit units string, too large for an int, be compared without an exception.
        if (Long.parseLong(newUnits) < 999999999) {
            unitsView.setText(newUnits);
            decimalsView.setText(newDecimals);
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

        setContentView(R.layout.activity_edit_expenses);

        context = this;

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        unitsView = findViewById(R.id.setUnits);
        decimalsView = findViewById(R.id.setDecimals);

        TextView separatorPoint = findViewById(R.id.separatorPoint);

        digit1Button = findViewById(R.id.digit1);
        digit2Button = findViewById(R.id.digit2);
        digit3Button = findViewById(R.id.digit3);
        digit4Button = findViewById(R.id.digit4);
        digit5Button = findViewById(R.id.digit5);
        digit6Button = findViewById(R.id.digit6);
        digit7Button = findViewById(R.id.digit7);
        digit8Button = findViewById(R.id.digit8);
        digit9Button = findViewById(R.id.digit9);
        digit10Button = findViewById(R.id.digit10);
        digit11Button = findViewById(R.id.digit11);
        digit12Button = findViewById(R.id.digit12);
        deleteButton = findViewById(R.id.deleteDigit);
        confirmButton = findViewById(R.id.confirmExp);

        // Every text view on the screen, the keys included, gets the OpenSans-Light font loaded
        // from the app assets.
        unitsView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        decimalsView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        separatorPoint.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit1Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit2Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit3Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit4Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit5Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit6Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit7Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit8Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit9Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit10Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit11Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        digit12Button.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));

        digit1Button.setText("1");
        digit2Button.setText("2");
        digit3Button.setText("3");
        digit4Button.setText("4");
        digit5Button.setText("5");
        digit6Button.setText("6");
        digit7Button.setText("7");
        digit8Button.setText("8");
        digit9Button.setText("9");
        digit11Button.setText("0");

        // Get Expenses data.
        Float currentExpenses = getIntent().getFloatExtra("myExpenses", -1);

        // Formatting to exactly two decimals puts the separator third from the end whatever the
        // amount, for example 12.5 gives "12.50"; the default locale picks the separator
        // character.
        String currentExpensesString = String.format("%.2f", currentExpenses);

        // Units and decimals are cut by position only, everything before the separator and the
        // last two characters, so a dot or a comma works the same: "12.50" gives "12" and "50".
        String currentUnits = currentExpensesString.substring(0, currentExpensesString.length() - 3);
        String currentDecimals = currentExpensesString.substring((currentExpensesString.length()) - 2, currentExpensesString.length());

        unitsView.setText(currentUnits);
        decimalsView.setText(currentDecimals);

        // Each key, the delete image and the confirm image get their own listener class,
        // constructed with this activity; the eleventh button carries the zero key, matching its
        // label above.
        digit1Button.setOnClickListener(new ExpensesKey1Listener(this));

        digit2Button.setOnClickListener(new ExpensesKey2Listener(this));

        digit3Button.setOnClickListener(new ExpensesKey3Listener(this));

        digit4Button.setOnClickListener(new ExpensesKey4Listener(this));

        digit5Button.setOnClickListener(new ExpensesKey5Listener(this));

        digit6Button.setOnClickListener(new ExpensesKey6Listener(this));

        digit7Button.setOnClickListener(new ExpensesKey7Listener(this));

        digit8Button.setOnClickListener(new ExpensesKey8Listener(this));

        digit9Button.setOnClickListener(new ExpensesKey9Listener(this));

        digit11Button.setOnClickListener(new ExpensesKey0Listener(this));

        deleteButton.setOnClickListener(new ExpensesDeleteListener(this));

        confirmButton.setOnClickListener(new ExpensesSaveListener(this));

    }
}
