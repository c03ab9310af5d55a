/*
 * Opens the tapped time entry in EditEntry for a result under editEntryRequest, passing the
 * TimeEntry as the "myEntry" extra.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.TimeEntry;

class EntriesItemClickListener implements AdapterView.OnItemClickListener
{
  final Entries outerEntries;
  
  
  
  EntriesItemClickListener(Entries eE)
  {
    super();
    
    outerEntries = eE;
    
    return;
  }
  
  
  
  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    //We need to get the item based on it's position
    Intent intent = new Intent(outerEntries.context, EditEntry.class);
    // The list position is one ahead of the entries index, so position 1 opens the first entry in
    // the list.
    intent.putExtra("myEntry", (TimeEntry)outerEntries.entries.get(position-1));
    outerEntries.vibrator.vibrate(AppConstants.mediumVibration);
    outerEntries.startActivityForResult(intent, AppConstants.editEntryRequest);
    return;
  }
}
