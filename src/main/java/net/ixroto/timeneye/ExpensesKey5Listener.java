/*
 * Forwards a tap to the expenses editor as the digit key "5" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey5Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey5Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("5");
    }

}
