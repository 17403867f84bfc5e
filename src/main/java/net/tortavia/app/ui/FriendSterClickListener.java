/*
 * Opens the organisation page for a tapped row. The Integer tag that ServiceHandler sets on each
 * row becomes the "fsid" extra, and views without a tag are ignored.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class FriendSterClickListener implements View.OnClickListener {

	final ServiceHandler handler;
	
	FriendSterClickListener(ServiceHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		if (null == v.getTag()) return;
		Intent intent = new Intent(handler.service.getParent(), FriendSterNew.class);
		intent.putExtra("fsid", ((Integer) v.getTag()).intValue());
		handler.service.startActivity(intent);
	}

}
