/*
 * Sets the fragment's target to the chosen option parsed as an int, so each entry of targetOptions
 * must be a plain integer string.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class SportsTargetChangeListener implements NumberPicker.OnValueChangeListener {
		final SportsFragment fragment;

		SportsTargetChangeListener(SportsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			fragment.target = Integer.parseInt(fragment.targetOptions[newVal]);
		}
	}
