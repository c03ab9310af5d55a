/*
 * Forwards a tap to the expenses editor as the digit key "7" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey7Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey7Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("7");
    }

}
