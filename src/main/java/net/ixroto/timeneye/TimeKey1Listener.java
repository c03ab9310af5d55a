/*
 * Forwards a tap to the time editor as the digit key "1".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey1Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey1Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("1");
    }
}
