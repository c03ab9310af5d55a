package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the calendar picker library (not served under these names), built on the
 * platform's CalendarView: init limits the range, a(Date) selects a day, and tapping a day calls
 * the listener's onDateSelected.
 */
public class CalendarPickerView extends CalendarView implements CalendarView.OnDateChangeListener {

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);
	}

	/** Returned by init; a(Date) selects the given day. */
	public class Selection {
		public Selection a(Date date) {
			setDate(date.getTime());
			return this;
		}
	}

	private OnDateSelectedListener dateSelectedListener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnDateChangeListener(this);
	}

	public Selection init(Date minDate, Date maxDate) {
		setMinDate(minDate.getTime());
		setMaxDate(maxDate.getTime());
		return new Selection();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		dateSelectedListener = listener;
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		if (dateSelectedListener != null) {
			Calendar day = Calendar.getInstance();
			day.clear();
			day.set(year, month, dayOfMonth);
			dateSelectedListener.onDateSelected(day.getTime());
		}
	}
}
