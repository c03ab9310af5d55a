/*
 * Forwards a tap to the time editor as the key "delete" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class TimeDeleteListener implements View.OnClickListener {

    final EditTime time;

    TimeDeleteListener(EditTime time){
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.pressKey("delete");
    }
}
