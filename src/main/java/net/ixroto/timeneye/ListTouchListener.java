/*
 * Passes every touch on its view to a GestureDetector backed by ListGestureListener and returns
 * true, so the view's own touch handling never runs.
 */
package net.ixroto.timeneye;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    final Timers timers;

    ListTouchListener(Timers timers)
    {
        this.timers = timers;
        this.gestureDetector = new GestureDetector(this.timers.context, new ListGestureListener(this));
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
