/*
 * Forwards a tap to the time editor as the digit key "9".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey9Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey9Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("9");
    }
}
