package net.ixroto.timeneye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import net.ixroto.timeneye.tasks.AuthorizeUserTask;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Steps shared by the tests. The API calls reach the stand-in that the README's test command
 * starts.
 */
final class AppSteps {

	static final String EMAIL = "ana@example.org";
	static final String PASSWORD = "timeneye";

	private AppSteps() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** AsyncTasks run at once; their results and broadcasts arrive when the main looper idles. */
	static void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the test user in through the app's own task, which stores the token. */
	static void logIn() {
		new AuthorizeUserTask(app(), EMAIL, PASSWORD).execute();
		idle();
	}
}
