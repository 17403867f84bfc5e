/*
 * onItemClick has an empty body, so a tap on a list row runs no code beyond holding the fragment
 * reference.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

class CareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FragmentCare fragment;

    CareItemClickListener(FragmentCare fragmentcare) {
        fragment = fragmentcare;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }
}
