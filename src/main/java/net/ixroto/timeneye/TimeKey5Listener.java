/*
 * Forwards a tap to the time editor as the digit key "5".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey5Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey5Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("5");
    }
}
