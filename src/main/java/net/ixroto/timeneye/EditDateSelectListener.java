package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Intent;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

import net.ixroto.timeneye.model.AppConstants;

/**
 * Returns the date picked in the calendar to the caller of EditDate.
 */
class EditDateSelectListener
        implements CalendarPickerView.OnDateSelectedListener
{
	
	/** The edit date. */
	final EditDate editDate;

	/**
	 * Instantiates a new edit date select listener.
	 *
	 * @param editDate the edit date
	 */
	EditDateSelectListener(EditDate editDate)
    {
        this.editDate = editDate;
    }

    /* (non-Javadoc)
     * @see com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener#onDateSelected(java.util.Date)
     */
    public void onDateSelected(Date date)
    {
        this.editDate.vibrator.vibrate(AppConstants.shortVibration);
        Intent intent = new Intent();
        // The Date is Serializable, so it travels as a serializable extra under "myDate".
        intent.putExtra("myDate", date);
        // Picking a date returns at once with RESULT_OK, with no separate confirm step.
        this.editDate.setResult(Activity.RESULT_OK, intent);
        this.editDate.finish();
    }

    /* (non-Javadoc)
     * @see com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener#onDateUnselected(java.util.Date)
     */
    public void onDateUnselected(Date date) {}
}
