/*
 * Runnable posted to the UI thread that writes one tick's hours, minutes and seconds into the
 * three Timers views, with hair spaces as padding around each value.
 */
package net.ixroto.timeneye;

class ElapsedTimeUpdater implements Runnable {

    final int hours;
    final int minutes;
    final int seconds;
    final ElapsedTimeTask task;

    ElapsedTimeUpdater(ElapsedTimeTask task, int hours, int minutes, int seconds)
    {
        this.task = task;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public void run()
    {
        this.task.timers.hoursView.setText(this.hours + "\u200a");
        this.task.timers.minutesView.setText("\u200a" + this.minutes + "\u200a");
        // Below 10 the first text is overwritten with a leading zero, so 7 minutes shows as 07;
        // hours are never padded.
        if (this.minutes < 10) {
            this.task.timers.minutesView.setText("\u200a0" + this.minutes + "\u200a");
        }
        this.task.timers.secondsView.setText("\u200a" + this.seconds);
        if (this.seconds < 10) {
            this.task.timers.secondsView.setText("\u200a0" + this.seconds);
        }
    }
}
