/*
 * Forwards a tap to the time editor as the digit key "0".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey0Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey0Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("0");
    }
}
