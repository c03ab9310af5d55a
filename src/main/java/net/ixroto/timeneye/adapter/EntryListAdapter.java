/*
 * Builds list rows for time entries and groups adjacent entries of the same date under a separator
 * header. Each row shows the date, with today and yesterday replaced by localized words, plus
 * project, task, an h:mm duration and an amount with a currency symbol from preferences. Rows
 * cache their child views in an EntryRowHolder tag, so lookups happen once per inflated row. The
 * header's total comes from getDailyMinutes of the first entry in each group, so entries of one
 * day must be consecutive in the list.
 */
package net.ixroto.timeneye.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.preferences.AppUtils;

public class EntryListAdapter extends ArrayAdapter { 

	private ArrayList entries;
	private Activity activity;
	
	public EntryListAdapter(Context context,
			ArrayList entries) {

		// The context must be an Activity: it is cast below, and any other Context throws
		// ClassCastException.
		super(context, R.layout.entries_list_row, entries);

		//get activity
		this.activity = (Activity)context;
		//get entries
		this.entries = entries;		

	}

	public View getView(int position, View convert, ViewGroup parent) {
		
		//entry object
		View row = convert;
		EntryRowHolder holder = null;
		
		// A new row is inflated and its views are cached in a holder stored as the tag. A recycled
		// row reads that holder back from its tag.
		if(row == null)
		{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = (View) inflater.inflate(R.layout.entries_list_row, null);
			holder = new EntryRowHolder();
			
			holder.dateView = (TextView) row.findViewById(R.id.entryDate);
			holder.projectView = (TextView) row.findViewById(R.id.entryProject);
			holder.taskView = (TextView) row.findViewById(R.id.entryTask);
			holder.timeView = (TextView) row.findViewById(R.id.entryTime);
			holder.expensesView = (TextView) row.findViewById(R.id.entryExpenses);
			holder.separator = (LinearLayout) row.findViewById(R.id.entriesSeparator);
			holder.separatorDateView = (TextView) row.findViewById(R.id.separatorDate);
			holder.separatorMinutesView = (TextView) row.findViewById(R.id.separatorMinutes);
			
			row.setTag(holder);
		} else 
		{
			holder = (EntryRowHolder) row.getTag();
		}
		
		TimeEntry temp = (TimeEntry) entries.get(position);
		
		// today and yesterday are formatted as yyyy-MM-dd from the device clock, so they match
		// only entry dates stored in that exact form. They are recomputed for every row.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		String today = dateformat.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_YEAR, -1);
	    String yesterday = dateformat.format(calendar.getTime());

       //get entry date
	   String dateText = temp.getDate();
	   //if today set date to today and yesterday, yesterday
	   String displayDate = AppUtils.toLocalDate(dateText);
	   
	   // This is an exact string comparison on the raw stored date. When neither word applies, the
	   // AppUtils.toLocalDate result is kept.
	   if(dateText.equals(today))
	   {
		   displayDate = activity.getString(R.string.today);
	      
	   } else if (dateText.equals(yesterday))
	   {
		   displayDate = activity.getString(R.string.yesterday);
	   }
	   
		holder.dateView.setText(displayDate);
		
		//if entry is first
		if(position == 0)
		{
			//separator visible
			holder.separator.setVisibility(View.VISIBLE);
			
			//set separator date text
			holder.separatorDateView.setText(displayDate + ": ");
			
			//minutes to hours and minutes
			int hours = (int) (Math.floor(temp.getDailyMinutes()/60));
			// The daily total is split into hours and remainder; for example, 125 minutes gives 2
			// and 5.
			int minutes = temp.getDailyMinutes() - (hours * 60);
			
			//set separator text
			holder.separatorMinutesView.setText(hours + ":" + minutes);
			// Single-digit minutes are zero-padded and hours are not, so 125 minutes reads 2:05.
			if(minutes < 10)
			{
				holder.separatorMinutesView.setText(hours + ":0" + minutes);
			}
		} else 
		{
			//if entry dates are not equal
			if(!temp.getDate().equals(((TimeEntry) entries.get(position - 1)).getDate()))
			{
				//add separator
				//separator visible
				holder.separator.setVisibility(View.VISIBLE);
				
				//set separator date text
				holder.separatorDateView.setText(displayDate + ": ");
				
				//minutes to hours and minutes
				int hours = (int) (Math.floor(temp.getDailyMinutes()/60));
				int minutes = temp.getDailyMinutes() - (hours * 60);
				
				//set separator text
				holder.separatorMinutesView.setText(hours + ":" + minutes);
				if(minutes < 10)
				{
					holder.separatorMinutesView.setText(hours + ":0" + minutes);
				}
			} else 
			{
				// When the date matches the previous entry, the separator is hidden, so a recycled
				// row cannot keep a visible header.
				holder.separator.setVisibility(View.GONE);
			}
		}
		
		//set text for project and task
		holder.projectView.setText(temp.getProjectName());
		holder.taskView.setText(temp.getTaskName());
		
		//minutes to hours and minutes
		int min = temp.getMinutes();
		// Example: 90 minutes gives 90/60 = 1 hour and 90 - 60 = 30 minutes, shown as 1:30. 7
		// minutes goes through the padding branch and shows 0:07.
		int hours = (int) (Math.floor(min/60));
		int minutes = min - (hours * 60);
		
		//set time text
		holder.timeView.setText(hours + ":" + minutes);
		if(minutes < 10)
		{
			holder.timeView.setText(hours + ":0" + minutes);
		}
		
		//retrieve currency
		SharedPreferences settings = AppUtils.getPreferences(activity); 
		// Preferences are read for every row. The symbol falls back to "gold" when none is saved.
		String currencySymbol = settings.getString("currencySymbol", "gold");
		
		// The amount gets two decimals in the default locale. It is cleared below when exactly
		// zero, so rows without expenses show nothing.
		holder.expensesView.setText(String.format("%.2f", temp.getAmount()) + " " + currencySymbol);
		
		//no expenses
		if(temp.getAmount() == 0)
		{
			holder.expensesView.setText("");
		}
				
		return row;
	}
}
