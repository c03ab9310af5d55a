/*
 * Shows a paged list of entries loaded by GetEntriesTask from a starting offset. The offset counts
 * the rows appended by addEntries and becomes -1 once a load returns nothing. onScroll asks for
 * the next page only when the list is scrolled to its end, the offset is a positive multiple of 20
 * and no load is marked as in progress. A receiver for AppConstants.entriesAction is registered in
 * onResume and removed in onPause.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;
import net.ixroto.timeneye.tasks.GetEntriesTask;

/**
 * The Entries class.
 */
public class Entries extends Activity implements AbsListView.OnScrollListener {
	
	/** The context. */
	Context context;
	
	/** The offset. */
	int offset;

	/** The progress dialog. */
	ProgressDialog progressDialog;

	/** The receiver. */
	private BroadcastReceiver receiver;
	
	/** The listview. */
	PullToRefreshListView listView;
	
	/** The entries. */
	ArrayList entries;
	
	/** The loading flag. */
	boolean loading;
	
	/** The vibrator. */
	Vibrator vibrator;
	
	/** The screen height. */
	int screenHeight;
	
	/**
	 * Instantiates a new Entries.
	 */
	public Entries() {

	}
    
	/**
	 * Adds the entries.
	 *
	 * @param lEntries the entries.
	 */
    final void addEntries(ArrayList lEntries) {
		// An empty batch sets offset to -1, which stops further paging because onScroll requires
		// offset > 0.
		if (lEntries.size() == 0) {
			offset = -1;
		} else {
			// Each appended row advances offset by one, so after two full pages of 20 it is 40,
			// which is where the next request starts.
			for (int i=0;i<lEntries.size();i++) {
				entries.add(lEntries.get(i));
				offset++;
			}
		}
	}
	
    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	boolean same = false;
    	// A null result intent rebuilds this screen from scratch: a new Entries is started and
    	// this one finishes, so the list reloads from offset 0.
    	if (data != null) {
        	same = data.getBooleanExtra("same", false);
        	if (same) {
        		
        	}
    	} else {
    		Intent intent = new Intent(context, Entries.class);
    		startActivity(intent);
    		finish();
    	}
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Vibrates after the default back handling has run.
    	vibrator.vibrate(AppConstants.shortVibration);
    }
	
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entries);
        context = this;

        // The list must exist before the first addEntries call arrives.
        entries = new ArrayList();
        
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        TimeneyeActionBar actionbar = (TimeneyeActionBar) this.findViewById(R.id.entries_ab);
        ImageView homeTitle = (ImageView) actionbar.findViewById(R.id.homeTitle);
        TextView title = (TextView) actionbar.findViewById(R.id.actionbarTitle);
        ImageView leftButton = (ImageView) actionbar.findViewById(R.id.leftButton);
        ImageView rightButton = (ImageView) actionbar.findViewById(R.id.rightButton);
        
        homeTitle.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setTextSize(24f);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
        title.setText(getString(R.string.entries));
        leftButton.setImageResource(R.drawable.back_btn_selector);
        rightButton.setImageResource(R.drawable.add_btn_selector);

        leftButton.setOnClickListener(new EntriesCloseListener(this));
        rightButton.setOnClickListener(new EntriesAddListener(this));
        
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        
        listView = (PullToRefreshListView) findViewById(R.id.entriesListView);
        // The first load starts at 0 behind a non-cancelable dialog, and loading marks that
        // request as pending.
        offset = 0;

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_entries));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new GetEntriesTask(context, offset).execute();
        loading = true;

        listView.setOnItemClickListener(new EntriesItemClickListener(this));
        
        listView.setOnRefreshListener(new EntriesRefreshListener(this));
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
	protected void onPause() {
        super.onPause();
        // Matches the registration made in onResume.
        unregisterReceiver(receiver);
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
	protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(AppConstants.entriesAction);

        receiver = new EntriesResultReceiver(this);
        registerReceiver(receiver, filter);
    }
    
    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
    	// A full page leaves offset on a multiple of 20. A short last page, for example 37 rows,
    	// gives 17 and stops further requests.
    	boolean multiple = (offset%20 == 0);
    	boolean lastItem;
    	// True once the last row is on screen: with 30 rows, 10 visible and the first visible at
    	// 20, 30 − 10 = 20 ≤ 20.
    	if (totalItemCount-visibleItemCount <= firstVisibleItem) {
    		lastItem = true;
    	} else {
    		lastItem = false;
    	}

		// Both 0 (nothing loaded yet) and -1 (an empty batch came back) skip loading here.
		if (offset > 0) {
			if (lastItem && multiple && !loading) {
				Toast.makeText(context, getString(R.string.loading_entries), 
						Toast.LENGTH_SHORT).show();
				// The next request starts at the number of rows already loaded. Setting loading
				// keeps later scroll callbacks from starting another request.
				new GetEntriesTask(context, offset).execute();
				loading = true;
			}
		}
	}

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
    
}
