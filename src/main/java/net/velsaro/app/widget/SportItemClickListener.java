/*
 * Shows a list dialog of the fragment's sportNames. The tapped position goes to
 * SportItemSelectListener, which reaches the fragment through this listener.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;

class SportItemClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	SportItemClickListener(FragmentSports FragmentSports) {
		this.fragment = FragmentSports;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(fragment.context)
				.setItems(fragment.sportNames,
						new SportItemSelectListener(this)).show();
	}
}
