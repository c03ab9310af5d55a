/*
 * Forwards a tap to the time editor as the digit key "3".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey3Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey3Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("3");
    }
}
