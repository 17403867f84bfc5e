/*
 * Opens PhoneCareService for a tapped service ad page. The tag JSONObject's newstitle goes in as
 * "title" and its urladdress as "http". A view with no tag is ignored, and a missing key is sent
 * as an empty string.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.PhoneCareService;

import org.json.JSONObject;

class AdPagerServiceClickListener implements View.OnClickListener {
	final ServiceAdPagerAdapter adapter;

	AdPagerServiceClickListener(final ServiceAdPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		JSONObject info = (JSONObject) v.getTag();
		if (info != null) {
			Intent intent = new Intent(adapter.context, PhoneCareService.class);
			intent.putExtra("title", info.optString("newstitle", ""));
			intent.putExtra("http", info.optString("urladdress", ""));
			adapter.context.startActivity(intent);
		}
	}
}
