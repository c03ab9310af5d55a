/*
 * Starts a new entry by opening EditEntry for a result, passing a placeholder TimeEntry dated
 * today.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.TimeEntry;

class EntriesAddListener implements View.OnClickListener
{
  final Entries outerEntries;
  
  
  
  EntriesAddListener(Entries eE)
  {
    super();
    
    outerEntries = eE;
    
    return;
  }
  
  
  
  public void onClick(View v)
  {
    outerEntries.vibrator.vibrate(AppConstants.shortVibration);
    Calendar cal = Calendar.getInstance();
    // The date is formatted as yyyy-MM-dd, using the device's default time zone and locale.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String validDate = sdf.format(cal.getTime());
    // Apart from the date, the constructor gets placeholder values: -1 numbers, "dummy" strings,
    // zeros and an empty string.
    TimeEntry entry = new TimeEntry(-1, validDate, -1, "dummy", -1, "dummy", 0, 0.0F, "", 0);
    Intent intent = new Intent(outerEntries.context, EditEntry.class);
    intent.putExtra("myEntry", entry);
    outerEntries.startActivityForResult(intent, AppConstants.newEntryRequest);
    return;
  }
}
