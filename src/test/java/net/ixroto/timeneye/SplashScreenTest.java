/*
 * Checks that SplashScreen is the manifest's launcher activity, and that it starts Login only
 * after 800 ms of main-looper time.
 */
package net.ixroto.timeneye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherOpensLoginAfter800Ms() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		assertEquals(SplashScreen.class.getName(), info.activityInfo.name);

		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// Nothing is started while the looper's clock has not moved.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		// Advances the main looper's clock by 800 ms, running whatever was posted to run by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(Login.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
