/*
 * Drives the entries screen from start to finish under Robolectric. Entries are saved with
 * SaveEntryTask, Entries is opened from Timers' left button, and rows, paging and pull-to-refresh
 * are read back through the list's adapter. The touch and scroll helpers only make input and then
 * call AppSteps.idle, so each assertion sees the screen after the work it caused has settled. One
 * test holds tasks back and sends Entries a broadcast itself, and one inflates row layouts to
 * check their fonts.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.TypefaceCache;
import net.ixroto.timeneye.tasks.SaveEntryTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

	@Before
	public void setUp() {
		// Called before every test, because save and the other helpers rely on the work they start
		// being finished once AppSteps.idle returns.
		AppSteps.runTasksInline();
	}

	private static void save(String date, int minutes) {
		// Every entry gets the same fixed arguments except day and minutes. Idling after each save
		// keeps the entries stored in call order.
		new SaveEntryTask(AppSteps.app(), -1, date, 301, minutes, 0f, "").execute();
		AppSteps.idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void pullDown(View pullView) {
		// Makes one gesture: down at y=10, twenty moves from 30 to 410 in 20-pixel steps, then up
		// at 410. That is a 400-pixel drag with rising event times.
		long now = SystemClock.uptimeMillis();
		pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 30; y <= 410; y += 20) {
			pullView.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		pullView.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 50, 410, 0));
		AppSteps.idle();
	}

	private static void scrollToEnd(ListView list) {
		// Stops once the last adapter position is visible. Rows bound along the way may start a
		// page load, and the final idle lets that load finish.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(100);
		}
		AppSteps.idle();
	}

	@Test
	public void entriesListNewestDayFirstAndPages() {
		AppSteps.logIn("cara@example.org", "clock7");
		// Seeds 22 entries: 30 and 45 minutes today, 20 minutes yesterday, and 10 minutes on each
		// of days 2 to 20. The first load holds only a page of 20 of them.
		save(AppSteps.today(), 30);
		save(AppSteps.today(), 45);
		save(AppSteps.daysAgo(1), 20);
		for (int day = 2; day < 21; day++) {
			save(AppSteps.daysAgo(day), 10);
		}
		ActivityController<Timers> timers = Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();
		timers.get().findViewById(R.id.leftButton).performClick();
		Entries entries = AppSteps.open(timers, Entries.class).get();
		ListView list = entries.listView.getRefreshableView();
		assertEquals(20, entries.entries.size());
		assertFalse(entries.progressDialog.isShowing());

		// The list's first row is the pull indicator; entries follow, newest day first.
		ListAdapter rows = list.getAdapter();
		// Today sums 30 + 45 = 75 minutes, shown as 1:15, and its first row is the 45-minute
		// entry.
		View first = rows.getView(1, null, list);
		assertEquals("Today: ", text(first, R.id.separatorDate));
		assertEquals("1:15", text(first, R.id.separatorMinutes));
		assertEquals("Support", text(first, R.id.entryProject));
		assertEquals("Tickets", text(first, R.id.entryTask));
		assertEquals("0:45", text(first, R.id.entryTime));
		// The second entry of the same day hides its day separator.
		assertEquals(View.GONE, rows.getView(2, null, list).findViewById(R.id.entriesSeparator).getVisibility());
		// Position 3 starts yesterday, after today's two rows.
		View third = rows.getView(3, null, list);
		assertEquals("Yesterday: ", text(third, R.id.separatorDate));
		assertEquals("0:20", text(third, R.id.separatorMinutes));

		// The end of a full page loads the next one; the end of a shorter one loads nothing.
		scrollToEnd(list);
		// 20 + the 2 that were left = 22.
		assertEquals(22, entries.entries.size());
		// Requests are counted as broadcast intents. The last page held 2, fewer than 20, so
		// another scroll to the end must send none.
		int requests = shadowOf(AppSteps.app()).getBroadcastIntents().size();
		scrollToEnd(list);
		assertEquals(requests, shadowOf(AppSteps.app()).getBroadcastIntents().size());

		// Pulling down at the top reloads from the start.
		while (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0) {
			list.scrollListBy(-100);
		}
		pullDown(entries.listView);
		// The reload replaces the list with a first page again: 20 entries, not 22.
		assertEquals(20, entries.entries.size());
	}

	@Test
	public void anotherStatusEndsTheWaitWithTheError() {
		// The request is held back, and its answer is a server error.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		Entries entries = Robolectric.buildActivity(Entries.class).setup().get();
		// The status travels in the resultCode extra, and 500 must end the wait like any failure.
		entries.sendBroadcast(new Intent(AppConstants.entriesAction).putExtra("resultCode", 500));
		AppSteps.idle();
		assertFalse(entries.progressDialog.isShowing());
		assertEquals(entries.getString(R.string.error_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void labelsShowTheFontTheirLayoutNames() {
		// Inflates the row layouts with no parent and compares each label's typeface with the one
		// TypefaceCache returns for the named font file.
		LayoutInflater inflater = LayoutInflater.from(AppSteps.app());
		View row = inflater.inflate(R.layout.entries_list_row, null);
		Typeface semibold = TypefaceCache.getTypeface(AppSteps.app(), "OpenSans-Semibold.ttf");
		assertEquals(semibold, ((TextView) row.findViewById(R.id.separatorDate)).getTypeface());
		assertEquals(TypefaceCache.getTypeface(AppSteps.app(), "OpenSans-Light.ttf"),
				((TextView) row.findViewById(R.id.entryTime)).getTypeface());
		TextView task = (TextView) inflater.inflate(R.layout.task_choice_row, null);
		assertEquals(TypefaceCache.getTypeface(AppSteps.app(), "OpenSans.ttf"), task.getTypeface());
	}
}
