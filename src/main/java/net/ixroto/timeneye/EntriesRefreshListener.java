package net.ixroto.timeneye;

import java.util.ArrayList;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.tasks.GetEntriesTask;

/**
 * Pull-to-refresh callback for Entries.
 */
class EntriesRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
  final Entries outerEntries;
  
  
  
  EntriesRefreshListener(Entries eE)
  {
    super();
    
    outerEntries = eE;
    
    return;
  }
  
  
  
  /**
   * Entries and offset are cleared before the fetch, so the first batch replaces the list instead
   * of appending.
   */
  public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    //Reset items if we previous had items (avoid duplicates)
    outerEntries.entries = new ArrayList<TimeEntry>();
    outerEntries.offset = 0;
    //This Asynctask will make sure we get first batch of timesheet entries
    GetEntriesTask dataTask = new GetEntriesTask(outerEntries.context, outerEntries.offset);
    dataTask.execute();
    // loading stays true until EntriesResultReceiver clears it.
    outerEntries.loading = true;
    return;
  }
}
