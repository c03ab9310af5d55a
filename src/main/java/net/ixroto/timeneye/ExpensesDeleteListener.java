/*
 * Forwards a tap to the expenses editor as the key "delete"; pressKey decides what removing a
 * digit means.
 */
package net.ixroto.timeneye;

import android.view.View;

class ExpensesDeleteListener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesDeleteListener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.pressKey("delete");
    }

}
