/*
 * Click listener that starts account binding only when the clicked view is the activity's
 * skipView. Other views are ignored.
 */
package net.tortavia.app.ui;

import android.view.View;

/**
 * 绑定事件监听
 */
class VerifyClickListener implements View.OnClickListener {

    final BindingAccount activity;

    VerifyClickListener(BindingAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.skipView) {
            activity.bindAccount();
        }
    }

}
