/*
 * Passes every touch on its view to a GestureDetector backed by TimerGestureListener and returns
 * true, so the view's own touch handling never runs.
 */
package net.ixroto.timeneye;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TimerTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    final Timers timers;

    TimerTouchListener(Timers timers)
    {
        this.timers = timers;
        this.gestureDetector = new GestureDetector(this.timers.context, new TimerGestureListener(this));
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
