/*
 * Forwards a tap to the expenses editor as the digit key "4" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey4Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey4Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("4");
    }

}
