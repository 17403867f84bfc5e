package net.tortavia.app.ui;

import android.view.View;

/**
 * Shares the care page to WeChat on each click.
 */
class GuanaiRefreshClickListener implements View.OnClickListener {
	final Guanai guanai;

	GuanaiRefreshClickListener(Guanai guanai) {
		this.guanai = guanai;
	}

	public void onClick(View v) {
		guanai.checkWeixin();
	}
}
