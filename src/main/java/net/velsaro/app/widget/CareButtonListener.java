/*
 * Forwards each click on its view to rotateTips of the fragment it was built with.
 */
package net.velsaro.app.widget;

import android.view.View;

class CareButtonListener implements android.view.View.OnClickListener {
    final FragmentCare fragment;

    CareButtonListener(FragmentCare fragmentcare) {
        fragment = fragmentcare;
    }

    @Override
    public void onClick(View view) {
        fragment.rotateTips();
    }
}
