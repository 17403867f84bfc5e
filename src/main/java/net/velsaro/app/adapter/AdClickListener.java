package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.PhoneCareService;

import org.json.JSONObject;

/**
 * Opens the page of the tapped ad, the urladdress of the JSON that the page holds as its tag.
 */
class AdClickListener implements View.OnClickListener {
	final AdPagerAdapter adapter;

	AdClickListener(final AdPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		JSONObject info = (JSONObject) v.getTag();
		Intent intent = new Intent(adapter.context, PhoneCareService.class);
		intent.putExtra("title", info.optString("title", ""));
		intent.putExtra("http", info.optString("urladdress", ""));
		adapter.context.startActivity(intent);
	}
}
