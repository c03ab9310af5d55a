/*
 * Orders timers newest first by lastUpdate. The raw compare casts both arguments, so sorting a
 * list holding anything but Timer2 throws ClassCastException.
 */
package net.ixroto.timeneye.model;

import java.util.Comparator;

/**
 * Comparator to order timers by their last update
 */
public class TimerComparator implements Comparator {
	public int compareByLastUpdate(Timer2 arg0, Timer2 arg1) {
		long time0 = ((Timer2) arg0).getLastUpdate();
		long time1 = ((Timer2) arg1).getLastUpdate();
		// A larger lastUpdate sorts earlier: 500 against 300 returns -1, so the timer with 500
		// comes first.
		if ((time0 < time1)) {
			return 1;
		} else if (time0 > time1) {
			return -1;
		} else {
			return 0;
		}
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByLastUpdate((Timer2) arg0, (Timer2) arg1);
	}
}
