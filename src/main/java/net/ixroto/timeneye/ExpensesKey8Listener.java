/*
 * Forwards a tap to the expenses editor as the digit key "8" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey8Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey8Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("8");
    }

}
