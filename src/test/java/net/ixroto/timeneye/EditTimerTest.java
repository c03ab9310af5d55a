/*
 * Robolectric tests of EditTimer, the editor for the running timer, which opens on a double tap in
 * Timers. setUp logs in, downloads projects, binds the notification service and opens TimerDao.
 * Each test stores a running timer straight in the database, rebuilds Timers and opens the editor.
 * Edits are checked in the database after back, submits are checked against the entries on the
 * server, and deletes are checked by the timers left.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.preferences.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
		// A start time of now minus elapsed makes the timer appear to have run that long, so 5 *
		// 60000 gives five minutes.
		dao.addTimer(taskId, 10, notes, 1, 0, System.currentTimeMillis() - elapsed, 0, AppSteps.today());
		// Any earlier Timers is destroyed first, so the fresh one reads the new timer from the
		// database.
		if (timers != null) {
			timers.pause().stop().destroy();
		}
		timers = Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();
		// EditTimer opens on a double tap on the active timer; doubleTap's 100 ms gap keeps both
		// presses inside the double-tap timeout.
		AppSteps.doubleTap(timers.get().findViewById(R.id.activeTimerContainer));
		return AppSteps.open(timers, EditTimer.class);
	}

	@Test
	public void editedTimerIsSavedOnBack() {
		ActivityController<EditTimer> edit = openRunningTimer(5 * 60000, -1, "");

		AppSteps.pickDay(edit, R.id.editDate, 1);

		// One delete followed by 1, 3 and key11 must give the 90 minutes asserted below.
		AppSteps.enter(edit, R.id.editTime, EditTime.class,
				R.id.deleteTime, R.id.key1, R.id.key3, R.id.key11, R.id.confirmEdit);

		AppSteps.enter(edit, R.id.editExpenses, EditExpenses.class,
				R.id.digit1, R.id.digit2, R.id.digit5, R.id.digit11, R.id.confirmExp);

		AppSteps.select(edit.get().findViewById(R.id.editProject), "Mobile app");
		AppSteps.select(edit.get().findViewById(R.id.editTask), "Testing");
		((EditText) edit.get().findViewById(R.id.editNotes)).setText("Wireframes");
		// EditTimer saves on back, so no save button is clicked.
		edit.get().onBackPressed();
		AppSteps.back(edit, timers);

		Timer2 saved = dao.getRunningTimer();
		assertEquals(AppSteps.today().substring(0, 8) + "01", saved.getDate());
		// getLastCount is in milliseconds: 90 minutes is 5400000, and dividing by 60000 gives 90.
		assertEquals(90, saved.getLastCount() / 60000);
		assertEquals(12.5f, saved.getAmount(), 0);
		// The expected ids are those the downloaded data holds for "Mobile app" and "Testing",
		// picked above.
		assertEquals(11, saved.getProjectId());
		assertEquals(111, saved.getTaskId());
		assertEquals("Wireframes", saved.getNotes());
		assertEquals("Mobile app", ((TextView) timers.get().findViewById(R.id.ccProjectName)).getText());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void spinnerRowsTakeTheirTextSizeOnce() {
		EditTimer edit = openRunningTimer(60000, -1, "").get();
		// getDimension returns pixels, so at xhdpi (density 2) a size scaled a second time would
		// be twice this value and fail.
		float size = edit.getResources().getDimension(R.dimen.spinner_text_size);
		for (int id : new int[] { R.id.editProject, R.id.editTask }) {
			Spinner spinner = edit.findViewById(id);
			// Row 0 is built fresh, with no old view handed in for reuse.
			View row = spinner.getAdapter().getView(0, null, spinner);
			assertEquals(size, ((TextView) row.findViewById(R.id.spinnerRow)).getTextSize(), 0);
		}
	}

	@Test
	public void deleteRemovesTheTimerOnlyWhenConfirmed() {
		ActivityController<EditTimer> edit = openRunningTimer(60000, -1, "");
		AppSteps.click(edit, R.id.rightButton);
		// No leaves both the timer and the editor in place.
		AppSteps.answer(AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(dao.getRunningTimer());
		assertFalse(edit.get().isFinishing());

		AppSteps.click(edit, R.id.rightButton);
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);
		// Yes removes the timer from the database before the editor returns to Timers.
		assertEquals(0, dao.getTimerIds().length);
		AppSteps.back(edit, timers);
		// With no timers left, Timers shows its empty view.
		assertEquals(View.VISIBLE, timers.get().findViewById(R.id.noTimers).getVisibility());
	}

	@Test
	public void submitSendsTheTimerAsAnEntry() {
		String notes = "Submitted " + System.nanoTime();
		ActivityController<EditTimer> edit = openRunningTimer(90 * 60000, 101, notes);
		// The deleteTimer button sends the timer as an entry rather than only deleting it.
		AppSteps.click(edit, R.id.deleteTimer);

		assertEquals(edit.get().getString(R.string.entry_saved), ShadowToast.getTextOfLatestToast());
		// After a successful send the progress dialog is gone and the timer has been removed.
		assertFalse(edit.get().progressDialog.isShowing());
		assertEquals(0, dao.getTimerIds().length);
		AppSteps.back(edit, timers);
		assertEquals(View.VISIBLE, timers.get().findViewById(R.id.noTimers).getVisibility());

		TimeEntry entry = AppSteps.entryWithNotes(notes);
		assertEquals(AppSteps.today(), entry.getDate());
		// The entry's values come from the stored timer: 90 minutes from the start time, task 101
		// and project 10 from addTimer, and an amount of 0.
		assertEquals(90, entry.getMinutes());
		assertEquals(101, entry.getTaskId());
		assertEquals(10, entry.getProjectId());
		assertEquals(0, entry.getAmount(), 0);
	}

	@Test
	public void submitChecksDurationAndShowsRefusals() {
		// Under one minute: the toast, and nothing is sent.
		ActivityController<EditTimer> edit = openRunningTimer(30000, 101, "");
		// 30000 ms is under a minute, so the toast appears and the timer remains.
		AppSteps.click(edit, R.id.deleteTimer);
		assertEquals(edit.get().getString(R.string.less_than_minute), ShadowToast.getTextOfLatestToast());
		assertNotNull(dao.getRunningTimer());
		edit.get().onBackPressed();
		AppSteps.back(edit, timers);

		// Eight hours or more: the question first.
		String notes = "Long " + System.nanoTime();
		// Exactly eight hours, 28800000 ms, is enough to raise the question.
		edit = openRunningTimer(8 * 3600000, 101, notes);
		AppSteps.click(edit, R.id.deleteTimer);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.get().getString(R.string.more_than_8_hours), shadowOf(question).getMessage());
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);
		// 480 is 8 * 60, the minutes sent after Yes.
		assertEquals(480, AppSteps.entryWithNotes(notes).getMinutes());
		AppSteps.back(edit, timers);

		// A token the stand-in no longer knows: the error dialog, and the timer stays.
		edit = openRunningTimer(5 * 60000, 101, "");
		AppUtils.getPreferences(edit.get()).edit().putString("authToken", "expired").commit();
		AppSteps.click(edit, R.id.deleteTimer);
		// Unlike EditEntry's error, this message carries no code in brackets.
		assertEquals(edit.get().getString(R.string.error_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNotNull(dao.getRunningTimer());
		assertFalse(edit.get().isFinishing());
	}
}
