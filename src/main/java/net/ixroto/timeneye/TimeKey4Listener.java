/*
 * Forwards a tap to the time editor as the digit key "4".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey4Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey4Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("4");
    }
}
