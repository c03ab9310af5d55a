/*
 * Exercises the Login screen. Accepted credentials store a token and user id and hand over to
 * Timers, refused or empty passwords show their dialog and store nothing, and a stored token skips
 * the form.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import net.ixroto.timeneye.preferences.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		AppSteps.runTasksInline();
	}

	/**
	 * Builds a fresh Login on each call, fills both fields and taps login. The idle lets the
	 * request and its dialog or hand-over finish before returning.
	 */
	private Login logIn(String email, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		AppSteps.idle();
		return login;
	}

	@Test
	public void loginStoresTokenAndOpensTimers() {
		Login login = logIn(AppSteps.EMAIL, AppSteps.PASSWORD);

		// A stored token of 36 characters and user id 1 show the answer was saved.
		assertEquals(36, AppUtils.getAuthToken(login).length());
		assertEquals(1, AppUtils.getPreferences(login).getInt("userId", -1));
		assertEquals(Timers.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void refusedLoginShowsItsDialogAndStoresNothing() {
		Login login = logIn(AppSteps.EMAIL, "wrong");
		assertEquals(login.getString(R.string.bad_credentials),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// getAuthToken still returns "dummy", and no activity was started.
		assertEquals("dummy", AppUtils.getAuthToken(login));
		assertNull(shadowOf(login).getNextStartedActivity());

		// An empty password is a bad request.
		logIn(AppSteps.EMAIL, "");
		// On a fresh Login, an empty password gets the general error message rather than
		// bad_credentials.
		assertEquals(login.getString(R.string.error_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void storedTokenSkipsLogin() {
		// Stores a login first, so Login forwards to Timers as soon as it is set up.
		AppSteps.logIn();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals(Timers.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
