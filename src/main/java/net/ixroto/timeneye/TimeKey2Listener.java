/*
 * Forwards a tap to the time editor as the digit key "2".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey2Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey2Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("2");
    }
}
