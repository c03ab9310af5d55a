/*
 * Reads gestures on Timers' timer list. Each gesture finds the row under the touch point and the
 * matching entry in Timers.timers. A double tap or a long press saves that timer with now as its
 * update time and opens EditTimer on it under editPausedTimerRequest. A single confirmed tap makes
 * it the active timer. Before switching, it stops the tick and folds the old active timer's
 * running time into its saved count. Only then is the new timer saved, shown and started.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.Timer2;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ListTouchListener touchListener;

    ListGestureListener(ListTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    public boolean onDoubleTap(MotionEvent event)
    {
        int position = this.touchListener.timers.timerList.pointToPosition(((int)event.getX()), ((int)event.getY()));
        // Between or below the rows there is no timer to act on.
        if (position == ListView.INVALID_POSITION)
            return super.onDoubleTap(event);
        // The row position indexes Timers.timers directly, so that list must stay in the same
        // order as the rows the adapter shows.
        Timer2 timer = (Timer2)this.touchListener.timers.timers.get(position);
        Intent intent = new Intent(this.touchListener.timers.context, EditTimer.class);
        // The timer is saved before EditTimer opens, with its stored status and count unchanged
        // and only the update time set to now.
        new TimerDao(this.touchListener.timers.context).addTimer(timer.getTaskId(), timer.getProjectId(), timer.getNotes(), timer.getStatus(), timer.getLastCount(), System.currentTimeMillis(), timer.getAmount(), timer.getDate());
        intent.putExtra("myTimer", timer);
        this.touchListener.timers.vibrator.vibrate(AppConstants.longVibration);
        this.touchListener.timers.startActivityForResult(intent, AppConstants.editPausedTimerRequest);
        return super.onDoubleTap(event);
    }

    /**
     * A long press repeats onDoubleTap's save and EditTimer launch for the row under the finger.
     */
    public void onLongPress(MotionEvent event)
    {
        int position = this.touchListener.timers.timerList.pointToPosition(((int)event.getX()), ((int)event.getY()));
        if (position == ListView.INVALID_POSITION)
            return;
        Timer2 timer = (Timer2)this.touchListener.timers.timers.get(position);
        Intent intent = new Intent(this.touchListener.timers.context, EditTimer.class);
        new TimerDao(this.touchListener.timers.context).addTimer(timer.getTaskId(), timer.getProjectId(), timer.getNotes(), timer.getStatus(), timer.getLastCount(), System.currentTimeMillis(), timer.getAmount(), timer.getDate());
        intent.putExtra("myTimer", timer);
        this.touchListener.timers.vibrator.vibrate(AppConstants.longVibration);
        this.touchListener.timers.startActivityForResult(intent, AppConstants.editPausedTimerRequest);
        super.onLongPress(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        int position = this.touchListener.timers.timerList.pointToPosition(((int)event.getX()), ((int)event.getY()));
        if (position == ListView.INVALID_POSITION)
            return super.onSingleTapConfirmed(event);
        this.touchListener.timers.scrollView.smoothScrollTo(0, 0);
        Timer2 timer = (Timer2)this.touchListener.timers.timers.get(position);
        TimerDao timerDao = new TimerDao(this.touchListener.timers.context);
        // The database decides whether a timer is running. When one is, Timers.activeTimer must be
        // set, since it is read without a null check.
        if (timerDao.getRunningTimer() != null)
        {
            this.touchListener.timers.stopTimer();
            // The old timer is saved with status 0 and its count grown by the time since its last
            // update, keeping that update time. For example, a count of 60000 last updated 10000
            // ms ago becomes 70000.
            timerDao.addTimer(this.touchListener.timers.activeTimer.getTaskId(), this.touchListener.timers.activeTimer.getProjectId(), this.touchListener.timers.activeTimer.getNotes(), 0, this.touchListener.timers.activeTimer.getLastCount() + (System.currentTimeMillis() - this.touchListener.timers.activeTimer.getLastUpdate()), this.touchListener.timers.activeTimer.getLastUpdate(), this.touchListener.timers.activeTimer.getAmount(), this.touchListener.timers.activeTimer.getDate());
        }

        this.touchListener.timers.activeTimer = timer;
        // The tapped timer is saved with status 1, its count kept and the update time set to now,
        // so counting resumes from its stored total.
        timerDao.addTimer(this.touchListener.timers.activeTimer.getTaskId(), this.touchListener.timers.activeTimer.getProjectId(), this.touchListener.timers.activeTimer.getNotes(), 1, this.touchListener.timers.activeTimer.getLastCount(), System.currentTimeMillis(), this.touchListener.timers.activeTimer.getAmount(), this.touchListener.timers.activeTimer.getDate());
        this.touchListener.timers.activeTimer.setLastCount(this.touchListener.timers.activeTimer.getLastCount());
        // ElapsedTimeTask adds now minus this value to lastCount, so this must be set before
        // startTimer, or the first tick shows a wrong time.
        this.touchListener.timers.activeTimer.setLastUpdate(System.currentTimeMillis());
        this.touchListener.timers.loadTimerList();
        this.touchListener.timers.activeTimerView.setVisibility(View.GONE);
        this.touchListener.timers.showActiveTimer(this.touchListener.timers.activeTimer);
        this.touchListener.timers.vibrator.vibrate(AppConstants.mediumVibration);
        // startTimer comes last, after activeTimer and its update time are set, because each tick
        // reads both.
        this.touchListener.timers.startTimer();
        return super.onSingleTapConfirmed(event);
    }
}
