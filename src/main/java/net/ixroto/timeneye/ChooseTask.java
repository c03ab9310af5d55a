/*
 * Lists the tasks of one project for the user to pick from. The project name and id arrive as the
 * intent extras "selectedProject" and "selectedProjectId". The name becomes the action-bar title,
 * and the id is used to fetch tasks through TaskDao. Row clicks go to a TaskItemClickListener that
 * is given this activity, and a back press ends with RESULT_CANCELED.
 */
package net.ixroto.timeneye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.adapter.TaskChoiceAdapter;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;

public class ChooseTask extends Activity {
	
	private Context context;
	
	Vibrator vibrator;
	
	/**
	 * Raw list of Task objects behind the adapter, built once in onCreate.
	 */
	ArrayList tasks;
	
	String projectName;
	
	@SuppressLint("NewApi")
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
	    finish();
        
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_task);
		
		context = this;
		
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        TimeneyeActionBar actionBar = (TimeneyeActionBar) findViewById(R.id.choosetask_ab);
        ImageView homeTitle = (ImageView) actionBar.findViewById(R.id.homeTitle);
        TextView title = (TextView) actionBar.findViewById(R.id.actionbarTitle);
        ImageView left = (ImageView) actionBar.findViewById(R.id.leftButton);
        ImageView right = (ImageView) actionBar.findViewById(R.id.rightButton);
        
        homeTitle.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setTextSize(24);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
        title.setText(getIntent().getStringExtra("selectedProject"));
        
        left.setImageResource(R.drawable.back_btn_selector);
        // The right action-bar button is hidden on this screen, leaving only the back button in
        // view.
        right.setVisibility(View.INVISIBLE);
        
        left.setOnClickListener(new ChooseTaskCancelListener(ChooseTask.this));
        
        right.setOnClickListener(new ChooseTaskVibrateListener(ChooseTask.this));
        
        projectName = getIntent().getStringExtra("selectedProject");
	    
	    ListView taskList = (ListView) findViewById(R.id.chooseTaskList);
    	TaskDao taskDao = new TaskDao(context);
    	// The project id extra defaults to -1 when absent and is passed to the DAO as a string, so
    	// 12 becomes "12".
    	String[] taskIds = taskDao.getTaskNames(Integer.toString(getIntent().getIntExtra("selectedProjectId", -1)));
    	tasks = new ArrayList();
	    	
    	// A null id array leaves tasks empty, so the list shows no rows.
    	if(taskIds != null) {
	    	for(int i=0; i<taskIds.length; i++) {
	    		
	    		// Ids equal to -1 are skipped and never offered as choices; an id that is not
	    		// numeric throws NumberFormatException.
	    		if(Integer.parseInt(taskIds[i]) != -1) {
	    			String taskName = taskDao.getTaskName(taskIds[i], Integer.toString(getIntent().getIntExtra("selectedProjectId", -1)));
		    		Task task = new Task(Integer.parseInt(taskIds[i]), taskName, getIntent().getIntExtra("selectedProjectId", -1));
		    		tasks.add(task);
		    	}
	    		
	    	}
    	}
    	
    	taskList.setAdapter(new TaskChoiceAdapter(context, tasks));
    	
    	
    	taskList.setOnItemClickListener(new TaskItemClickListener(ChooseTask.this));
		
	}
	
}
