/*
 * Finishes the Clause activity on click when built with action 1. Any other action value makes the
 * click do nothing.
 */
package net.tortavia.app.ui;

import android.view.View;

class ClauseCloseListener implements View.OnClickListener {
    final Clause clause;
    private final int action;

    ClauseCloseListener(Clause clause, int paramInt) {
        this.clause = clause;
        action = paramInt;
    }

    public void onClick(View v) {
        if (action == 1) {
            clause.finish();
        }
    }
}
