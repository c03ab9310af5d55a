/*
 * Test helpers that drive the real activities under Robolectric the way a user would. Background
 * tasks run inline, and their results and broadcasts are delivered by idling the main looper, so
 * most steps end with idle(). Screens are chained through open and back: open takes the intent the
 * caller started last and builds that child activity, and back hands the finished child's result
 * to the caller. pickDay and enter combine these with clicks on a calendar or a keypad. tap,
 * doubleTap and longPress send touch events with set timings.
 */
package net.ixroto.timeneye;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.MonthView;

import net.ixroto.timeneye.model.Project;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.services.TimeneyeNotificationService;
import net.ixroto.timeneye.tasks.AuthorizeUserTask;
import net.ixroto.timeneye.tasks.GetEntriesTask;
import net.ixroto.timeneye.tasks.GetProjectsTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Steps shared by the tests. The API calls reach the stand-in that the README's test command
 * starts.
 */
public final class AppSteps {

	/**
	 * Default credentials used by logIn(); other tests pass a pair of their own.
	 */
	public static final String EMAIL = "ana@example.org";
	public static final String PASSWORD = "timeneye";

	private AppSteps() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** AsyncTasks run at once; their results and broadcasts arrive when the main looper idles. */
	public static void runTasksInline() {
		// Replaces the AsyncTask executor with one that calls run on the calling thread, so the
		// background work finishes inside execute().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void idle() {
		// Runs every task already queued on the main looper, including posted task results and
		// broadcasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the test user in through the app's own task, which stores the token. */
	public static void logIn() {
		logIn(EMAIL, PASSWORD);
	}

	public static void logIn(String email, String password) {
		// Must run before downloadProjects, which reads the token that this task stores.
		new AuthorizeUserTask(app(), email, password).execute();
		idle();
	}

	/** Downloads the user's projects and tasks, as the first start of a day does. */
	public static void downloadProjects() {
		new GetProjectsTask(app(), AppUtils.getAuthToken(app())).execute();
		idle();
	}

	/** The user's newest entries at the stand-in, fetched through the app's own task. */
	@SuppressWarnings("unchecked")
	public static List<TimeEntry> entriesAtServer() {
		new GetEntriesTask(app(), 0).execute();
		idle();
		// The task's answer is the newest broadcast, so the last intent is read for its
		// "myEntryList" extra. If nothing has been sent, sent.size() - 1 is -1 and get throws.
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		return (List<TimeEntry>) sent.get(sent.size() - 1).getSerializableExtra("myEntryList");
	}

	public static TimeEntry entryWithNotes(String notes) {
		// Returns the first entry whose notes match exactly, or null; the tests make their notes
		// unique with System.nanoTime().
		for (TimeEntry entry : entriesAtServer()) {
			if (notes.equals(entry.getNotes())) {
				return entry;
			}
		}
		return null;
	}

	public static String today() {
		return daysAgo(0);
	}

	public static String daysAgo(int days) {
		// Subtracts whole days in milliseconds from now and formats in the default time zone. The
		// long literal keeps the product from overflowing int, so 40 days gives 3456000000 rather
		// than a wrapped value.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
	}

	/** Opens EditDate from the field and taps a day of the month it shows. */
	public static void pickDay(ActivityController<?> screen, int field, int day) {
		click(screen, field);
		ActivityController<EditDate> date = open(screen, EditDate.class);
		// The window's decor view is searched because the calendar sits somewhere inside
		// EditDate's layout.
		tapDay(date.get().getWindow().getDecorView(), day);
		// Fails unless the tapped day made EditDate finish itself, since back asserts that.
		back(date, screen);
	}

	/** Opens a keypad from the field, presses its keys and hands its result back. */
	public static void enter(ActivityController<?> screen, int field, Class<? extends Activity> keypad, int... keys) {
		click(screen, field);
		ActivityController<? extends Activity> child = open(screen, keypad);
		click(child, keys);
		// The last key has to confirm and finish the keypad, or back's assertion fails.
		back(child, screen);
	}

	/** Taps a day of the selected date's month, as a finger would. */
	private static void tapDay(View root, int day) {
		// Only the month that holds a selected cell is used, so the tapped day belongs to the
		// month of the date that is currently selected.
		for (MonthView month : descendants(root, MonthView.class)) {
			List<CalendarCellView> cells = descendants(month, CalendarCellView.class);
			if (cells.stream().noneMatch(View::isSelected)) {
				continue;
			}
			for (CalendarCellView cell : cells) {
				// Cells outside the current month are skipped, so a day number repeated from a
				// neighbouring month is not tapped.
				if (cell.isCurrentMonth() && cell.getDayOfMonthTextView().getText().toString().equals(String.valueOf(day))) {
					long now = SystemClock.uptimeMillis();
					// A down and then an up at the cell's centre, both with the same time stamp,
					// make a click. If no cell matches, nothing is tapped and no error is raised.
					for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
						cell.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.getWidth() / 2f, cell.getHeight() / 2f, 0));
					}
					idle();
					return;
				}
			}
		}
	}

	/** The views of the given type in the tree under the view. */
	private static <T extends View> List<T> descendants(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The search stops at a matching view, so views of the same type nested inside it are not
		// collected.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(descendants(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	/** As on a device, bindService hands Timers the app's own notification service. */
	public static TimeneyeNotificationService deliverNotificationService() {
		TimeneyeNotificationService service = Robolectric.setupService(TimeneyeNotificationService.class);
		// Registers the service's binder, so a bindService call for this component connects to
		// this instance.
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), TimeneyeNotificationService.class), service.onBind(null));
		return service;
	}

	/** Opens the activity that the caller started last; the caller pauses as it would. */
	public static <T extends Activity> ActivityController<T> open(ActivityController<?> caller, Class<T> type) {
		// Each call uses up one started intent. If the caller started nothing, the next line
		// throws on the null intent.
		Intent intent = shadowOf(caller.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The caller is paused before the child is set up, matching the order of a real start.
		caller.pause();
		ActivityController<T> child = Robolectric.buildActivity(type, intent).setup();
		idle();
		return child;
	}

	/** Hands the finished child's result to its caller, which resumes. */
	public static void back(ActivityController<?> child, ActivityController<?> caller) {
		Activity activity = child.get();
		// The child must already be finishing, meaning it called finish itself.
		assertTrue(activity.isFinishing());
		child.pause().stop().destroy();
		// Delivers the child's original intent, result code and result data to the caller's
		// activity-result handling.
		shadowOf(caller.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
				shadowOf(activity).getResultIntent());
		caller.resume();
		idle();
	}

	/** Taps a button of the dialog shown last, e.g. AlertDialog.BUTTON_POSITIVE. */
	public static void answer(int button) {
		// Targets the dialog created most recently, so a newer dialog takes over from an older
		// one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	public static void click(ActivityController<?> screen, int... ids) {
		for (int id : ids) {
			// The clicks run in order, and idle runs once after the whole sequence, not between
			// clicks.
			screen.get().findViewById(id).performClick();
		}
		idle();
	}

	/** Selects the spinner's project or task of that name. */
	public static void select(Spinner spinner, String name) {
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			Object item = spinner.getAdapter().getItem(i);
			// Each item is treated as a Project or else a Task, so any other type throws
			// ClassCastException. Every match is selected, so the last item with that name wins.
			if (name.equals(item instanceof Project ? ((Project) item).getName() : ((Task) item).getName())) {
				spinner.setSelection(i);
			}
		}
		idle();
	}

	private static void touch(View view, int action, long downTime) {
		// The touch lands at 5,5 in the view's own coordinates and shares the given down time, so
		// down and up pair up as one gesture.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 5, 5, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void press(View view, long holdMillis) {
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, down);
		// Moves the looper clock forward by the hold time while the finger is down, so time-based
		// handlers such as a long-press timeout can fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
		touch(view, MotionEvent.ACTION_UP, down);
	}

	/** A single tap, confirmed once the double-tap time has passed. */
	public static void tap(View view) {
		press(view, 50);
		// Waiting 400 ms passes Android's usual 300 ms double-tap timeout, so a gesture detector
		// reports a confirmed single tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	public static void doubleTap(View view) {
		press(view, 50);
		// The 100 ms gap keeps the second press inside the double-tap timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		press(view, 50);
		idle();
	}

	public static void longPress(View view) {
		// A hold of 1000 ms exceeds the long-press timeout.
		press(view, 1000);
		idle();
	}
}
