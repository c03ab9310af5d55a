/*
 * Reads gestures on the active timer panel of Timers. Every gesture first calls stopTimer, then
 * saves activeTimer with its count grown by the time since its last update. A double tap or long
 * press saves it with status 1 and its old update time. It then reloads activeTimer from
 * TimerDao.getRunningTimer and opens EditTimer on it under editTimerRequest. A single confirmed
 * tap saves it with status 0 and now as its update time, then reloads the list and hides the
 * panel.
 */
package net.ixroto.timeneye;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.AppConstants;

class TimerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TimerTouchListener touchListener;

    TimerGestureListener(TimerTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    public boolean onDoubleTap(MotionEvent event)
    {
        this.touchListener.timers.stopTimer();
        TimerDao timerDao = new TimerDao(this.touchListener.timers.context);
        // The saved count includes the running time. For example, a count of 60000 with 5000 ms
        // since the last update is stored as 65000, while lastUpdate keeps its old value.
        timerDao.addTimer(this.touchListener.timers.activeTimer.getTaskId(), this.touchListener.timers.activeTimer.getProjectId(), this.touchListener.timers.activeTimer.getNotes(), 1, this.touchListener.timers.activeTimer.getLastCount() + (System.currentTimeMillis() - this.touchListener.timers.activeTimer.getLastUpdate()), this.touchListener.timers.activeTimer.getLastUpdate(), this.touchListener.timers.activeTimer.getAmount(), this.touchListener.timers.activeTimer.getDate());
        // EditTimer gets the timer as read back from the database, not the in-memory object.
        // getRunningTimer can return null, as ListGestureListener checks, and then null is passed
        // on.
        this.touchListener.timers.activeTimer = timerDao.getRunningTimer();
        Intent intent = new Intent(this.touchListener.timers.context, EditTimer.class);
        intent.putExtra("myTimer", this.touchListener.timers.activeTimer);
        this.touchListener.timers.vibrator.vibrate(AppConstants.longVibration);
        this.touchListener.timers.startActivityForResult(intent, AppConstants.editTimerRequest);
        return super.onDoubleTap(event);
    }

    /**
     * A long press repeats onDoubleTap's save, reload and EditTimer launch.
     */
    public void onLongPress(MotionEvent event)
    {
        this.touchListener.timers.stopTimer();
        TimerDao timerDao = new TimerDao(this.touchListener.timers.context);
        timerDao.addTimer(this.touchListener.timers.activeTimer.getTaskId(), this.touchListener.timers.activeTimer.getProjectId(), this.touchListener.timers.activeTimer.getNotes(), 1, this.touchListener.timers.activeTimer.getLastCount() + (System.currentTimeMillis() - this.touchListener.timers.activeTimer.getLastUpdate()), this.touchListener.timers.activeTimer.getLastUpdate(), this.touchListener.timers.activeTimer.getAmount(), this.touchListener.timers.activeTimer.getDate());
        this.touchListener.timers.activeTimer = timerDao.getRunningTimer();
        Intent intent = new Intent(this.touchListener.timers.context, EditTimer.class);
        intent.putExtra("myTimer", this.touchListener.timers.activeTimer);
        this.touchListener.timers.vibrator.vibrate(AppConstants.longVibration);
        this.touchListener.timers.startActivityForResult(intent, AppConstants.editTimerRequest);
        super.onLongPress(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        this.touchListener.timers.stopTimer();
        // The count is stored at its total and the update time at now. For example, 60000 plus
        // 5000 ms elapsed is stored as 65000.
        new TimerDao(this.touchListener.timers.context).addTimer(this.touchListener.timers.activeTimer.getTaskId(), this.touchListener.timers.activeTimer.getProjectId(), this.touchListener.timers.activeTimer.getNotes(), 0, this.touchListener.timers.activeTimer.getLastCount() + (System.currentTimeMillis() - this.touchListener.timers.activeTimer.getLastUpdate()), System.currentTimeMillis(), this.touchListener.timers.activeTimer.getAmount(), this.touchListener.timers.activeTimer.getDate());
        // The list is reloaded after the save, so it reflects the timer just stored.
        this.touchListener.timers.loadTimerList();
        this.touchListener.timers.vibrator.vibrate(AppConstants.mediumVibration);
        // The active-timer panel is hidden once the timer is paused.
        this.touchListener.timers.activeTimerView.setVisibility(View.GONE);
        // This runs last, once the list is reloaded and the panel hidden.
        this.touchListener.timers.updateEmptyState();
        return super.onSingleTapConfirmed(event);
    }

}
