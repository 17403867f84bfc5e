/*
 * Opens the target dialog keyed by the uploadtime of the day data shown, so sportsData must be
 * loaded first.
 */
package net.tortavia.app.ui;

import android.view.View;

class SportsUploadClickListener implements View.OnClickListener {
	final SportsFragment fragment;
		SportsUploadClickListener(SportsFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public void onClick(View v) {
			fragment.showTargetDialog(fragment.sportsData.optString("uploadtime"));
		}
	}
