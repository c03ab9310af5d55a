/*
 * Lets the user pick a project to start a timer on. onCreate fills a list with every project the
 * ProjectDao reports, then hands this activity to a search watcher, a clear button and the two
 * action-bar buttons. Two broadcast receivers, for the load and time actions in AppConstants,
 * exist only between onResume and onPause. When a child activity started with request code 1
 * returns OK, its task and project ids and names are copied into this activity's own result and
 * the activity closes, so its caller receives the chosen task.
 */
package net.ixroto.timeneye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixroto.timeneye.adapter.ProjectAdapter;
import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;

public class AddTimer extends Activity {

	/**
	 * Raw list of Project objects behind the list view, built once in onCreate and passed to the
	 * ProjectAdapter.
	 */
	ArrayList projects;
	
	Vibrator vibrator;
    Context context;
    
    EditText searchField;
    ImageView clearSearchButton;
    ListView projectList;
    
    /**
     * Both receivers are created and registered in each onResume and unregistered in onPause, so
     * the two methods must stay paired; Android throws IllegalArgumentException when asked to
     * unregister a receiver that is not registered.
     */
    private BroadcastReceiver entryReceiver;
    private BroadcastReceiver taskReceiver;
    
    /**
     * Built with cancelable off, so the back key cannot dismiss it; nothing in this class shows
     * it.
     */
    ProgressDialog progressDialog;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_timer);
        
        context = this;
        
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        TimeneyeActionBar actionBar = (TimeneyeActionBar) findViewById(R.id.addtimer_ab);
        // The shared action bar layout is set up per screen: the home logo is hidden and a text
        // title is shown in its place.
        ImageView homeTitle = (ImageView) actionBar.findViewById(R.id.homeTitle);
        TextView title = (TextView) actionBar.findViewById(R.id.actionbarTitle);
        ImageView left = (ImageView) actionBar.findViewById(R.id.leftButton);
        ImageView right = (ImageView) actionBar.findViewById(R.id.rightButton);
        
        homeTitle.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setTextSize(24);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
        title.setText(getString(R.string.add_timer));
        
        left.setImageResource(R.drawable.back_btn_selector);
        right.setImageResource(R.drawable.refresh_btn_selector);
        
        left.setOnClickListener(new AddTimerCancelListener(AddTimer.this));
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(false);
        
        right.setOnClickListener(new AddTimerSaveListener(AddTimer.this));
        projectList = (ListView) findViewById(R.id.myAddProjectList);
        searchField = (EditText) findViewById(R.id.myProjectSearch);
        clearSearchButton = (ImageView) findViewById(R.id.clearSearch);
        clearSearchButton.setOnClickListener(new AddTimerClearListener(AddTimer.this));
    	
    	ProjectDao projectDao = new ProjectDao(AddTimer.this);
    	// The DAO returns project ids as strings, and each one is parsed to an int below, so a
    	// non-numeric id throws NumberFormatException.
    	String[] projectIds = projectDao.getProjectNames();
    	projects = new ArrayList();
    	List<String> projectNames = new ArrayList();
    	
    	// For each id the name is looked up separately, and a Project with an empty task list is
    	// appended, keeping the DAO's order; ids {"3","7"} give two rows, for projects 3 and 7.
    	if(projectIds != null) {
	    	for(int i=0; i<projectIds.length; i++) {
	    		
	    		int projectId = Integer.parseInt(projectIds[i]);
	    		String projectName = projectDao.getProjectName(projectIds[i]);
	    		ArrayList<Task> tasks = new ArrayList<Task>();
	    		Project project = new Project(projectId, projectName, tasks);
	    		projects.add(project);
	    		projectNames.add(projectName);
	    	}
    	} else {
    		// A null id array yields a single row with id -1 named "error" and a null task list,
    		// so the list is not empty in that case; any code reading its tasks must allow for
    		// null.
    		int projectId = -1;
    		String projectName = "error";
    		ArrayList<Task> tasks = null;
    		Project project = new Project(projectId, projectName, tasks);
    		projects.add(project);
    		projectNames.add("error");
    	}
    	
    	projectList.setAdapter(new ProjectAdapter(context, projects));
    	
    	// Attached last, after the adapter is set, so the watcher only sees edits made once the
    	// list is filled.
    	searchField.addTextChangedListener(new AddTimerSearchWatcher(AddTimer.this));
        
    }                      

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_timer, menu);
        return true;
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		
		unregisterReceiver(entryReceiver);
		unregisterReceiver(taskReceiver);
		
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		
		// Receivers registered at runtime, so this activity reacts to these broadcasts only while
		// it is in the foreground.
		IntentFilter filter = new IntentFilter(AppConstants.loadAction);
		entryReceiver = new AddTimerLoadReceiver(AddTimer.this);
		registerReceiver(entryReceiver, filter);
		
		IntentFilter taskFilter = new IntentFilter(AppConstants.timeAction);
		taskReceiver = new AddTimerProjectReceiver(AddTimer.this);
		registerReceiver(taskReceiver, taskFilter);
		
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Only request code 1 is handled; any other code, or any result other than RESULT_OK,
    	// leaves this activity open.
    	switch(requestCode) {
	    	case 1:
	    		
	    		final Intent returnIntent = new Intent();
	    		
	    		if(resultCode == Activity.RESULT_OK){
		    		// Missing id extras fall back to -1 and missing names to null, and both are
		    		// passed on unchanged.
		    		returnIntent.putExtra("myTaskId", data.getIntExtra("myTaskId", -1));
		    		returnIntent.putExtra("myProjectId", data.getIntExtra("myProjectId", -1));
		    		returnIntent.putExtra("myTaskName", data.getStringExtra("myTaskName"));
		    		returnIntent.putExtra("myProjectName", data.getStringExtra("myProjectName"));
		    		setResult(Activity.RESULT_OK, returnIntent);
		    		finish();
		    	}
		
	    		break;
    	}
    	
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports RESULT_CANCELED, so the caller can tell a back press from a chosen task.
        setResult(Activity.RESULT_CANCELED);
	    finish();
        
    }

}
