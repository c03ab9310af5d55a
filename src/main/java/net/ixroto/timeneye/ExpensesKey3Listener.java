/*
 * Forwards a tap to the expenses editor as the digit key "3" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey3Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey3Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("3");
    }
}
