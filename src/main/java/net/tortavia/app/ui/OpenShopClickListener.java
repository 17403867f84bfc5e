/*
 * Opens PhoneCareService with a shop URL built for the current user, the title 关爱超市 and showTitle
 * false. The user id is appended as text, so user 42 gives a URL ending in userid=42.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class OpenShopClickListener implements View.OnClickListener {

	final IndexActivity activity;

    /**
     * The Constructor.
     */
    OpenShopClickListener(IndexActivity activity) {
    	this.activity = activity;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
		Intent intent = new Intent(activity, PhoneCareService.class);
		String url = "http://www.app.example/shop?userid=" + activity.appContext.getUserId();
		intent.putExtra("http", url);
		intent.putExtra("title", "关爱超市");
		intent.putExtra("showTitle", false);
		activity.startActivity(intent);
    }
}
