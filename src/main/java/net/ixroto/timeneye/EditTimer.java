/*
 * Edits one stored timer entry. It reads a Timer2 from the launching intent and shows its date,
 * elapsed time, expenses, project, task and notes. Edits to the date, time and expenses are made
 * on child screens, and their results come back through onActivityResult into the in-memory timer.
 * Saving replaces the stored row rather than updating it: onCreate looks up the row id once from
 * the timer's task and project, then saveTimer deletes that row and inserts a new one. A broadcast
 * receiver is held only between onResume and onPause, and back navigation saves before finishing
 * with RESULT_OK.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.ixroto.timeneye.adapter.ProjectSpinnerAdapter;
import net.ixroto.timeneye.adapter.TaskSpinnerAdapter;
import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;
import net.ixroto.timeneye.preferences.AppUtils;

/**
 * The Edittimer class.
 */
public class EditTimer extends Activity {
	
	/** The context. */
	Context context;

	/** The time layout. */
	private LinearLayout timeLayout;
	
	/** The notes field. */
	private EditText notesField;
	
	/** The expenses view. */
	private TextView expensesView;
	
	/** The seconds view. */
	private TextView secondsView;
	
	/** The minutes view. */
	TextView minutesView;
	
	/** The hours view. */
	TextView hoursView;
	
	/** The date view. */
	TextView dateView;
	
	/** The progress dialog. */
	ProgressDialog progressDialog;
	
	/** The receiver. */
	private BroadcastReceiver receiver;
	
	/** The delete button. */
	private ImageView deleteButton;
	
	/** The project spinner. */
	private Spinner projectSpinner;
	
	/** The task spinner. */
	Spinner taskSpinner;
	
	/** The timer. */
	Timer2 timer;
	
	/** The timer id. */
	int timerId;
	
	/** The projects. */
	ArrayList projects;
	
	/** The tasks. */
	ArrayList tasks;
	
	/** The Currency symbol. */
	private String currencySymbol;
	
	/** The vibrator. */
	Vibrator vibrator;

	/**
	 * Instantiates a new EditTimer.
	 */
	public EditTimer() {

	}
	
	/**
	 * Load projects.
	 *
	 * @return the start position.
	 */
	private int loadProjects() {
		// Builds the spinner's project list and finds where the timer's current project sits in
		// it. The values from getProjectNames are parsed as integer ids, and each id is looked up
		// again for its display name.
		ProjectDao projectDao = new ProjectDao(context);
		String[] projectIds = projectDao.getProjectNames();
		projects = new ArrayList();
		// Stays -1 when no listed id matches the timer's project, and the caller passes it
		// straight to setSelection. If an id appears twice, the last match wins.
		int startPosition = -1;
		for (int i=0; i<projectIds.length; i++) {
			// Integer.parseInt throws NumberFormatException if an entry is not a decimal integer.
			if (timer.getProjectId() == Integer.parseInt(projectIds[i])) {
				startPosition = i;
			}
			String name = projectDao.getProjectName(projectIds[i]);
			Project project = new Project(Integer.parseInt(projectIds[i]), name);
			projects.add(project);
		}
		// The list keeps the order of the id array, so the returned index is also the adapter
		// position.
		projectSpinner.setAdapter(new ProjectSpinnerAdapter((Activity) context,
				projects));
		return startPosition;
	}
	
	/**
	 * Load tasks.
	 *
	 * @param projectIdd the project id.
	 * @return the start position.
	 */
	final int loadTasks(int projectIdd) {
		// Works like loadProjects, but for the tasks of the given project. The project id is
		// passed to the DAO as a decimal string, and the method returns the index of the timer's
		// task, or -1 if that task is not listed.
		TaskDao taskDao = new TaskDao(context);
		String[] taskIds = taskDao.getTaskNames(Integer.toString(projectIdd));
		// A new list is made on each call, so switching projects does not keep the previous
		// project's tasks.
		tasks = new ArrayList();
		int startPosition = -1;
		for (int i=0; i<taskIds.length; i++) {
			if (timer.getTaskId() == Integer.parseInt(taskIds[i])) {
				startPosition = i;
			}
			String name = taskDao.getTaskName(taskIds[i], Integer.toString(projectIdd));
			Task task = new Task(Integer.parseInt(taskIds[i]), name, projectIdd);
			tasks.add(task);
		}
		taskSpinner.setAdapter(new TaskSpinnerAdapter((Activity) context,
				tasks));
		return startPosition;
	}
	
	/**
	 * Save timer.
	 */
	final void saveTimer() {
		// Replaces the entry rather than updating it: the row whose id was found in onCreate is
		// deleted, and a new row is built from the edited timer.
		TimerDao timerDao = new TimerDao(context);
		timerDao.deleteTimer(timerId);
		// Notes are read from the field only here, while every other saved value comes from the
		// timer object.
		String notes = notesField.getText().toString();
    	// The timestamp argument is the clock time at the moment of saving, not a value carried in
    	// the timer.
    	timerDao.addTimer(timer.getTaskId(), timer.getProjectId(), notes, timer.getStatus(),
    			timer.getLastCount(), System.currentTimeMillis(), timer.getAmount(), timer.getDate());
        
	}
	
	/**
	 * Finish with result.
	 */
	final void finishWithResult() {
		// The result is set before finish so the calling screen receives RESULT_OK.
		setResult(RESULT_OK);
    	finish();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		    // See which child activity is calling us back.
		    if (resultCode == RESULT_OK) {
		    	if (requestCode == AppConstants.editTimeRequest) {
		    		// A missing extra yields -1 for that field.
		    		int hours = data.getIntExtra("myEditedHours", -1);
		    		int minutes = data.getIntExtra("myEditedMinutes", -1);
		    		int seconds = data.getIntExtra("myEditedSeconds", -1);
		    		// Each part is padded to two digits and spaced with U+200A hair spaces, so 7
		    		// hours shows as "07" followed by a hair space.
		    		hoursView.setText(hours + "\u200A");
		    		if (hours < 10) {
		    			hoursView.setText("0" + hours + "\u200A");
		    		}
		    		minutesView.setText("\u200A" + minutes + "\u200A");
		    		if (minutes < 10) {
		    			minutesView.setText("\u200A0" + minutes + "\u200A");
		    		}
		    		secondsView.setText("\u200A" + seconds);
		    		if (seconds < 10) {
		    			secondsView.setText("\u200A0" + seconds);
		    		}
		    		// Converts back to milliseconds: 1 h 5 min 3 s gives 3600000 + 300000 + 3000 =
		    		// 3903000.
		    		long time = hours*3600000+minutes*60000+seconds*1000;
		    		timer.setLastCount(time);
		    	} else if (requestCode == AppConstants.editDateRequest) {
		            Date editedDate = (Date)data.getSerializableExtra("myDate");
		    		// The display text uses the default locale's date style. AppUtils.toIsoDate
		    		// then converts that same string into the stored form, so what is shown and
		    		// what is stored come from one value.
		    		SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateInstance();
		    		String lDate = sdf.format(editedDate);
		    		dateView.setText(lDate);
		    		String iDate = AppUtils.toIsoDate(lDate);
		    		timer.setDate(iDate);
		    	} else if (requestCode == AppConstants.editExpensesRequest) {
		    		// A missing extra gives -1, which falls into the blank-with-hint branch below.
		    		// A value of 12.5 shows as "12.50" followed by the currency symbol, and
		    		// String.format uses the default locale's decimal separator.
		    		float expenses = data.getFloatExtra("myEditedExpenses", -1.0f);
		    		expensesView.setText(String.format("%.2f", expenses) + " " + currencySymbol);
		    		// Zero or a negative amount clears the text and shows the hint, but the amount
		    		// is still stored unchanged, including -1.
		    		if (expenses <= 0) {
		    			expensesView.setText("");
		    			expensesView.setHint(getString(R.string.expenses));
		    		}
		    		timer.setAmount(expenses);
		    	}
		    }
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
    public void onBackPressed() {
		vibrator.vibrate(AppConstants.shortVibration);
		// Back also saves, so leaving this way keeps the edits. The result is set before the
		// default back handling finishes the screen.
		saveTimer();
		finishWithResult();
		super.onBackPressed();
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_timer);
        context = this;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        SharedPreferences preferences = AppUtils.getPreferences(context);
		// Falls back to "gold" when no symbol has been saved.
		currencySymbol = preferences.getString("currencySymbol", "gold");
        
        // The shared action bar is set up for this screen: the home logo is hidden, the title is
        // shown, the left button goes back and the right button deletes.
        TimeneyeActionBar actionbar = (TimeneyeActionBar) this.findViewById(R.id.edittimer_ab);
        ImageView homeTitle = (ImageView) actionbar.findViewById(R.id.homeTitle);
        TextView title = (TextView) actionbar.findViewById(R.id.actionbarTitle);
        ImageView leftButton = (ImageView) actionbar.findViewById(R.id.leftButton);
        ImageView rightButton = (ImageView) actionbar.findViewById(R.id.rightButton);
        
        homeTitle.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setTextSize(24f);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
        title.setText(getString(R.string.edit_timer));
        leftButton.setImageResource(R.drawable.back_btn_selector);
        rightButton.setImageResource(R.drawable.delete_btn_selector);

        leftButton.setOnClickListener(new EditTimerSaveListener(this));
        rightButton.setOnClickListener(new EditTimerDeleteListener(this));

        // The dialog is prepared as non-cancelable but is not shown anywhere in this class.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.saving_entry));
        
        TimerDao timerDao = new TimerDao(context);
        // The "myTimer" extra is required; without it timer is null and the next line throws a
        // NullPointerException.
        timer = (Timer2) getIntent().getSerializableExtra("myTimer");
        // The id is taken before any edit, so saveTimer deletes the originally stored row even if
        // task or project change later.
        timerId = timerDao.getTimerId(timer.getTaskId(), timer.getProjectId());
        
        String date = timer.getDate();
        dateView =  (TextView) findViewById(R.id.editDate);
        dateView.setText(AppUtils.toLocalDate(date));
        dateView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        dateView.setOnClickListener(new EditDateClickListener(this));
        
        long time = timer.getLastCount();
        // Splits milliseconds into parts: 3903000 gives 1 hour, then (3903000 − 3600000) / 60000 =
        // 5 minutes, then (303000 − 300000) / 1000 = 3 seconds. Any remainder under a second is
        // dropped.
        int hours = (int) Math.floor(time/3600000L);
        int minutes = (int) Math.floor((time-hours*3600000)/60000L);
        int seconds = (int) Math.floor((time-hours*3600000-minutes*60000)/1000L);
        timeLayout = (LinearLayout) findViewById(R.id.editTime);
        hoursView = (TextView) timeLayout.findViewById(R.id.editHours);
        minutesView = (TextView) timeLayout.findViewById(R.id.editMinutes);
        secondsView = (TextView) timeLayout.findViewById(R.id.editSeconds);
        TextView separatorHoMi = (TextView) timeLayout.findViewById(R.id.separatorHoMi);
        TextView separatorMiSe = (TextView) timeLayout.findViewById(R.id.separatorMiSe);
        hoursView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        minutesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        secondsView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        separatorHoMi.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        separatorMiSe.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        
        // Here only minutes and seconds are padded to two digits; the hours text is shown as
        // computed.
        hoursView.setText(hours + "\u200A");
		minutesView.setText("\u200A" + minutes + "\u200A");
		if (minutes < 10) {
			minutesView.setText("\u200A0" + minutes + "\u200A");
		}
		secondsView.setText("\u200A" + seconds);
		if (seconds < 10) {
			secondsView.setText("\u200A0" + seconds);
		}
		timeLayout.setOnClickListener(new EditTimeClickListener(this));

        expensesView = (TextView) findViewById(R.id.editExpenses);
        expensesView.setText(String.format("%.2f", timer.getAmount()) + " " + currencySymbol);
        expensesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        // An exact zero amount shows the hint instead of "0.00".
        if (timer.getAmount() == 0) {
			expensesView.setText("");
			expensesView.setHint(getString(R.string.expenses));
		}
        expensesView.setOnClickListener(new EditExpensesClickListener(this));

        projectSpinner = (Spinner) findViewById(R.id.editProject);
        taskSpinner = (Spinner) findViewById(R.id.editTask);
        // loadProjects needs context and timer, which are both set above. The selection is applied
        // before the listener below is attached.
        projectSpinner.setSelection(loadProjects());
        
        projectSpinner.setOnItemSelectedListener(new TimerSelectionListener(this));

        taskSpinner.setOnItemSelectedListener(new ProjectSelectionListener(this));

        
        notesField = (EditText) findViewById(R.id.editNotes);
        notesField.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        notesField.setHint(getString(R.string.add_note));
        // The stored notes are prefilled, and saveTimer writes back whatever the field holds at
        // save time.
        notesField.setText(timer.getNotes());
        
        deleteButton = (ImageView) findViewById(R.id.deleteTimer);

        deleteButton.setOnClickListener(new EditTimerSubmitListener(this));
    }
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, which creates a new receiver on each resume.
        unregisterReceiver(receiver);
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Listens for AppConstants.saveAction broadcasts only while the screen is in the
        // foreground.
        IntentFilter filter = new IntentFilter(AppConstants.saveAction);

        receiver = new EditTimerResultReceiver(this);
        registerReceiver(receiver, filter);
    }
    
}
