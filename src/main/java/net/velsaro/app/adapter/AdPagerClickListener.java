/*
 * Handles a tap on an ad page by opening HealthFameCout with fixed extras: an HTML content string,
 * an image address, a jg_id of "-1" and a title. The tapped view's tag must be a JSONObject,
 * because it is cast to one before anything else happens.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.HealthFameCout;

import org.json.JSONObject;

class AdPagerClickListener implements View.OnClickListener {
	final FameAdPagerAdapter adapter;

	AdPagerClickListener(final FameAdPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		JSONObject info = (JSONObject) v.getTag();

		int type = info.optInt("id", 0);
		String http = info.optString("urladdress");

		Intent intent = new Intent(adapter.context, HealthFameCout.class);
		intent.putExtra("content", "<p>设有外科、呼吸内科、口腔科、耳鼻喉科等26个临床科室和糖尿病。是北京市唯一的一所市属综合性、三级甲等中医医院，承担着北京市中医医疗、教学、科研、预防等任务。<br /></p><p><br /></p>");
		intent.putExtra("bigfile", "http://static.example/upload/201412/26/11-59-49_7154_100.jpg");
		intent.putExtra("jg_id", "-1");
		intent.putExtra("newstitle", "北京中医医院");
		adapter.context.startActivity(intent);
	}
}
