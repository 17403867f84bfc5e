/*
 * Click handler that starts CaptureActivity from the subscription list with the string extra
 * "type" set to "scribe". It uses startActivity, so no result comes back to this list.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import com.zijunlin.Zxing.Demo.CaptureActivity;

class SubscribeScanClickListener implements View.OnClickListener {

	final SubscribeListActivity activity;

	SubscribeScanClickListener(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra("type", "scribe");
		activity.startActivity(intent);
	}

}
