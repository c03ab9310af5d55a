package net.ixroto.timeneye;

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
	 * @param paramEditDate the param edit date
	 */
	EditDateSelectListener(EditDate paramEditDate)
    {
        this.editDate = paramEditDate;
    }

    /* (non-Javadoc)
     * @see com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener#onDateSelected(java.util.Date)
     */
    public void onDateSelected(Date paramDate)
    {
        this.editDate.vibrator.vibrate(AppConstants.maxItems);
        Intent localIntent = new Intent();
        // The Date is Serializable, so it travels as a serializable extra under "myDate".
        localIntent.putExtra("myDate", paramDate);
        // Picking a date returns at once with RESULT_OK (-1), with no separate confirm step.
        this.editDate.setResult(-1, localIntent);
        this.editDate.finish();
    }

    /* (non-Javadoc)
     * @see com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener#onDateUnselected(java.util.Date)
     */
    public void onDateUnselected(Date paramDate) {}
}
