package net.tortavia.app.ui;

import android.view.View;

/**
 * Refreshes the Guanai screen on each click.
 */
class GuanaiRefreshClickListener implements View.OnClickListener {
	final Guanai guanai;

	GuanaiRefreshClickListener(Guanai guanai) {
		this.guanai = guanai;
	}

	public void onClick(View v) {
		guanai.refresh();
	}
}
