/*
 * Forwards a tap to the expenses editor as the digit key "2" through pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesKey2Listener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesKey2Listener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("2");
    }

}
