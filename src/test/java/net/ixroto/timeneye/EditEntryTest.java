/*
 * Robolectric tests of the entry editor reached from Entries. setUp logs in with its own
 * credentials, opens Timers and goes to Entries through the left button. Each test then creates,
 * edits or deletes entries through EditEntry and checks both the reloaded list and what the server
 * returns. savedEntry stores a fresh entry on the server and rebuilds Entries so that the list
 * includes it. Notes made unique with System.nanoTime() identify entries across reloads.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.tasks.DeleteEntryTask;
import net.ixroto.timeneye.tasks.SaveEntryTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditEntryTest {

	private ActivityController<Entries> entries;

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
		AppSteps.logIn("ben@example.org", "hours42");
		ActivityController<Timers> timers = Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();
		timers.get().findViewById(R.id.leftButton).performClick();
		entries = AppSteps.open(timers, Entries.class);
	}

	/** Saves an entry at the stand-in and opens Entries again, as after a pull. */
	private TimeEntry savedEntry(String date, int minutes) {
		String notes = "Entry " + System.nanoTime();
		// The entry is sent before Entries is rebuilt, so that the list downloaded on the rebuild
		// includes it.
		new SaveEntryTask(AppSteps.app(), -1, date, 201, minutes, 0f, notes).execute();
		AppSteps.idle();
		reopenEntries();
		return listed(notes);
	}

	private void reopenEntries() {
		// The old controller is torn down fully before a new one is built, so only one Entries
		// instance is live.
		entries.pause().stop().destroy();
		entries = Robolectric.buildActivity(Entries.class).setup();
		AppSteps.idle();
	}

	private TimeEntry listed(String notes) {
		for (Object entry : entries.get().entries) {
			if (notes.equals(((TimeEntry) entry).getNotes())) {
				return (TimeEntry) entry;
			}
		}
		return null;
	}

	private ActivityController<EditEntry> open(TimeEntry entry) {
		// List positions are one ahead of indexes in the entries list, so index 0 is clicked at
		// position 1. indexOf gives -1 for a missing entry, which would click position 0.
		int position = entries.get().entries.indexOf(entry) + 1;
		entries.get().listView.getRefreshableView().performItemClick(null, position, position);
		return AppSteps.open(entries, EditEntry.class);
	}

	/** EditEntry closed with no result: Entries restarts itself and reloads. */
	private void backToReloadedEntries(ActivityController<EditEntry> edit) {
		// Asserts that Entries is finishing, then opens the Entries intent it started next in
		// place of the old one.
		AppSteps.back(edit, entries);
		assertTrue(entries.get().isFinishing());
		entries = AppSteps.open(entries, Entries.class);
	}

	@Test
	public void newEntryIsSentAndListed() {
		AppSteps.click(entries, R.id.rightButton);
		ActivityController<EditEntry> edit = AppSteps.open(entries, EditEntry.class);
		assertEquals(edit.get().getString(R.string.new_entry),
				((TextView) edit.get().findViewById(R.id.actionbarTitle)).getText().toString());
		// A new entry has nothing to delete yet, so the right-hand button, which the delete test
		// uses, is hidden.
		assertEquals(View.INVISIBLE, edit.get().findViewById(R.id.rightButton).getVisibility());

		AppSteps.select(edit.get().findViewById(R.id.editEntryProject), "Bookkeeping");
		AppSteps.select(edit.get().findViewById(R.id.editEntryTask), "Invoices");
		// Picks day 1 of the selected month; year and month come from today, as the check below
		// shows by comparing against today().substring(0, 8).
		AppSteps.pickDay(edit, R.id.editEntryDate, 1);
		// These keys must produce the 90 minutes asserted below.
		AppSteps.enter(edit, R.id.editEntryTime, EditTime.class,
				R.id.key1, R.id.key3, R.id.key11, R.id.confirmEdit);
		// These keys must produce the amount 4 asserted below.
		AppSteps.enter(edit, R.id.editEntryExpenses, EditExpenses.class,
				R.id.digit4, R.id.digit11, R.id.digit11, R.id.confirmExp);
		String notes = "New " + System.nanoTime();
		((EditText) edit.get().findViewById(R.id.editEntryNotes)).setText(notes);
		AppSteps.click(edit, R.id.saveEntry);
		backToReloadedEntries(edit);

		TimeEntry entry = listed(notes);
		// The first 8 characters of a yyyy-MM-dd date are "yyyy-MM-", so appending "01" gives the
		// first day of the current month.
		assertEquals(AppSteps.today().substring(0, 8) + "01", entry.getDate());
		assertEquals("Bookkeeping", entry.getProjectName());
		assertEquals("Invoices", entry.getTaskName());
		assertEquals(90, entry.getMinutes());
		assertEquals(4f, entry.getAmount(), 0);
	}

	@Test
	public void editedEntryIsSentUnderItsId() {
		// Forty days back always lies in an earlier month than today, because no month is longer
		// than 31 days, so the picker does not start on the current month.
		TimeEntry entry = savedEntry(AppSteps.daysAgo(40), 60);
		ActivityController<EditEntry> edit = open(entry);
		AppSteps.pickDay(edit, R.id.editEntryDate, 5);
		// The hours field shows 1 for 60 minutes; hair spaces (U+200A) and surrounding blanks are
		// removed before comparing.
		assertEquals("1", ((TextView) edit.get().findViewById(R.id.editEntryHours)).getText().toString().trim()
				.replace("\u200a", ""));
		// Three deletes clear the digits shown for the existing time before 2, 1 and 5 are typed;
		// the result has to be 135 minutes, as asserted below.
		AppSteps.enter(edit, R.id.editEntryTime, EditTime.class,
				R.id.deleteTime, R.id.deleteTime, R.id.deleteTime, R.id.key2, R.id.key1, R.id.key5, R.id.confirmEdit);
		AppSteps.click(edit, R.id.saveEntry);
		backToReloadedEntries(edit);

		TimeEntry edited = listed(entry.getNotes());
		assertEquals(entry.getId(), edited.getId());
		// The month of the original date is kept and only the day becomes 05.
		assertEquals(entry.getDate().substring(0, 8) + "05", edited.getDate());
		assertEquals(135, edited.getMinutes());
		assertEquals("Invoices", edited.getTaskName());
	}

	@Test
	public void backAsksOnlyWhenSomethingChanged() {
		TimeEntry entry = savedEntry(AppSteps.today(), 60);
		ActivityController<EditEntry> edit = open(entry);
		// With nothing changed, back closes the editor at once and the result intent carries
		// same=true.
		edit.get().onBackPressed();
		assertTrue(edit.get().isFinishing());
		assertTrue(shadowOf(edit.get()).getResultIntent().getBooleanExtra("same", false));
		AppSteps.back(edit, entries);
		// An unchanged result leaves Entries running, unlike the save and delete cases, which make
		// it restart.
		assertFalse(entries.get().isFinishing());

		edit = open(entry);
		((EditText) edit.get().findViewById(R.id.editEntryNotes)).setText("Changed");
		edit.get().onBackPressed();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.get().getString(R.string.entry_changed_message), shadowOf(question).getMessage());
		// No keeps the editor open; the second back, answered with Yes, closes it.
		AppSteps.answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(edit.get().isFinishing());
		edit.get().onBackPressed();
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(edit.get().isFinishing());
	}

	@Test
	public void saveChecksDurationAndShowsRefusals() {
		TimeEntry entry = savedEntry(AppSteps.today(), 0);
		ActivityController<EditEntry> edit = open(entry);
		// The saved entry has 0 minutes, so the save is refused with a toast and nothing is sent.
		AppSteps.click(edit, R.id.saveEntry);
		assertEquals(edit.get().getString(R.string.less_than_minute), ShadowToast.getTextOfLatestToast());

		// These keys give a duration that triggers the eight-hour question instead of a direct
		// save.
		AppSteps.enter(edit, R.id.editEntryTime, EditTime.class,
				R.id.key9, R.id.key11, R.id.key11, R.id.confirmEdit);
		AppSteps.click(edit, R.id.saveEntry);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.get().getString(R.string.more_than_8_hours), shadowOf(question).getMessage());

		// Replacing the stored token makes the server refuse the save with 401 once the question
		// is answered.
		AppUtils.getPreferences(edit.get()).edit().putString("authToken", "expired").commit();
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(edit.get().getString(R.string.error_message) + " (401)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// On the 401 path the progress dialog must be gone and the editor must stay open.
		assertFalse(edit.get().progressDialog.isShowing());
		assertFalse(edit.get().isFinishing());
	}

	@Test
	public void deleteRemovesTheEntryWhenConfirmed() {
		TimeEntry entry = savedEntry(AppSteps.today(), 30);
		ActivityController<EditEntry> edit = open(entry);
		AppSteps.click(edit, R.id.rightButton);
		// Yes on the delete question runs the delete, and success finishes EditEntry.
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);
		backToReloadedEntries(edit);
		assertNull(listed(entry.getNotes()));
		assertNull(AppSteps.entryWithNotes(entry.getNotes()));

		// The stand-in no longer has it: deleting it again is refused.
		entry = savedEntry(AppSteps.today(), 30);
		// Deletes the entry without going through the editor, so the editor's own delete then gets
		// 404.
		new DeleteEntryTask(AppSteps.app(), entry.getId()).execute();
		AppSteps.idle();
		edit = open(entry);
		AppSteps.click(edit, R.id.rightButton);
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(edit.get().getString(R.string.error_message) + " (404)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// After a refused delete the editor stays open.
		assertFalse(edit.get().isFinishing());
	}
}
