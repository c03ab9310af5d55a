package net.ixroto.timeneye;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import net.ixroto.timeneye.adapter.EntryListAdapter;
import net.ixroto.timeneye.model.TimeEntry;

/**
 * Handles entry fetch results for Entries; loading is cleared whatever the code.
 */
class EntriesResultReceiver extends BroadcastReceiver
{
  final Entries outerEntries;
  
  
  
  EntriesResultReceiver(Entries eE)
  {
    super();
    
    outerEntries = eE;
    
    return;
  }
  
  
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    int resultCode = intent.getIntExtra("resultCode", 0); //HTTP status code of the request
    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(outerEntries.context);
    errorBuilder.setTitle(outerEntries.getString(R.string.error));
    errorBuilder.setPositiveButton(outerEntries.getString(R.string.cancel), new EntriesDialogDismissListener(this));
    AlertDialog errorDialog = errorBuilder.create();
    
    if (resultCode == 200)
    {
        //We get a list of entries from our IntentService
        outerEntries.progressDialog.dismiss();
        //Hide pull to refresh icon
        outerEntries.listView.onRefreshComplete();
        // The cast assumes "myEntryList" holds an ArrayList of TimeEntry.
        ArrayList<TimeEntry> newList = (ArrayList<TimeEntry>) intent.getSerializableExtra("myEntryList");
        //As new data arrives we need to call app to now populate list with data
        //We remove previous registered listener here to make sure we won't have
        //multiple refreshes going on.
        outerEntries.listView.setOnScrollListener(null);
        // offset is read before addEntries runs, and that value is the row scrolled to after the
        // adapter is replaced.
        int listIndex = outerEntries.offset;
        outerEntries.addEntries(newList);
        // With more than 20 entries the list is moved back to listIndex, because a new adapter
        // starts at the top.
        if (outerEntries.entries.size() > 20)
        {
            outerEntries.listView.setAdapter(new EntryListAdapter(outerEntries.context, outerEntries.entries));
            outerEntries.listView.getRefreshableView().setSelectionFromTop(listIndex, outerEntries.screenHeight);
        }
        else
        {
            outerEntries.listView.setAdapter(new EntryListAdapter(outerEntries.context, outerEntries.entries));
        }
        outerEntries.listView.setOnScrollListener(outerEntries);
    }
    else if (resultCode == 400)
    { //Bad request
        outerEntries.progressDialog.dismiss();
        errorDialog.setMessage(outerEntries.getString(R.string.error_message));
        errorDialog.show();
    }
    else if (resultCode == 401)
    { //Invalid token or denied access
        outerEntries.progressDialog.dismiss();
        errorDialog.setMessage(outerEntries.getString(R.string.error_message));
        errorDialog.show();
    }
    else if (resultCode == 403)
    {
        //Forbidden
        outerEntries.progressDialog.dismiss();
        errorDialog.setMessage(outerEntries.getString(R.string.error_message));
        errorDialog.show();
    }
    else
    {
        outerEntries.progressDialog.dismiss();
        errorDialog.setMessage(outerEntries.getString(R.string.error_message));
        errorDialog.show();
    }
    outerEntries.loading = false;
    return;
  }
}
