/*
 * Checks the time and expenses keypads. Digits enter from the right and push the display left, a
 * full display refuses more digits, delete shifts it back right, and confirm returns the typed
 * value in result extras.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {

	private static void press(Activity keypad, int... keys) {
		for (int key : keys) {
			keypad.findViewById(key).performClick();
		}
	}

	/**
	 * Joins two fields as a:b and removes U+200A characters, so only the digits and the colon are
	 * compared.
	 */
	private static String shown(Activity keypad, int first, int second) {
		return (((TextView) keypad.findViewById(first)).getText() + ":"
				+ ((TextView) keypad.findViewById(second)).getText()).replace("\u200a", "");
	}

	@Test
	public void timeKeypadEntersDigitsFromTheRight() {
		// Starts at 1 h 5 min 7 s, and only hours and minutes are shown.
		Intent intent = new Intent(AppSteps.app(), EditTime.class).putExtra("currentHours", 1)
				.putExtra("currentMinutes", 5).putExtra("currentSeconds", 7);
		EditTime time = Robolectric.buildActivity(EditTime.class, intent).setup().get();
		assertEquals("01:05", shown(time, R.id.setHours, R.id.setMinutes));
		press(time, R.id.key2);
		// 0105 followed by 2 shifts to 1052.
		assertEquals("10:52", shown(time, R.id.setHours, R.id.setMinutes));
		// A fifth digit is refused; delete shifts back.
		press(time, R.id.key3);
		assertEquals("10:52", shown(time, R.id.setHours, R.id.setMinutes));
		// Three deletes take 1052 to 0105, then 0010, then 0001; keys 7 and 5 then give 0175.
		press(time, R.id.deleteTime, R.id.deleteTime, R.id.deleteTime, R.id.key7, R.id.key5);
		assertEquals("01:75", shown(time, R.id.setHours, R.id.setMinutes));

		// Confirm rolls 75 minutes over into the hour and keeps the seconds.
		press(time, R.id.confirmEdit);
		Intent result = shadowOf(time).getResultIntent();
		// 1 h 75 min comes back as 2 h 15 min.
		assertEquals(2, result.getIntExtra("myEditedHours", -1));
		assertEquals(15, result.getIntExtra("myEditedMinutes", -1));
		assertEquals(7, result.getIntExtra("myEditedSeconds", -1));
	}

	@Test
	public void expensesKeypadKeepsTwoDecimals() {
		Intent intent = new Intent(AppSteps.app(), EditExpenses.class).putExtra("myExpenses", 3.5f);
		EditExpenses expenses = Robolectric.buildActivity(EditExpenses.class, intent).setup().get();
		assertEquals("3:50", shown(expenses, R.id.setUnits, R.id.setDecimals));
		press(expenses, R.id.digit1);
		// 3.50 followed by 1 shifts to 3501, and two decimals are kept.
		assertEquals("35:01", shown(expenses, R.id.setUnits, R.id.setDecimals));
		press(expenses, R.id.deleteDigit, R.id.deleteDigit);
		// Two deletes take 3501 to 350 and then to 35, which is 0.35.
		assertEquals("0:35", shown(expenses, R.id.setUnits, R.id.setDecimals));
		press(expenses, R.id.digit11);
		// This key shifts 0:35 to 3:50, the same result as entering a zero.
		assertEquals("3:50", shown(expenses, R.id.setUnits, R.id.setDecimals));

		press(expenses, R.id.confirmExp);
		// Requires an exact float match, with zero tolerance.
		assertEquals(3.5f, shadowOf(expenses).getResultIntent().getFloatExtra("myEditedExpenses", -1), 0);
	}
}
