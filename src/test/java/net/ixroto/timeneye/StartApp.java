/*
 * The steps must run in this order. The service binding is registered before launch, and the
 * launcher is found through the package manager and built with its own intent. The looper is then
 * advanced 800 ms so the hand-over posts its start, and the recorded intent is built by hand,
 * because Robolectric records started activities without creating them.
 */
package net.ixroto.timeneye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import net.ixroto.timeneye.services.TimeneyeNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start example: launches the app on Robolectric (the host) as Android does, from the manifest's
 * launcher activity, lets its 800 ms hand-over run, and prints the screen it reaches. Run it
 * through the README's start command, with the API stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A device hands the app's own bound service to bindService; Robolectric must be told.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, TimeneyeNotificationService.class),
				Robolectric.setupService(TimeneyeNotificationService.class).onBind(null));

		// Takes the launch intent from the manifest and loads the launcher class by its name.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

		// Robolectric only records the started intent, so building an activity from it is what
		// makes the next screen.
		Intent next = shadowOf(app).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("Screen: " + screen.getClass().getName());
		printTexts(screen.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth-first. A shown TextView prints its text, or its hint in brackets
	 * when it is empty, and each ViewGroup recurses into its children in order.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
