/*
 * Click listener that switches the host Guanai screen to tab 1 through selectTab.
 */
package net.tortavia.app.ui;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final Guanai host;
	FirstTabClickListener(Guanai host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.selectTab(1);
	}
}
