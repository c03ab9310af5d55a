/*
 * Forwards a tap to the expenses editor as the digit key "9" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey9Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey9Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("9");
    }

}
