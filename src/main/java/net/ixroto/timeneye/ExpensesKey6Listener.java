/*
 * Forwards a tap to the expenses editor as the digit key "6" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey6Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey6Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("6");
    }

}
