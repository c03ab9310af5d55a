/*
 * Covers the Timers screen and its paths into AddTimer, ChooseTask and EditTimer. It tests adding
 * and resuming timers, searching and refreshing projects, the service binding of a running timer,
 * paused-list rows and gestures, list order, the first-start download and refresh errors. setUp
 * runs tasks inline and logs in. Most tests seed timers through TimerDao before startTimers so the
 * first load already sees them, and tests that end with a running timer call
 * AppSteps.deliverNotificationService first.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Project;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.preferences.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
		AppSteps.logIn();
	}

	private static Set<String> set(String... values) {
		// Gives an order-free comparison in which duplicates collapse into one.
		return new HashSet<>(Arrays.asList(values));
	}

	private ActivityController<Timers> startTimers() {
		ActivityController<Timers> timers = Robolectric.buildActivity(Timers.class).setup();
		// Lets the start-up loads and downloads finish before the test reads the screen.
		AppSteps.idle();
		return timers;
	}

	/** Adds a timer from AddTimer: tapping a project's name, or through ChooseTask to a task. */
	private void addTimer(ActivityController<Timers> timers, int projectRow, String task) {
		// Each call goes from Timers to AddTimer, optionally on to ChooseTask, and then back, so
		// Timers is resumed with the result.
		timers.get().findViewById(R.id.addTimerBtn).performClick();
		ActivityController<AddTimer> addTimer = AppSteps.open(timers, AddTimer.class);
		ListView projects = addTimer.get().findViewById(R.id.myAddProjectList);
		View row = projects.getAdapter().getView(projectRow, null, projects);
		// With no task, tapping the project name adds the timer at once; otherwise the select view
		// opens ChooseTask.
		if (task == null) {
			row.findViewById(R.id.addProjectName).performClick();
		} else {
			row.findViewById(R.id.selectAddProject).performClick();
			AppSteps.idle();
			ActivityController<ChooseTask> chooseTask = AppSteps.open(addTimer, ChooseTask.class);
			ListView tasks = chooseTask.get().findViewById(R.id.chooseTaskList);
			// Clicks every row whose task has that name; if none matches, nothing is chosen.
			for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
				if (((Task) tasks.getAdapter().getItem(i)).getName().equals(task)) {
					tasks.performItemClick(null, i, i);
				}
			}
			AppSteps.back(chooseTask, addTimer);
		}
		AppSteps.idle();
		AppSteps.back(addTimer, timers);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void addTimerStartsARunningTimer() {
		AppSteps.deliverNotificationService();
		ActivityController<Timers> timers = startTimers();
		addTimer(timers, 0, null);
		// Row 0 is project 10, and task id -1 marks a timer with no task.
		Timer2 running = new TimerDao(timers.get()).getRunningTimer();
		assertEquals(10, running.getProjectId());
		assertEquals(-1, running.getTaskId());
		assertEquals("Website redesign", text(timers.get(), R.id.ccProjectName));
		assertEquals(View.VISIBLE, timers.get().findViewById(R.id.how_to).getVisibility());

		// Adding a second timer leaves the first one paused, so there is one stopped timer.
		addTimer(timers, 1, "Testing");
		running = new TimerDao(timers.get()).getRunningTimer();
		assertEquals(111, running.getTaskId());
		assertEquals("Mobile app", text(timers.get(), R.id.ccProjectName));
		assertEquals("Testing", text(timers.get(), R.id.ccTaskName));
		assertEquals(1, new TimerDao(timers.get()).getStoppedTimers().size());
	}

	@Test
	public void addTimerSearchesAndRefreshesProjects() {
		ActivityController<Timers> timers = startTimers();
		timers.get().findViewById(R.id.addTimerBtn).performClick();
		AddTimer addTimer = AppSteps.open(timers, AddTimer.class).get();
		ListView projects = addTimer.findViewById(R.id.myAddProjectList);
		assertEquals(3, projects.getAdapter().getCount());

		// "mob" leaves only Mobile app, and clearing the search restores all three rows.
		addTimer.searchField.setText("mob");
		assertEquals(1, projects.getAdapter().getCount());
		assertEquals("Mobile app", ((Project) projects.getAdapter().getItem(0)).getName());
		addTimer.findViewById(R.id.clearSearch).performClick();
		assertEquals("", addTimer.searchField.getText().toString());
		assertEquals(3, projects.getAdapter().getCount());

		addTimer.deleteDatabase("timeneye.db");
		// With the local database deleted, the refresh button downloads the projects again: three
		// rows with ids 10 to 12.
		addTimer.findViewById(R.id.rightButton).performClick();
		AppSteps.idle();
		assertEquals(3, projects.getAdapter().getCount());
		assertEquals(set("10", "11", "12"), set(new ProjectDao(addTimer).getProjectNames()));
		assertFalse(addTimer.progressDialog.isShowing());

		// A long press on a name opens its tasks, and only that.
		AppSteps.longPress(projects.getChildAt(0).findViewById(R.id.addProjectName));
		// ChooseTask is started and AddTimer stays open.
		assertEquals(ChooseTask.class.getName(),
				shadowOf(addTimer).getNextStartedActivity().getComponent().getClassName());
		assertFalse(addTimer.isFinishing());
	}

	@Test
	public void pickingAPausedTimerResumesIt() {
		AppSteps.deliverNotificationService();
		AppSteps.downloadProjects();
		TimerDao dao = new TimerDao(AppSteps.app());
		// Adds a paused timer of project 11 with 600000 ms counted and expenses of 5.
		dao.addTimer(-1, 11, "", 0, 600000, System.currentTimeMillis(), 5, "2026-12-15");
		ActivityController<Timers> timers = startTimers();

		// None runs. As on a device, unbinding a connection that is not bound throws.
		shadowOf(AppSteps.app()).setUnbindServiceShouldThrowIllegalArgument(true);
		// Row 1 is project 11, so the paused timer resumes with its count instead of a new timer
		// starting.
		addTimer(timers, 1, null);
		assertEquals(600000, dao.getRunningTimer().getLastCount());
		// Expenses are shown with two decimals.
		assertTrue(text(timers.get(), R.id.ccExp).startsWith(timers.get().getString(R.string.expenses) + " 5.00"));
	}

	@Test
	public void aRunningTimerIsBoundOnceAndReleasedWithTheScreen() {
		AppSteps.deliverNotificationService();
		AppSteps.downloadProjects();
		// A running timer of project 10 exists before Timers starts.
		new TimerDao(AppSteps.app()).addTimer(-1, 10, "", 1, 0, System.currentTimeMillis(), 0, "2026-12-15");
		ActivityController<Timers> timers = startTimers();
		timers.pause().resume();
		timers.pause().resume();
		// Two pause-resume cycles still leave exactly one bound connection.
		assertEquals(1, shadowOf(AppSteps.app()).getBoundServiceConnections().size());
		timers.pause().stop().destroy();
		// Destroying the screen releases that connection.
		assertEquals(0, shadowOf(AppSteps.app()).getBoundServiceConnections().size());
	}

	@Test
	public void pausedListRowsShowTheirOwnTimerAndGapsDoNothing() {
		AppSteps.downloadProjects();
		TimerDao dao = new TimerDao(AppSteps.app());
		// Adds two paused timers: the first has expenses of 5 and the later lastUpdate, and the
		// second has no expenses.
		dao.addTimer(-1, 10, "", 0, 0, System.currentTimeMillis(), 5, "2026-12-15");
		dao.addTimer(-1, 11, "", 0, 0, System.currentTimeMillis() - 1000, 0, "2026-12-15");
		Timers timers = startTimers().get();
		ListView list = timers.timerList;

		// A recycled row keeps none of the expenses of the timer it showed before.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals("", ((TextView) row.findViewById(R.id.pausedTaskAmount)).getText().toString());

		ListGestureListener gestures = new ListGestureListener(new ListTouchListener(timers));
		// An up event at the bottom edge of the first row lands in the gap between rows.
		MotionEvent between = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, list.getChildAt(0).getBottom(), 0);
		// None of the three gestures may start an activity or resume a timer there.
		gestures.onDoubleTap(between);
		gestures.onLongPress(between);
		gestures.onSingleTapConfirmed(between);
		assertNull(shadowOf(timers).getNextStartedActivity());
		assertNull(dao.getRunningTimer());
	}

	/** Waits for the chronometer's own tick, which runs on a timer thread. */
	private static String tickedTime(Timers timers) throws InterruptedException {
		// Reads the three chronometer fields together, so a change in any of them counts as a
		// tick.
		String before = text(timers, R.id.ccHours) + text(timers, R.id.ccMinutes) + text(timers, R.id.ccSeconds);
		// Sleeps up to 40 times for 100 ms, about 4 s in real time. Returns the first changed
		// reading, or the unchanged one if no tick comes.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(100);
			AppSteps.idle();
			String now = text(timers, R.id.ccHours) + text(timers, R.id.ccMinutes) + text(timers, R.id.ccSeconds);
			if (!now.equals(before)) {
				return now.replace("\u200a", "");
			}
		}
		return before.replace("\u200a", "");
	}

	@Test
	public void tapsPauseAndResumeTimers() throws InterruptedException {
		AppSteps.deliverNotificationService();
		AppSteps.downloadProjects();
		TimerDao dao = new TimerDao(AppSteps.app());
		long now = System.currentTimeMillis();
		// This timer is paused with 10000 ms counted. The next timer, started 65 s ago, is the
		// running one, as the chronometer shows.
		dao.addTimer(-1, 11, "", 0, 10000, now - 1000, 0, "2026-12-15");
		dao.addTimer(-1, 10, "", 1, 0, now - 65000, 0, "2026-12-15");
		ActivityController<Timers> timers = startTimers();
		// 65 s is past one minute, so the reading begins with 001.
		assertTrue(tickedTime(timers.get()).startsWith("001"));

		// A tap on the paused row resumes it and pauses the one that ran.
		AppSteps.tap(timers.get().timerList);
		Timer2 running = dao.getRunningTimer();
		assertEquals(11, running.getProjectId());
		assertEquals(10000, running.getLastCount());
		Timer2 paused = (Timer2) dao.getStoppedTimers().get(0);
		assertEquals(10, paused.getProjectId());
		// The paused timer keeps its 65 s plus the time the test has taken since, which stays
		// under 5 s including the tick wait.
		assertTrue(paused.getLastCount() >= 65000 && paused.getLastCount() < 70000);
		assertEquals("Mobile app", text(timers.get(), R.id.ccProjectName));

		// A tap on the running timer pauses it.
		View chronometer = timers.get().findViewById(R.id.activeTimerContainer);
		AppSteps.tap(chronometer);
		assertNull(dao.getRunningTimer());
		assertEquals(2, dao.getStoppedTimers().size());
		// With no timer running, the chronometer is hidden and both timers are in the list.
		assertEquals(View.GONE, chronometer.getVisibility());
		assertEquals(2, timers.get().timerList.getAdapter().getCount());
	}

	@Test
	public void longPressAndDoubleTapOpenEditTimer() {
		AppSteps.deliverNotificationService();
		AppSteps.downloadProjects();
		TimerDao dao = new TimerDao(AppSteps.app());
		dao.addTimer(111, 11, "", 0, 10000, System.currentTimeMillis(), 0, "2026-12-15");
		dao.addTimer(-1, 10, "", 1, 0, System.currentTimeMillis(), 0, "2026-12-15");
		ActivityController<Timers> timers = startTimers();

		// A long press on the running timer edits it, which is project 10.
		AppSteps.longPress(timers.get().findViewById(R.id.activeTimerContainer));
		Timer2 edited = (Timer2) AppSteps.open(timers, EditTimer.class).get().getIntent()
				.getSerializableExtra("myTimer");
		assertEquals(10, edited.getProjectId());
		// Resuming brings Timers back to the front before the next gesture.
		timers.resume();

		// A double tap on the list edits the paused timer with task 111, and a long press does the
		// same.
		AppSteps.doubleTap(timers.get().timerList);
		edited = (Timer2) AppSteps.open(timers, EditTimer.class).get().getIntent().getSerializableExtra("myTimer");
		assertEquals(111, edited.getTaskId());
		timers.resume();

		AppSteps.longPress(timers.get().timerList);
		edited = (Timer2) AppSteps.open(timers, EditTimer.class).get().getIntent().getSerializableExtra("myTimer");
		assertEquals(111, edited.getTaskId());
	}

	@Test
	public void pausedTimersAreListedNewestFirst() {
		AppSteps.downloadProjects();
		long now = System.currentTimeMillis();
		for (int i = 0; i < 32; i++) {
			// lastUpdate is now minus (i*7 % 32) seconds. Since 7 and 32 share no factor, each
			// offset from 0 to 31 occurs once, inserted out of order: i=1 is 7 s old and i=5 is 3
			// s old.
			new TimerDao(AppSteps.app()).addTimer(1000 + i, 10, "", 0, 0, now - (i * 7 % 32) * 1000, 0, "2026-12-15");
		}
		Timers timers = startTimers().get();
		for (int i = 1; i < 32; i++) {
			// The values must strictly decrease, so the newest comes first and no two are equal.
			assertTrue(((Timer2) timers.timers.get(i - 1)).getLastUpdate() > ((Timer2) timers.timers.get(i)).getLastUpdate());
		}
	}

	@Test
	public void firstStartOfDayDownloadsProjectsTasksAndDetails() {
		// The first start downloads projects, tasks and user details, and the idle lets all of
		// them finish.
		Timers timers = Robolectric.buildActivity(Timers.class).setup().get();
		AppSteps.idle();

		ProjectDao projects = new ProjectDao(timers);
		assertEquals(set("10", "11", "12"), set(projects.getProjectNames()));
		assertEquals("Website redesign", projects.getProjectName("10"));
		TaskDao tasks = new TaskDao(timers);
		// Each project also gets a task "-1", and project 12 has only that one.
		assertEquals(set("101", "102", "-1"), set(tasks.getTaskNames("10")));
		assertEquals("Design", tasks.getTaskName("101", "10"));
		// Unknown ids read back as null.
		assertNull(projects.getProjectName("99"));
		assertNull(tasks.getTaskName("999", "10"));
		assertEquals(set("-1"), set(tasks.getTaskNames("12")));

		SharedPreferences prefs = AppUtils.getPreferences(timers);
		assertEquals("€", prefs.getString("currencySymbol", null));
		assertEquals("IT", prefs.getString("countryCode", null));
		// The update day is stored as the screen's todayDate.
		assertEquals(timers.todayDate, prefs.getString("lastProjectUpdate", null));
		assertFalse(timers.progressDialog.isShowing());
		// There are no timers yet, so the empty notice shows.
		assertEquals(View.VISIBLE, timers.findViewById(R.id.noTimers).getVisibility());
	}

	@Test
	public void refusedRefreshShowsTheError() {
		// An expired token makes the refresh answer 401.
		AppUtils.getPreferences(AppSteps.app()).edit().putString("authToken", "expired").commit();
		Timers timers = startTimers().get();
		// The status code is added to the error message in brackets.
		assertEquals(timers.getString(R.string.error_message) + " (401)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(timers.progressDialog.isShowing());
		// A failed refresh stores no update day.
		assertNull(AppUtils.getPreferences(timers).getString("lastProjectUpdate", null));

		// Another status for the user details also ends the wait with the error.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		timers = startTimers().get();
		timers.sendBroadcast(new Intent(AppConstants.userDetailsAction).putExtra("resultCode", 500));
		AppSteps.idle();
		assertEquals(timers.getString(R.string.error_message) + " (500)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(timers.progressDialog.isShowing());
	}
}
