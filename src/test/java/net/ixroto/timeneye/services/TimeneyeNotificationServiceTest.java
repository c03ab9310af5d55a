package net.ixroto.timeneye.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import net.ixroto.timeneye.AppSteps;
import net.ixroto.timeneye.Timers;
import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.preferences.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class TimeneyeNotificationServiceTest {

	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		notifications = shadowOf((NotificationManager) AppSteps.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void setFrequency(String minutes) {
		AppUtils.getPreferences(AppSteps.app()).edit().putString("notificationsFreq", minutes).commit();
	}

	@Test
	public void runningTimerIsHandedToTheServiceWhichReminds() throws InterruptedException {
		AppSteps.runTasksInline();
		AppSteps.logIn();
		AppSteps.downloadProjects();
		TimeneyeNotificationService service = AppSteps.deliverNotificationService();
		setFrequency("15");
		new TimerDao(AppSteps.app()).addTimer(-1, 10, "", 1, 0, System.currentTimeMillis() - 5 * 60000, 0,
				AppSteps.today());
		Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();

		Timer2 handed = TimeneyeNotificationService.activeTimer;
		assertEquals(10, handed.getProjectId());
		// The service's own schedule posts the reminder once a quarter hour has run.
		for (int i = 0; i < 300 && notifications.size() == 0; i++) {
			handed.setLastUpdate(System.currentTimeMillis() - 15 * 60000);
			Thread.sleep(10);
		}
		service.onDestroy();
		assertEquals(1, notifications.size());
		assertEquals("Timeneye", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void remindersFollowTheChosenFrequency() throws InterruptedException {
		setFrequency("15");
		TimeneyeNotificationService service = Robolectric.setupService(TimeneyeNotificationService.class);
		service.startNotifications(new Intent().putExtra("activeTimer",
				new Timer2(-1, 10, "", 1, 1000, System.currentTimeMillis(), 0, "")));
		service.onDestroy();
		Thread.sleep(200);

		Object[][] cases = { { "15", 15, true }, { "15", 45, true }, { "15", 60, true }, { "15", 20, false },
				{ "15", 0, false }, { "30", 45, false }, { "30", 90, true }, { "60", 30, false },
				{ "60", 120, true }, { "0", 60, false } };
		for (Object[] c : cases) {
			setFrequency((String) c[0]);
			TimeneyeNotificationService.activeTimer = new Timer2(-1, 10, "", 1, (Integer) c[1] * 60000L,
					System.currentTimeMillis(), 0, "");
			service.notificationManager.cancelAll();
			new NotificationTask(service).run();
			assertEquals(c[0] + " at " + c[1], (Boolean) c[2] ? 1 : 0, notifications.size());
		}
	}

	@Test
	public void aStoppedServiceLeavesNoScheduleBehind() throws InterruptedException {
		// Bound and stopped before any timer was handed to it.
		Robolectric.buildService(TimeneyeNotificationService.class).create().bind().destroy();

		setFrequency("15");
		TimeneyeNotificationService service = Robolectric.setupService(TimeneyeNotificationService.class);
		Intent intent = new Intent().putExtra("activeTimer", new Timer2(-1, 10, "", 1, 0, System.currentTimeMillis(), 0, ""));
		service.startNotifications(intent);
		// Another timer is started: the first schedule gives way to the new one.
		service.startNotifications(intent);
		service.onDestroy();
		Thread.sleep(100);
		service.notificationBuilder.setContentText("stopped");
		Thread.sleep(1500);
		assertEquals("stopped", service.notificationBuilder.build().extras.getString(Notification.EXTRA_TEXT));
	}
}
