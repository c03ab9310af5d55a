/*
 * Returns the edited expense amount to the caller. The units and decimals views are joined with a
 * dot, parsed as a float and sent back under "myEditedExpenses" with RESULT_OK.
 */
package net.ixroto.timeneye;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.ixroto.timeneye.model.AppConstants;

class ExpensesSaveListener implements View.OnClickListener {

    final EditExpenses expenses;

    ExpensesSaveListener(EditExpenses expenses){
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.vibrator.vibrate(AppConstants.shortVibration);

        // For units "12" and decimals "50" the string is "12.50", which parses to 12.5f.
        String val = expenses.unitsView.getText().toString() + "." +
                expenses.decimalsView.getText().toString();

        float newExp = Float.parseFloat(val);
        Intent data = new Intent();
        data.putExtra("myEditedExpenses", newExp);
        expenses.setResult(Activity.RESULT_OK, data);
        expenses.finish();
    }
}
