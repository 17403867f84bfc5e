/*
 * Selection listener for the second spinner whose two callbacks are empty, so a selection change
 * updates no owner state.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectNoOpSecond implements AdapterView.OnItemSelectedListener {
	final FriendSterNew owner;

	SpinnerSelectNoOpSecond(FriendSterNew owner) {
		this.owner = owner;
	}

	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
