package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.Task;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.preferences.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class EditTimerTest {

	private ActivityController<Timers> timers;
	private TimerDao dao;

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
		AppSteps.logIn();
		AppSteps.downloadProjects();
		AppSteps.deliverNotificationService();
		dao = new TimerDao(AppSteps.app());
	}

	/** A running timer on Website redesign, opened in EditTimer by a double tap. */
	private ActivityController<EditTimer> openRunningTimer(long elapsed, int taskId, String notes) {
		dao.addTimer(taskId, 10, notes, 1, 0, System.currentTimeMillis() - elapsed, 0, AppSteps.today());
		if (timers != null) {
			timers.pause().stop().destroy();
		}
		timers = Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();
		AppSteps.doubleTap(timers.get().findViewById(R.id.activeTimerContainer));
		return AppSteps.open(timers, EditTimer.class);
	}

	private static void click(ActivityController<?> screen, int... ids) {
		for (int id : ids) {
			screen.get().findViewById(id).performClick();
		}
		AppSteps.idle();
	}

	/** Taps a day of the month that the calendar shows, as a finger would. */
	private static void tapDay(View view, int day) {
		if (view.getClass().getSimpleName().equals("SimpleMonthView") && view.getGlobalVisibleRect(new Rect())) {
			Rect bounds = new Rect();
			ReflectionHelpers.callInstanceMethod(view, "getBoundsForDay",
					ClassParameter.from(int.class, day), ClassParameter.from(Rect.class, bounds));
			long now = SystemClock.uptimeMillis();
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bounds.centerX(), bounds.centerY(), 0));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tapDay(((ViewGroup) view).getChildAt(i), day);
			}
		}
	}

	private static void selectTask(Spinner spinner, String name) {
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (((Task) spinner.getAdapter().getItem(i)).getName().equals(name)) {
				spinner.setSelection(i);
			}
		}
		AppSteps.idle();
	}

	@Test
	public void editedTimerIsSavedOnBack() {
		ActivityController<EditTimer> edit = openRunningTimer(5 * 60000, -1, "");

		click(edit, R.id.editDate);
		ActivityController<EditDate> date = AppSteps.open(edit, EditDate.class);
		tapDay(date.get().getWindow().getDecorView(), 1);
		AppSteps.back(date, edit);

		click(edit, R.id.editTime);
		ActivityController<EditTime> time = AppSteps.open(edit, EditTime.class);
		click(time, R.id.deleteTime, R.id.key1, R.id.key3, R.id.key11, R.id.confirmEdit);
		AppSteps.back(time, edit);

		click(edit, R.id.editExpenses);
		ActivityController<EditExpenses> expenses = AppSteps.open(edit, EditExpenses.class);
		click(expenses, R.id.digit1, R.id.digit2, R.id.digit5, R.id.digit11, R.id.confirmExp);
		AppSteps.back(expenses, edit);

		((Spinner) edit.get().findViewById(R.id.editProject)).setSelection(1);
		AppSteps.idle();
		selectTask(edit.get().findViewById(R.id.editTask), "Testing");
		((EditText) edit.get().findViewById(R.id.editNotes)).setText("Wireframes");
		edit.get().onBackPressed();
		AppSteps.back(edit, timers);

		Timer2 saved = dao.getRunningTimer();
		assertEquals(AppSteps.today().substring(0, 8) + "01", saved.getDate());
		assertEquals(90, saved.getLastCount() / 60000);
		assertEquals(12.5f, saved.getAmount(), 0);
		assertEquals(11, saved.getProjectId());
		assertEquals(111, saved.getTaskId());
		assertEquals("Wireframes", saved.getNotes());
		assertEquals("Mobile app", ((android.widget.TextView) timers.get().findViewById(R.id.ccProjectName)).getText());
	}

	@Test
	public void deleteRemovesTheTimerOnlyWhenConfirmed() {
		ActivityController<EditTimer> edit = openRunningTimer(60000, -1, "");
		click(edit, R.id.rightButton);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppSteps.idle();
		assertNotNull(dao.getRunningTimer());
		assertFalse(edit.get().isFinishing());

		click(edit, R.id.rightButton);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSteps.idle();
		assertEquals(0, dao.getTimerIds().length);
		AppSteps.back(edit, timers);
		assertEquals(View.VISIBLE, timers.get().findViewById(R.id.noTimers).getVisibility());
	}

	@Test
	public void submitSendsTheTimerAsAnEntry() {
		String notes = "Submitted " + System.nanoTime();
		ActivityController<EditTimer> edit = openRunningTimer(90 * 60000, 101, notes);
		click(edit, R.id.deleteTimer);

		assertEquals(edit.get().getString(R.string.entry_saved), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.get().progressDialog.isShowing());
		assertEquals(0, dao.getTimerIds().length);
		AppSteps.back(edit, timers);
		assertEquals(View.VISIBLE, timers.get().findViewById(R.id.noTimers).getVisibility());

		TimeEntry entry = AppSteps.entryWithNotes(notes);
		assertEquals(AppSteps.today(), entry.getDate());
		assertEquals(90, entry.getMinutes());
		assertEquals(101, entry.getTaskId());
		assertEquals(10, entry.getProjectId());
		assertEquals(0, entry.getAmount(), 0);
	}

	@Test
	public void submitChecksDurationAndShowsRefusals() {
		// Under one minute: the toast, and nothing is sent.
		ActivityController<EditTimer> edit = openRunningTimer(30000, 101, "");
		click(edit, R.id.deleteTimer);
		assertEquals(edit.get().getString(R.string.less_than_minute), ShadowToast.getTextOfLatestToast());
		assertNotNull(dao.getRunningTimer());
		edit.get().onBackPressed();
		AppSteps.back(edit, timers);

		// Eight hours or more: the question first.
		String notes = "Long " + System.nanoTime();
		edit = openRunningTimer(8 * 3600000, 101, notes);
		click(edit, R.id.deleteTimer);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.get().getString(R.string.more_than_8_hours), shadowOf(question).getMessage());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSteps.idle();
		assertEquals(480, AppSteps.entryWithNotes(notes).getMinutes());
		AppSteps.back(edit, timers);

		// A token the stand-in no longer knows: the error dialog, and the timer stays.
		edit = openRunningTimer(5 * 60000, 101, "");
		AppUtils.getPreferences(edit.get()).edit().putString("authToken", "expired").commit();
		click(edit, R.id.deleteTimer);
		assertEquals(edit.get().getString(R.string.error_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNotNull(dao.getRunningTimer());
		assertFalse(edit.get().isFinishing());
	}
}
