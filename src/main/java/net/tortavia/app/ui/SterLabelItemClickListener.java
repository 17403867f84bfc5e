/*
 * Tapping a label removes it from the adapter by position and refreshes the list, so a later
 * submit sends the shorter set.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class SterLabelItemClickListener implements AdapterView.OnItemClickListener {
	final SterLabel label;
		SterLabelItemClickListener(SterLabel label){
			this.label=label;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			label.adapter.remove(position);
			label.adapter.notifyDataSetChanged();
		}
	}
