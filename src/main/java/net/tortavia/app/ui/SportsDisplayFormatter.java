/*
 * Shows the picker's integer index as the matching string in targetOptions, so the picker range
 * must stay inside that array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class SportsDisplayFormatter implements NumberPicker.Formatter {
	final SportsFragment fragment;
		SportsDisplayFormatter(SportsFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public String format(int value) {
			return fragment.targetOptions[value];
		}
	}
