/*
 * Forwards a tap to the expenses editor as the digit key "1" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey1Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey1Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("1");
    }
}
