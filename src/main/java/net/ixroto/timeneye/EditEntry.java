/*
 * Edits one time entry that arrives as the "myEntry" extra, or creates one when its id is -1.
 * onCreate copies the incoming entry twice: entry takes every change the user makes, while
 * originalEntry keeps the starting values so confirmExit can tell whether anything changed. Time,
 * date and expenses are edited in other activities, and their results come back through
 * onActivityResult into entry and its views. Project and task come from spinners filled by
 * populateProjects and populateTasks. Save and delete outcomes arrive as broadcasts, whose
 * receivers exist only between onResume and onPause.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.ixroto.timeneye.adapter.ProjectSpinnerAdapter;
import net.ixroto.timeneye.adapter.TaskSpinnerAdapter;
import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.model.Project;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;

public class EditEntry extends Activity {
	
	/**
	 * Raw lists behind the project and task spinners; each populate method replaces its list with
	 * a new one on every call.
	 */
	ArrayList projects;
	ArrayList tasks;
	
	private LinearLayout timeRow;
	private TextView dateView;
	TextView hoursView;
	TextView minutesView;
	private TextView expensesView;
	private Spinner projectSpinner;
	Spinner taskSpinner;
	EditText notesField;
	private RelativeLayout projectContainer;
	private RelativeLayout taskContainer;
	TextView taskPlaceholder;
	private ImageView saveButton;
	Vibrator vibrator;
	
	private BroadcastReceiver saveReceiver;
	private BroadcastReceiver deleteReceiver;
	
	private String currencySymbol;
	
	/**
	 * Working copy that all edits are written into. originalEntry is a separate object holding the
	 * starting values; it is not changed after onCreate, which keeps the baseline for confirmExit
	 * correct.
	 */
	TimeEntry entry;
	private TimeEntry originalEntry;
	
	/**
	 * Non-cancelable progress dialog created in onCreate without a message; nothing in this class
	 * shows it.
	 */
	ProgressDialog progressDialog;
	
	Context context;
	
	/**
	 * Compares date, minutes, amount, project id, task id and notes of entry against
	 * originalEntry; other fields, such as the names, are ignored. On any difference the user gets
	 * a dialog with yes and no handlers built on this activity. With no difference the activity
	 * finishes at once with RESULT_OK and a "same" extra of true.
	 */
	final void confirmExit() {
		
		// Verifico se modifiche avvenute
		boolean isSame = entry.getDate().equals(originalEntry.getDate()) && 
				  entry.getMinutes() == originalEntry.getMinutes() && 
				  entry.getAmount() == originalEntry.getAmount() && 
				  entry.getProjectId() == originalEntry.getProjectId() &&
				  entry.getTaskId() == originalEntry.getTaskId() &&
				  entry.getNotes().equals(originalEntry.getNotes()); 
		
		if(!isSame) { 
			AlertDialog.Builder confirm = new AlertDialog.Builder(context);
    		confirm.setMessage(getString(R.string.entry_changed_message))
            .setCancelable(true)
	    	.setPositiveButton(getString(R.string.yes), new EditEntryFinishListener(EditEntry.this))
	    	.setNegativeButton(getString(R.string.no), new EditEntryDialogListener(EditEntry.this))
	    	.show();
    	} else {
    		final Intent returnIntent = new Intent();
    		returnIntent.putExtra("same", true);
    		setResult(Activity.RESULT_OK, returnIntent);
    		finish();
    	}
    	
	}
	
	/**
	 * Fills the project spinner from ProjectDao in the DAO's order and returns the position of the
	 * entry's project, or -1 if none matches; ids {"4","9"} with entry project 9 return 1. When
	 * the entry has no project (id -1), a blank Project(-1, "") is inserted at position 0 after
	 * the loop, so the spinner offers an empty choice at the top.
	 */
	private int populateProjects() {
		
		ProjectDao projectDao = new ProjectDao(context);
    	String[] projectIds = projectDao.getProjectNames();
    	projects = new ArrayList();
    	int preselectedProject = -1;
    	
    	for(int i=0; i<projectIds.length; i++) {
    		
    		if(entry.getProjectId() == Integer.parseInt(projectIds[i])) {
    			preselectedProject = i;
    		}
    		
    		String projectName = projectDao.getProjectName(projectIds[i]);
    		Project project = new Project(Integer.parseInt(projectIds[i]), projectName);
    		projects.add(project);
    		
    	}
    	
    	if(entry.getProjectId() == -1) {
    		projects.add(0, new Project(-1, ""));
    	}
    	
    	projectSpinner.setAdapter(new ProjectSpinnerAdapter((Activity) context, projects));
    	
    	return preselectedProject;
    	
	}
	
	/**
	 * Fills the task spinner with the tasks of the given project id and returns the position of
	 * the entry's task in that list, or -1 when it is absent; project 9 with task ids {"2","5"}
	 * and entry task 5 returns 1. Unlike the loop in ChooseTask, ids of -1 are kept here.
	 */
	final int populateTasks(int selectedProject) {
		
		TaskDao taskDao = new TaskDao(context);
    	String[] taskIds = taskDao.getTaskNames(Integer.toString(selectedProject));
    	tasks = new ArrayList();
    	int preselectedTask = -1;
    	
    	for(int i=0; i<taskIds.length; i++) {
    		
    		if(entry.getTaskId() == Integer.parseInt(taskIds[i])) {
    			preselectedTask = i;
    		}
    		
    		String taskName = taskDao.getTaskName(taskIds[i], Integer.toString(selectedProject));
    		Task task = new Task(Integer.parseInt(taskIds[i]), taskName, selectedProject);
    		tasks.add(task);
    	}
    	
    	taskSpinner.setAdapter(new TaskSpinnerAdapter((Activity) context, tasks));
    	
    	return preselectedTask;
    	
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	if(requestCode == AppConstants.editEntryTimeRequest) {
    		
    		if(resultCode == Activity.RESULT_OK){
	    		
    			// Each missing extra falls back to -1. Total minutes are hours*60 + minutes, so 2
    			// hours and 5 minutes are stored as 125.
    			int hours = data.getIntExtra("myEditedHours", -1);
    			int minutes = data.getIntExtra("myEditedMinutes", -1);
    			
    			int total = hours*60 + minutes;
    			
    			entry.setMinutes(total);
    			
    			// Each part gets a hair space (U+200A) on the side facing the separator, and
    			// minutes below 10 get a leading zero, so 5 shows as 05.
    			hoursView.setText(Integer.toString(hours) + "\u200A");
    			minutesView.setText("\u200A" + minutes);
    			
    			if(minutes < 10) {
        			minutesView.setText("\u200A0" + minutes);
        		}
    			
	    	}
    		
		} else if(requestCode == AppConstants.editDateRequest) {
    		
    		if(resultCode == Activity.RESULT_OK) {
    			
    			Date selectedDate = (Date) data.getSerializableExtra("myDate");
    			
    			// The entry stores the date as yyyy-MM-dd text, while the view shows the same date
    			// converted by AppUtils.toLocalDate.
    			SimpleDateFormat intentFormat = new SimpleDateFormat("yyyy-MM-dd");
    			
    			entry.setDate(intentFormat.format(selectedDate));
    			
    			dateView.setText(AppUtils.toLocalDate(intentFormat.format(selectedDate)));
    		}
    		
    	} else if(requestCode == AppConstants.editExpensesRequest) {
    		
    		if(resultCode == Activity.RESULT_OK) {
    			
    			// A missing extra yields -1. The amount is stored in the entry even when it is
    			// zero or negative, but the field is then blanked so its hint shows.
    			float expenses = data.getFloatExtra("myEditedExpenses", -1);
    			
    			// %.2f follows the default locale, so 12.5 shows as 12.50 or 12,50, followed by a
    			// space and the currency symbol.
    			expensesView.setText(String.format("%.2f", expenses) + " " + currencySymbol);
    			
    			if(expenses <= 0) {
    				expensesView.setText("");
    			}
    			
    			entry.setAmount(expenses);
    			
    		}
    		
    	}
    	
    }
	
	@Override
	public void onBackPressed() {
	    
		// Back does not finish directly; it goes through confirmExit, so a changed entry prompts a
		// dialog first.
		confirmExit();
		
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_entry);
        
        context = this;
        
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        SharedPreferences prefs = AppUtils.getPreferences(context);
        // Symbol appended to expense amounts; "gold" is used when no currencySymbol preference is
        // stored.
        currencySymbol = prefs.getString("currencySymbol", "gold");
        progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
        
        TimeneyeActionBar actionBar = (TimeneyeActionBar) findViewById(R.id.editentry_ab);
        ImageView homeTitle = (ImageView) actionBar.findViewById(R.id.homeTitle);
        TextView title = (TextView) actionBar.findViewById(R.id.actionbarTitle);
        ImageView left = (ImageView) actionBar.findViewById(R.id.leftButton);
        ImageView right = (ImageView) actionBar.findViewById(R.id.rightButton);
        
        homeTitle.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setTextSize(24);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
        title.setText(getString(R.string.edit_entry));
        
        left.setImageResource(R.drawable.back_btn_selector);
        right.setImageResource(R.drawable.delete_btn_selector);
        
        left.setOnClickListener(new EditEntryBackListener(EditEntry.this));
        
        right.setOnClickListener(new DeleteClickListener(EditEntry.this));
        
        timeRow = (LinearLayout) findViewById(R.id.editEntryTime);
        dateView = (TextView) findViewById(R.id.editEntryDate);
        hoursView = (TextView) findViewById(R.id.editEntryHours);
        TextView editEntrySep = (TextView) findViewById(R.id.entrySeparatorHoMi);
        minutesView = (TextView) findViewById(R.id.editEntryMinutes);
        expensesView = (TextView) findViewById(R.id.editEntryExpenses);
        projectSpinner = (Spinner) findViewById(R.id.editEntryProject);
        taskSpinner = (Spinner) findViewById(R.id.editEntryTask);
        taskPlaceholder = (TextView) findViewById(R.id.editTaskPlaceHolder);
        notesField = (EditText) findViewById(R.id.editEntryNotes);
        saveButton = (ImageView) findViewById(R.id.saveEntry);
        projectContainer = (RelativeLayout) findViewById(R.id.projectSpinnerContainer);
        taskContainer = (RelativeLayout) findViewById(R.id.taskSpinnerContainer);
        
        // Imposta i font dei campi
        dateView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        hoursView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        editEntrySep.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        minutesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        notesField.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        expensesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        taskPlaceholder.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans.ttf"));
        taskPlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.spinner_text_size));
        taskPlaceholder.setHint(getString(R.string.no_task_selected));
        
        // Setta i dati correnti
        originalEntry = new TimeEntry();
		entry = new TimeEntry();
		
		// The incoming entry is copied field by field into two fresh objects, so setter calls on
		// entry leave both the intent's object and originalEntry unchanged.
		TimeEntry thisEntry = (TimeEntry) getIntent().getSerializableExtra("myEntry");
		originalEntry.setId(thisEntry.getId());
		originalEntry.setDate(thisEntry.getDate());
		originalEntry.setMinutes(thisEntry.getMinutes());
		originalEntry.setProjectId(thisEntry.getProjectId());
		originalEntry.setProjectName(thisEntry.getProjectName());
		originalEntry.setTaskId(thisEntry.getTaskId());
		originalEntry.setTaskName(thisEntry.getTaskName());
		originalEntry.setAmount(thisEntry.getAmount());
		originalEntry.setNotes(thisEntry.getNotes());
		originalEntry.setDailyMinutes(thisEntry.getDailyMinutes());
		originalEntry.setUserId(thisEntry.getUserId());
		originalEntry.setUserName(thisEntry.getUserName());
		
		entry.setId(thisEntry.getId());
		entry.setDate(thisEntry.getDate());
		entry.setMinutes(thisEntry.getMinutes());
		entry.setProjectId(thisEntry.getProjectId());
		entry.setProjectName(thisEntry.getProjectName());
		entry.setTaskId(thisEntry.getTaskId());
		entry.setTaskName(thisEntry.getTaskName());
		entry.setAmount(thisEntry.getAmount());
		entry.setNotes(thisEntry.getNotes());
		entry.setDailyMinutes(thisEntry.getDailyMinutes());
		entry.setUserId(thisEntry.getUserId());
		entry.setUserName(thisEntry.getUserName());
		
		// -1 se voce nuova timesheet
		if(entry.getId() == -1) {
			// A new entry has nothing to delete yet, so the delete button is hidden and the title
			// switched.
			right.setVisibility(View.INVISIBLE);
			title.setText(getString(R.string.new_entry));
		}
		
		// Splits the stored minutes into hours and a remainder: 135 minutes gives 2 hours and 15
		// minutes.
		int hours = (int) Math.floor(entry.getMinutes()/60);
		int minutes = entry.getMinutes()-hours*60;
		
		hoursView.setText(Integer.toString(hours) + "\u200A");
		minutesView.setText("\u200A" + minutes);
		
		// Minuti a due cifre
		if(minutes < 10) {
			minutesView.setText("\u200A0" + minutes);
		}
		
		timeRow.setOnClickListener(new EditEntryTimeClickListener(EditEntry.this));
		
		expensesView.setHint(getString(R.string.expenses));
		expensesView.setText(String.format("%.2f", entry.getAmount()) + " " + currencySymbol);
		
		// An amount of exactly zero blanks the text, so the expenses hint shows instead.
		if(entry.getAmount() == 0) {
			expensesView.setText("");
		}
		
		expensesView.setOnClickListener(new EditEntryExpensesClickListener(EditEntry.this));
        
		final String myDate = entry.getDate();
		dateView.setText(AppUtils.toLocalDate(myDate));
		// Imposta listener su cella data
		dateView.setOnClickListener(new EditEntryDateClickListener(EditEntry.this, AppUtils.toLocalDate(myDate)));
		
		// Fills the project spinner and selects the entry's project. populateTasks is not called
		// in onCreate, so the task spinner has no adapter until something else calls it.
		int preselected = populateProjects();
    	projectSpinner.setSelection(preselected);
		
    	projectSpinner.setOnItemSelectedListener(new ProjectSelectedListener(EditEntry.this));
    	
    	taskSpinner.setOnItemSelectedListener(new TaskSelectedListener(EditEntry.this));
		
		notesField.setHint(getString(R.string.add_note));
		// The text is set before the watcher is added, so filling in the stored notes does not
		// reach NotesTextWatcher.
		notesField.setText(entry.getNotes());
			
		notesField.addTextChangedListener(new NotesTextWatcher(EditEntry.this));
		
		saveButton.setOnClickListener(new EditEntrySaveListener(EditEntry.this));
        
        
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		
		// Pairs with onResume, where both receivers are registered; Android throws
		// IllegalArgumentException when asked to unregister a receiver that is not registered.
		unregisterReceiver(saveReceiver);
		unregisterReceiver(deleteReceiver);
		
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		
		// New receiver instances are built on each resume, so save and delete broadcasts are
		// handled only while this screen is in the foreground.
		IntentFilter saveFilter = new IntentFilter(AppConstants.saveAction);
		saveReceiver = new EditEntryResultReceiver(EditEntry.this);
		registerReceiver(saveReceiver, saveFilter);
		
		IntentFilter deleteFilter = new IntentFilter(AppConstants.deleteAction);
		deleteReceiver = new EditEntryDeleteReceiver(EditEntry.this);
		registerReceiver(deleteReceiver, deleteFilter);
		
	}
    
}
