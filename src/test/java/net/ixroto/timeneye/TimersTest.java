package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.preferences.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
		AppSteps.logIn();
	}

	private static Set<String> set(String... values) {
		return new HashSet<>(Arrays.asList(values));
	}

	@Test
	public void firstStartOfDayDownloadsProjectsTasksAndDetails() {
		Timers timers = Robolectric.buildActivity(Timers.class).setup().get();
		AppSteps.idle();

		ProjectDao projects = new ProjectDao(timers);
		assertEquals(set("10", "11", "12"), set(projects.getProjectNames()));
		assertEquals("Website redesign", projects.getProjectName("10"));
		TaskDao tasks = new TaskDao(timers);
		assertEquals(set("101", "102", "-1"), set(tasks.getTaskNames("10")));
		assertEquals("Design", tasks.getTaskName("101", "10"));
		assertEquals(set("-1"), set(tasks.getTaskNames("12")));

		SharedPreferences prefs = AppUtils.getPreferences(timers);
		assertEquals("€", prefs.getString("currencySymbol", null));
		assertEquals("IT", prefs.getString("countryCode", null));
		assertEquals(timers.todayDate, prefs.getString("lastProjectUpdate", null));
		assertFalse(timers.progressDialog.isShowing());
		assertEquals(View.VISIBLE, timers.findViewById(R.id.noTimers).getVisibility());
	}
}
