/*
 * Forwards a click on the bound view to the update manager, asking it to check for an app update
 * for the About screen.
 */
package net.tortavia.app.ui;

import android.view.View;

import net.velsaro.app.common.UpdateManager;

class AboutClickListener implements View.OnClickListener {
	final About about;
	AboutClickListener(final About about) {
		this.about = about;
	}
	@Override
	public void onClick(View arg0) {
		UpdateManager.getInstance().checkAppUpdate(about, true);
	}

}
