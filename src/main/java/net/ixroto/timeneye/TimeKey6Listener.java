/*
 * Forwards a tap to the time editor as the digit key "6".
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeKey6Listener implements View.OnClickListener {

    final EditTime time;

    TimeKey6Listener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("6");
    }
}
