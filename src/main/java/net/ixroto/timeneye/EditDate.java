/*
 * Shows a calendar picker with the date from the "myDate" extra pre-selected, and passes selection
 * events to an EditDateSelectListener built on this activity.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;

import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditDate extends Activity {
    
	Vibrator vibrator;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_date);
        
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        // The extra is parsed with the default-locale medium date format. If parsing fails, the
        // stack trace is printed and today's date, set just before, stays selected.
        String myDate = getIntent().getStringExtra("myDate");

        SimpleDateFormat defaultFormat=(SimpleDateFormat) DateFormat.getDateInstance();
        Date selDate = new Date();
		try {
			selDate = defaultFormat.parse(myDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        // The selectable range runs from one year before now to one year after now, with both ends
        // taken from the current clock.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        
        CalendarPickerView calendar = (CalendarPickerView) findViewById(R.id.setDate);
        Date today = new Date();
        Calendar prevYear = Calendar.getInstance();
        prevYear.setTime(today);
        prevYear.add(Calendar.YEAR, -1);
        
        calendar.init(prevYear.getTime(), nextYear.getTime()).withSelectedDate(selDate);
        
        calendar.setOnDateSelectedListener(new EditDateSelectListener(EditDate.this));
        
    }

	
}
