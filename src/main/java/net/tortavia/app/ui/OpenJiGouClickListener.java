/*
 * Click listener that opens SubscribeJiGouActivity for SubscribeActivity's subscribeId, with
 * isload set to true.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class OpenJiGouClickListener implements View.OnClickListener {
	
	final SubscribeActivity activity;
	
	OpenJiGouClickListener(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SubscribeJiGouActivity.class);
		// subscribeId is read at click time, so it carries the activity's current value.
		intent.putExtra("id", activity.subscribeId);
		intent.putExtra("isload", true);
		activity.startActivity(intent);
	}
}
