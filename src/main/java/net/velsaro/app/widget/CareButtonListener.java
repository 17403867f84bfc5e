package net.velsaro.app.widget;

import android.view.View;

/**
 * Each click calls rotateTips on the fragment to move the tips on.
 */
class CareButtonListener implements android.view.View.OnClickListener {
    final FragmentCare this$0;

    CareButtonListener(FragmentCare fragmentcare) {
        this$0 = fragmentcare;
    }

    @Override
    public void onClick(View view) {
        this$0.rotateTips();
    }
}
