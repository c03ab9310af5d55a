/*
 * Forwards a tap to the expenses editor as the digit key "0" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey0Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey0Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("0");
    }

}
