package net.ixroto.timeneye;

import android.annotation.SuppressLint;
import android.content.Intent;

/**
 * The Class OpenLoginRunnable.
 */
class OpenLoginRunnable implements Runnable {

	/** The splash screen. */
	final SplashScreen splashScreen;

	/**
	 * Instantiates a new open login runnable.
	 *
	 * @param splashScreen the splash screen
	 */
	OpenLoginRunnable(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@SuppressLint("NewApi")
	@Override
	public void run() {
		// Login is started from the splash screen's own context, so it opens on top of the splash
		// task.
		Intent intent = new Intent(splashScreen.context, Login.class);
		splashScreen.startActivity(intent);
		splashScreen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Finishing here takes the splash screen off the back stack, so Back from Login does not
		// return to it.
		splashScreen.finish();
	}
}
