/*
 * Checks the fallback to saved request answers. One test signs in and loads entries online, wipes
 * the preferences and the main database, cuts the network, and expects login, entries, project
 * names and currency to come back unchanged. The other calls ApiClient.request directly to see
 * which answers get saved, and what networkFirst, cacheFirst and networkOnly each return online
 * and offline.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.RequestCache;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.preferences.ApiClient;
import net.ixroto.timeneye.preferences.AppUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
	}

	private static void goOffline() {
		// A null active network makes the app see no connection.
		shadowOf((ConnectivityManager) AppSteps.app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private static List<Integer> ids(List<?> entries) {
		List<Integer> ids = new ArrayList<>();
		for (Object entry : entries) {
			// Each element must be a TimeEntry, or the cast throws.
			ids.add(((TimeEntry) entry).getId());
		}
		return ids;
	}

	private static Entries openEntries() {
		ActivityController<Timers> timers = Robolectric.buildActivity(Timers.class).setup();
		AppSteps.idle();
		timers.get().findViewById(R.id.leftButton).performClick();
		return AppSteps.open(timers, Entries.class).get();
	}

	@Test
	public void withoutNetworkTheLastAnswersAreUsed() {
		AppSteps.logIn();
		// Records entry ids in the order shown online, to compare after going offline.
		List<Integer> online = ids(openEntries().entries);

		goOffline();
		AppUtils.getPreferences(AppSteps.app()).edit().clear().commit();
		// Only requests.db is kept, so anything found afterwards must come from saved answers.
		AppSteps.app().deleteDatabase("timeneye.db");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(AppSteps.EMAIL);
		((EditText) login.findViewById(R.id.password)).setText(AppSteps.PASSWORD);
		login.findViewById(R.id.login).performClick();
		AppSteps.idle();
		// Login succeeded with no network.
		assertEquals(36, AppUtils.getAuthToken(login).length());

		// The same entries appear in the same order, and project names and currency are rebuilt
		// too.
		assertEquals(online, ids(openEntries().entries));
		assertEquals("Website redesign", new ProjectDao(login).getProjectName("10"));
		assertEquals("€", AppUtils.getPreferences(login).getString("currencySymbol", null));
	}

	private static Map request(String key, String password, int state) {
		List<NameValuePair> form = Arrays.asList(new BasicNameValuePair("email", AppSteps.EMAIL),
				new BasicNameValuePair("password", password));
		// Sends the authorizeUser form with the given cache key and state.
		return ApiClient.request(AppSteps.app(), "authorizeUser", key, form, state, true);
	}

	@Test
	public void cacheKeepsSuccessesAndAnswersWhenOffline() throws Exception {
		Map answer = request("ok", AppSteps.PASSWORD, AppConstants.networkFirst);
		String token = ((JSONObject) answer.get("payload")).getString("authToken");
		// A successful answer is saved under its key and contains the token.
		assertTrue(new RequestCache(AppSteps.app()).loadRequest("ok").getResponse().contains(token));
		// A 401 answer is returned but not saved.
		assertEquals(401, request("refused", "wrong", AppConstants.networkFirst).get("result"));
		assertNull(new RequestCache(AppSteps.app()).loadRequest("refused"));

		// Cache first: the stored answer, without asking the network again.
		assertEquals(token, ((JSONObject) request("ok", AppSteps.PASSWORD, AppConstants.cacheFirst).get("payload"))
				.getString("authToken"));

		goOffline();
		// Offline, networkFirst falls back to the saved answer and reports 200.
		answer = request("ok", AppSteps.PASSWORD, AppConstants.networkFirst);
		assertEquals(200, answer.get("result"));
		assertEquals(token, ((JSONObject) answer.get("payload")).getString("authToken"));
		// With nothing saved under that key it still reports 200, but with no payload.
		answer = request("never stored", AppSteps.PASSWORD, AppConstants.networkFirst);
		assertEquals(200, answer.get("result"));
		assertFalse(answer.containsKey("payload"));
		// networkOnly returns null when offline.
		assertNull(request("ok", AppSteps.PASSWORD, AppConstants.networkOnly));
	}
}
