/*
 * Tests Settings opened from Timers' right button. setUp logs in and starts a fresh Timers for
 * every test, and keeps it in the timers field so helpers can open Settings from it and come back
 * to it. One test checks that the notification frequency is saved and shown again on reopening.
 * The other confirms logout and checks that both databases and all preferences are gone, the
 * notification service is stopped, and Login is started.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Spinner;

import net.ixroto.timeneye.preferences.AppUtils;
import net.ixroto.timeneye.services.TimeneyeNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<Timers> timers;

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
		AppSteps.logIn();
		timers = Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();
	}

	private ActivityController<Settings> openSettings() {
		timers.get().findViewById(R.id.rightButton).performClick();
		return AppSteps.open(timers, Settings.class);
	}

	@Test
	public void frequencyIsStoredAndShownNextTime() {
		ActivityController<Settings> settings = openSettings();
		Spinner frequency = settings.get().findViewById(R.id.notificationSpinner);
		// Position 1 is selected before any choice is saved.
		assertEquals(1, frequency.getSelectedItemPosition());
		frequency.setSelection(3);
		AppSteps.idle();
		// Position 3 is saved as "60".
		assertEquals("60", AppUtils.getPreferences(settings.get()).getString("notificationsFreq", null));
		settings.get().findViewById(R.id.leftButton).performClick();
		// Closing and reopening creates a new Settings, so position 3 must come from the saved
		// value.
		AppSteps.back(settings, timers);

		frequency = openSettings().get().findViewById(R.id.notificationSpinner);
		assertEquals(3, frequency.getSelectedItemPosition());
	}

	@Test
	public void logoutWipesLocalDataAndOpensLogin() {
		Settings settings = openSettings().get();
		// Both databases exist beforehand, so their absence later shows that logout removed them.
		assertTrue(settings.getDatabasePath("timeneye.db").exists());
		assertTrue(settings.getDatabasePath("requests.db").exists());
		settings.findViewById(R.id.logoutButton).performClick();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.logout_message), shadowOf(question).getMessage());
		// Confirms the logout question.
		AppSteps.answer(AlertDialog.BUTTON_POSITIVE);

		assertEquals(TimeneyeNotificationService.class.getName(),
				shadowOf(AppSteps.app()).getNextStoppedService().getComponent().getClassName());
		assertFalse(settings.getDatabasePath("timeneye.db").exists());
		assertFalse(settings.getDatabasePath("requests.db").exists());
		assertTrue(AppUtils.getPreferences(settings).getAll().isEmpty());
		assertEquals(Login.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}
}
