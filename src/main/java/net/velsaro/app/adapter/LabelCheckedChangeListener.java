/*
 * Mirrors one checkbox into the adapter's isCheck array, writing the new state at this row's
 * position; position must lie within the array.
 */
package net.velsaro.app.adapter;

import android.widget.CompoundButton;

class LabelCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final LabelGridViewAdapter adapter;

	private final int position;

	LabelCheckedChangeListener(LabelGridViewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		adapter.isCheck[position] = isChecked;
	}

}
