/*
 * Runs HealthService's ad banner on the UI thread. A 131090 tick moves the pager one page and
 * moves the focused dot with it. A 1001 reply hands its "adArray" to showAds.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class ServiceBannerHandler extends Handler {
	final HealthService service;

	ServiceBannerHandler(HealthService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 131090: //轮播图片
			//设置图片
			service.currentDot++;
			// Wraps past the last ad: with 4 ads, currentDot runs 1, 2, 3, 0.
			if (service.currentDot == service.adAdapter.getCount()) {
				service.currentDot = 0;
			}
			service.adPager.setCurrentItem(service.currentDot, true);

			//设置状态
			for (int i = 0; i<service.dots.length;i++) {
				service.dots[i].setImageResource(R.drawable.dot_normal);
			}
			service.dots[service.currentDot % service.adAdapter.getCount()].setImageResource(R.drawable.dot_focused);
			break;

		case 1001:
			//更新广告
			if(msg.obj!=null){
				JSONObject json = (JSONObject) msg.obj;
				service.showAds(json.optJSONArray("adArray"));
			}
			break;
		default:
			break;
		}
	}
}
