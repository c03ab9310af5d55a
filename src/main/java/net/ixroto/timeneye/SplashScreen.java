/*
 * Shows the splash layout, then runs OpenLoginRunnable after 800 milliseconds.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * The SplashScreen class.
 */
public class SplashScreen extends Activity {
	
	/** The context. */
    Context context;
    
    /**
     * Instantiates a new SplashScreen.
     */
	public SplashScreen() {

	}
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        
        // The Handler is created on the UI thread, so the runnable runs there after the delay.
        new Handler().postDelayed(new OpenLoginRunnable(this), 800L);
    }
}
