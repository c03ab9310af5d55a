/*
 * Home screen that shows the running timer and a list of paused timers, both read from the timer
 * database. A running timer ticks once a second via ElapsedTimeTask on a java.util.Timer while
 * bound to the notification service. startTimer and stopTimer keep that schedule and binding
 * paired through tickTimer. onResume registers two broadcast receivers and reloads the running
 * timer, the list and the empty-state images; onPause unregisters the receivers. onActivityResult
 * handles a task picked on the add-timer screen: it pauses any running timer, then resumes a
 * matching paused timer or creates a new one.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Timer;

import net.ixroto.timeneye.adapter.PausedTimerAdapter;
import net.ixroto.timeneye.customcomponents.TimeneyeActionBar;
import net.ixroto.timeneye.customcomponents.TimeneyeChronometer;
import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.model.TimerComparator;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.preferences.ListViewUtils;
import net.ixroto.timeneye.services.TimeneyeNotificationService;
import net.ixroto.timeneye.tasks.GetProjectsTask;

public class Timers extends Activity {

    /**
     * Built non-cancelable in onCreate and shown while the project list is refreshed.
     */
    ProgressDialog progressDialog;
    Context context;
    /**
     * Set exactly while a tick schedule exists and the service connection is bound, so stopTimer
     * can unbind only once.
     */
    private Timer tickTimer;
    private BroadcastReceiver timerReceiver;
    private BroadcastReceiver syncReceiver;
    /**
     * Paused timers from the database, sorted with TimerComparator; onActivityResult searches it
     * for the picked task and project.
     */
    ArrayList timers;
    /**
     * Set in onCreate; new timers are stamped with it, and it is compared with the last project
     * update.
     */
    String todayDate;
    private TimeneyeActionBar actionBar;
    /**
     * Starts as a placeholder built in onCreate, so the add-timer handling can read and overwrite
     * it before any timer has run.
     */
    Timer2 activeTimer;
    ListView timerList;
    Vibrator vibrator;
    ScrollView scrollView;
    TimeneyeChronometer activeTimerView;
    private TextView projectNameView;
    private TextView taskNameView;
    /**
     * Found inside the chronometer by applyTypefaces; showActiveTimer pads their text with hair
     * spaces.
     */
    TextView hoursView;
    TextView minutesView;
    TextView secondsView;
    private TextView expensesView;
    private ImageView noTimersView;
    private ImageView howToView;
    private String currencySymbol;
    /**
     * The same connection object is passed to every bindService and unbindService call, which
     * Android needs to match an unbind to its bind.
     */
    private ServiceConnection serviceConnection = new TimerServiceConnection(this);
    TimeneyeNotificationService timerService;


    /**
     * Reads the running timer from the database. If there is one, it replaces activeTimer and
     * starts ticking unless it ticks already; otherwise the chronometer is hidden and activeTimer
     * keeps its old value.
     */
    private void loadActiveTimer() {
        Timer2 timer;

        TimerDao tDao = new TimerDao(context);
        timer = tDao.getRunningTimer();

        if (timer != null){
            activeTimer = timer;
            showActiveTimer(activeTimer);

            // A schedule starts only when none exists, so repeated onResume calls neither bind nor
            // schedule twice.
            if (tickTimer == null)
                startTimer();
        } else {
            activeTimerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the chronometer with project and task names looked up by id, and splits the stored
     * elapsed time into hours, minutes and seconds.
     */
    final void showActiveTimer(Timer2 activeTimer){
        ProjectDao pDao = new ProjectDao(context);
        TaskDao tDao = new TaskDao(context);

        String projectName = pDao.getProjectName(Integer.toString(activeTimer.getProjectId()));
        String taskName = tDao.getTaskName(Integer.toString(activeTimer.getTaskId()), Integer.toString(activeTimer.getProjectId()));

        long ms = activeTimer.getLastCount();
        // The split uses integer division; e.g. 3,725,000 ms gives 1 hour, 2 minutes (125,000 ms)
        // and 5 seconds.
        int hours = (int) Math.floor(ms / (1000 * 60 * 60));
        int minutes = (int) Math.floor((ms - (hours * 1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) Math.floor((ms - (hours * 1000 * 60 * 60) - (minutes * 1000 * 60)) / 1000);

        projectNameView.setText(projectName);
        taskNameView.setText(taskName);

        hoursView.setText((Integer.toString(hours)) + "\u200a");
        minutesView.setText("\u200a" + (Integer.toString(minutes)) + "\u200a");
        secondsView.setText("\u200a" + (Integer.toString(seconds)));

        // expenses are taken from the current active timer field
        if (this.activeTimer.getAmount() > 0)
            expensesView.setText(getString(R.string.expenses) + " " +
                    String.format("%.2f", this.activeTimer.getAmount()) + " " + currencySymbol);
        else
            expensesView.setText("");
    }

    /**
     * Reloads paused timers from the database, sorts them and binds a fresh adapter, so the list
     * matches stored state after each change.
     */
    final void loadTimerList(){
        TimerDao tDao = new TimerDao(context);
        timers = tDao.getStoppedTimers();

        Collections.sort(timers, new TimerComparator());
        timerList.setAdapter(new PausedTimerAdapter(context, timers));
        ListViewUtils.setListViewHeight(timerList);
    }

    /**
     * noTimersView must already be set by updateEmptyState, which onCreate runs before any call
     * here.
     */
    final void startTimer() {
        tickTimer = new Timer();

        Intent notificationIntent;

        noTimersView.setVisibility(View.GONE);
        activeTimerView.setVisibility(View.VISIBLE);
        // The status is set before the timer is put into the intent, so the service receives it as
        // running.
        activeTimer.setStatus(1);

        // used to bind to the notification service
        notificationIntent = new Intent(context, TimeneyeNotificationService.class);
        notificationIntent.putExtra("activeTimer", activeTimer);

        // bind to service
        bindService(notificationIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        updateEmptyState();

        // A delay of 0 and a period of 1000 ms run the first tick at once, on the timer's
        // background thread, then once a second.
        tickTimer.schedule(new ElapsedTimeTask(this), 0, 1000); // start schedule
    }

    /**
     * Cancels the tick schedule and unbinds. Android throws IllegalArgumentException when
     * unbinding a connection that is not bound, so nothing is done unless startTimer ran since.
     */
    final void stopTimer() {
        if (tickTimer != null) {
            tickTimer.cancel();
            unbindService(serviceConnection);
            // Clearing the field lets the next startTimer bind again and turns repeated calls, as
            // from onDestroy, into no-ops.
            tickTimer = null;
        }
    }

    /**
     * Chooses the empty-state images from how many timer ids are stored. None shows the no-timers
     * image and hides the chronometer, exactly one may show the how-to image, and more hides both
     * images.
     */
    final void updateEmptyState() {
        // The views are looked up on every call; this also sets the field that startTimer uses.
        noTimersView = (ImageView)findViewById(R.id.noTimers);
        howToView = (ImageView)findViewById(R.id.how_to);

        TimerDao tDao = new TimerDao(context);
        int[] timers = tDao.getTimerIds();

        tDao.getRunningTimer();

        if (timers.length == 0){
            activeTimerView.setVisibility(View.GONE);
            noTimersView.setVisibility(View.VISIBLE);
            howToView.setVisibility(View.GONE);
        } else if (timers.length == 1){
            // show the how-to hint until 3 entries have been saved
            SharedPreferences prefs = AppUtils.getPreferences(context);
            // E.g. one timer and entriesSaved 2 shows the how-to image, while entriesSaved 3 hides
            // it; a missing preference counts as 0.
            if (prefs.getInt("entriesSaved", 0) < 3) {
                noTimersView.setVisibility(View.GONE);
                howToView.setVisibility(View.VISIBLE);
            } else {
                noTimersView.setVisibility(View.GONE);
                howToView.setVisibility(View.GONE);
            }
        } else {
            noTimersView.setVisibility(View.GONE);
            howToView.setVisibility(View.GONE);
        }
    }


    /**
     * activeTimerView must be set before this runs, because every child view is looked up inside
     * it.
     */
    private void applyTypefaces(){
        // use typefaces for active timer
        projectNameView = (TextView)activeTimerView.findViewById(R.id.ccProjectName);
        taskNameView = (TextView)activeTimerView.findViewById(R.id.ccTaskName);
        hoursView = (TextView)activeTimerView.findViewById(R.id.ccHours);
        minutesView = (TextView)activeTimerView.findViewById(R.id.ccMinutes);
        secondsView = (TextView)activeTimerView.findViewById(R.id.ccSeconds);
        expensesView = (TextView)activeTimerView.findViewById(R.id.ccExp);

        // Each call loads the font again from assets, so both font files must be present there.
        projectNameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans.ttf"));
        taskNameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        hoursView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        minutesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        secondsView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        expensesView.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppConstants.addTimerRequest)
        {
            TimerDao tDao = new TimerDao(context);
            // Whether a running timer exists picks the path below: with one, the current timer is
            // paused first; without one, the picked timer is only started.
            Timer2 timer = tDao.getRunningTimer();

            if (resultCode == Activity.RESULT_OK)
            {
                // we've received the selected task and project
                int projectId = data.getIntExtra("myProjectId", -1);
                int taskId = data.getIntExtra("myTaskId", -1);
                String tName = data.getStringExtra("myTaskName");
                String pName = data.getStringExtra("myProjectName");

                if (timer != null)
                {
                    // save data to database

                    int[] timerIds;
                    int newTimerId = tDao.getTimerId(taskId, projectId);
                    int activeTimerId = tDao.getTimerId(activeTimer.getTaskId(), activeTimer.getProjectId());
                    boolean added = false;

                    int d = 0;

                    // check if timer exists, and if so start it using our paused start timer

                    scrollView.smoothScrollTo(0, 0); // scroll to top

                    // Picking the task and project of the running timer leaves everything
                    // unchanged.
                    if (newTimerId != activeTimerId){
                        // this is not the same timer, so we should quickly check for it
                        if (timers.size() > 0){
                            // Scans the paused list for the picked task and project; the first
                            // match is resumed and the break ends the scan.
                            while (d < timers.size()){
                                Timer2 ti = (Timer2)timers.get(d);
                                timerIds = new int[] {
                                        tDao.getTimerId(ti.getTaskId(), ti.getProjectId())
                                };

                                if (newTimerId == timerIds[0])
                                {
                                    added = true;
                                    // store our current timer's placement, add it to the timer table
                                    tDao.addTimer(activeTimer.getTaskId(), activeTimer.getProjectId(),
                                            activeTimer.getNotes(), 0, activeTimer.getLastCount() + (System.currentTimeMillis() - activeTimer.getLastUpdate()),
                                            System.currentTimeMillis(), activeTimer.getAmount(), activeTimer.getDate());

                                    // now start our new timer
                                    tDao.addTimer(ti.getTaskId(), ti.getProjectId(), ti.getNotes(), 1, ti.getLastCount(),
                                            System.currentTimeMillis(), ti.getAmount(), ti.getDate());
                                    // The running timer is read back so activeTimer holds the
                                    // stored row.
                                    activeTimer = tDao.getRunningTimer();

                                    loadTimerList();
                                    // stopTimer runs before startTimer below, so the old schedule
                                    // is cancelled and the service unbound before a new binding
                                    // carries the new timer.
                                    stopTimer();
                                    updateEmptyState();

                                    projectNameView.setText(pName);
                                    taskNameView.setText(tName);

                                    if (activeTimer.getAmount() > 0)
                                        expensesView.setText(getString(R.string.expenses) + " " +
                                                String.format("%.2f", activeTimer.getAmount()) + " " + currencySymbol);
                                    else
                                        expensesView.setText("");

                                    startTimer();
                                    break;
                                }
                                d++;
                            }
                        }

                        // With no paused match, the current timer is paused and a fresh one starts
                        // at zero.
                        if (!added){
                            stopTimer();
                            updateEmptyState();

                            if (activeTimer != null) {
                                tDao.addTimer(activeTimer.getTaskId(), activeTimer.getProjectId(), activeTimer.getNotes(), 0,
                                        activeTimer.getLastCount() + (System.currentTimeMillis() - activeTimer.getLastUpdate()),
                                        System.currentTimeMillis(), activeTimer.getAmount(), activeTimer.getDate());

                                loadTimerList();
                            }

                            // The new timer gets status 1, a count of 0, no notes, no amount and
                            // today's date.
                            tDao.addTimer(taskId, projectId, "", 1, 0, System.currentTimeMillis(), 0, todayDate);

                            // activeTimer is updated in memory to match the new row instead of
                            // being read back from the database.
                            activeTimer.setTaskId(taskId);
                            activeTimer.setProjectId(projectId);
                            activeTimer.setNotes("");
                            activeTimer.setLastCount(0);
                            activeTimer.setLastUpdate(System.currentTimeMillis());
                            activeTimer.setAmount(0);
                            activeTimer.setDate(todayDate);

                            projectNameView.setText(pName);
                            taskNameView.setText(tName);

                            if (activeTimer.getAmount() > 0)
                                expensesView.setText(getString(R.string.expenses) + " " +
                                        String.format("%.2f", activeTimer.getAmount()));
                            else
                                expensesView.setText("");

                            startTimer();
                        }
                    }
                }
                else {
                    // counters are not running, let's just add the new timer and load it

                    int d = 0;
                    boolean added = false;

                    // With no timer running, nothing needs pausing: a paused match is resumed,
                    // otherwise a new timer is created.
                    if (timers.size() > 0){
                        int newTimerId = tDao.getTimerId(taskId, projectId);
                        int activeTimerId = tDao.getTimerId(activeTimer.getTaskId(), activeTimer.getProjectId());

                        while (d < timers.size()){
                            Timer2 ti = (Timer2)timers.get(d);
                            // This local array hides the timers field only inside the loop body;
                            // the while condition still reads the list.
                            int[] timers = new int[] {
                                    tDao.getTimerId(ti.getTaskId(), ti.getProjectId())
                            };

                            if (newTimerId == timers[0])
                            {
                                added = true;
                                // now start our new timer
                                tDao.addTimer(ti.getTaskId(), ti.getProjectId(), ti.getNotes(), 1, ti.getLastCount(),
                                        System.currentTimeMillis(), ti.getAmount(), ti.getDate());
                                activeTimer = tDao.getRunningTimer();

                                loadTimerList();
                                stopTimer();
                                updateEmptyState();

                                projectNameView.setText(pName);
                                taskNameView.setText(tName);

                                if (activeTimer.getAmount() > 0)
                                    expensesView.setText(getString(R.string.expenses) + " " +
                                            String.format("%.2f", activeTimer.getAmount()) + " " + currencySymbol);
                                else
                                    expensesView.setText("");

                                startTimer();
                                break;
                            }
                            d++;
                        }
                    }

                    if (!added){
                        // The list is reloaded right after the insert, and no previous timer needs
                        // writing back.
                        tDao.addTimer(taskId, projectId, "", 1, 0, System.currentTimeMillis(), 0, todayDate);
                        loadTimerList();

                        activeTimer.setTaskId(taskId);
                        activeTimer.setProjectId(projectId);
                        activeTimer.setNotes("");
                        activeTimer.setLastCount(0);
                        activeTimer.setLastUpdate(System.currentTimeMillis());
                        activeTimer.setAmount(0);
                        activeTimer.setDate(todayDate);

                        projectNameView.setText(pName);
                        taskNameView.setText(tName);

                        if (activeTimer.getAmount() > 0)
                            expensesView.setText(getString(R.string.expenses) + " " +
                                    String.format("%.2f", activeTimer.getAmount()));
                        else
                            expensesView.setText("");

                        startTimer();
                    }

                    scrollView.smoothScrollTo(0, 0); // scroll to top
                }
            }
        }
        else if (requestCode == AppConstants.settingsRequest)
        {

        }
        else if (requestCode == AppConstants.editTimerRequest)
        {

        }
        else if (requestCode == AppConstants.editPausedTimerRequest)
        {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        vibrator.vibrate(AppConstants.shortVibration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timers);

        // context must be set first, because every DAO and preference call below uses it.
        context = this;
        // The placeholder keeps activeTimer usable until a running timer is loaded.
        activeTimer = new Timer2(0, 0, "", 0, 0, 0, 0, "");


        // A missing notification frequency is stored once as "15", so later reads find a value.
        if (AppUtils.getPreferences(context).getString("notificationsFreq", "dummy").equals("dummy"))
            AppUtils.getPreferences(context).edit().putString("notificationsFreq", "15").commit();

        scrollView = (ScrollView)findViewById(R.id.scrollHome);
        // The fallback string is shown as the symbol when no currency symbol was saved.
        currencySymbol = AppUtils.getPreferences(context).getString("currencySymbol", "eypo");

        actionBar = (TimeneyeActionBar) findViewById(R.id.timers_ab_home);
        ImageView leftBtn = (ImageView) actionBar.findViewById(R.id.leftButton);
        ImageView rightBtn = (ImageView) actionBar.findViewById(R.id.rightButton);

        leftBtn.setOnClickListener(new EntriesClickListener(this));
        rightBtn.setOnClickListener(new OpenSettingsListener(this));

        ((ImageView)findViewById(R.id.addTimerBtn)).setOnClickListener(new AddTimerClickListener(this));

        // This view must be found before updateEmptyState and applyTypefaces, which both use it.
        activeTimerView = (TimeneyeChronometer)findViewById(R.id.activeTimerContainer);
        updateEmptyState();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        applyTypefaces();

        timerList = (ListView)findViewById(R.id.timerList);

        TimerDao tDao = new TimerDao(context);
        timers = tDao.getStoppedTimers();

        // A null list leaves the list view without an adapter.
        if (timers != null){
            Collections.sort(timers, new TimerComparator());

            timerList.setAdapter(new PausedTimerAdapter(context, timers)); // apply our new adapter
            ListViewUtils.setListViewHeight(timerList);
        }

        // util to update our projects list later on
        Calendar now = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The yyyy-MM-dd text can be compared as a string with the stored lastProjectUpdate.
        todayDate = df.format(now.getTime()); // today's date

        String authToken = AppUtils.getAuthToken(context);
        String lastProjectsUP = AppUtils.getPreferences(context).getString("lastProjectUpdate", "dummy");

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));

        // A missing preference reads as "dummy", which never equals a date, so a refresh also runs
        // on first start; the non-cancelable dialog covers the screen meanwhile.
        if (!todayDate.equals(lastProjectsUP)){
            // projects list was not updated today, refresh it
            GetProjectsTask getProjectsTask = new GetProjectsTask(context, authToken);
            getProjectsTask.execute();
            progressDialog.show();
        }

        activeTimerView.setOnTouchListener(new TimerTouchListener(this));

        timerList.setOnTouchListener(new ListTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels ticking and unbinds if a timer is still scheduled; otherwise does nothing.
        stopTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each receiver registered in onResume is unregistered here. Android throws
        // IllegalArgumentException for a receiver that is not registered, so the two methods must
        // stay paired.
        unregisterReceiver(timerReceiver);
        unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        scrollView.smoothScrollTo(0, 0);

        // Receivers are created anew on each resume, so load and user-details broadcasts are
        // handled only while the activity is in front.
        IntentFilter intf = new IntentFilter(AppConstants.loadAction);
        timerReceiver = new TimersLoadReceiver(this);
        registerReceiver(timerReceiver, intf);

        IntentFilter intf2 = new IntentFilter(AppConstants.userDetailsAction);
        syncReceiver = new TimersResultReceiver(this);
        registerReceiver(syncReceiver, intf2);

        // Reloads from the database in case another screen changed timers. loadActiveTimer may
        // call startTimer, which hides the no-timers image, so updateEmptyState runs last to
        // reapply the images from the stored count.
        loadActiveTimer();
        loadTimerList();
        updateEmptyState();
    }
}
