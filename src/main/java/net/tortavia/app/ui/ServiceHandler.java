/*
 * Applies load results for Service on the handler's thread. Action 131097 rebuilds the
 * organisation list from "sterArr". 131108 builds the banner pager with one dot per page and
 * starts a timer, and 131090 advances the banner one page. ServiceLoadTask posts the first two,
 * and ServiceBannerTimerTask posts 131090 every 5 seconds. ServiceBannerPageListener updates
 * currentPage, which 131090 reads. A null obj means the load failed.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.AdPagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 机构圈处理事件
 *
 */
class ServiceHandler extends Handler {

	final Service service;
	
	ServiceHandler(Service service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 131097:
				if (msg.obj != null) {
					service.resultJson = (JSONObject) msg.obj;
					if (service.resultJson.optBoolean("type", false)) {
						// 数据更新时间
						long currentTime = new Date().getTime();
						// refresh_time is in seconds. When it is absent it defaults to now, so no
						// automatic reload follows.
						service.lastUpdateTime = service.resultJson.optLong("refresh_time", currentTime / 1000);
						// A list older than an hour is reloaded: refresh_time 1000 and a current
						// time of 5000 give 4000 > 3600. The cached list is still drawn in the
						// meantime.
						if ((currentTime / 1000 - service.lastUpdateTime) > 3600 && service.appContext.isNetworkAvailable()) {
							// 长时间没有刷新的，自动刷新
							service.fetchData(131097, true);
						}
						// Old rows are removed first so that a reload does not duplicate them.
						service.containerLayout.removeAllViews();
						JSONArray sterArr = service.resultJson.optJSONArray("sterArr");
						for (int i = 0; i < sterArr.length(); i++) {
							JSONObject sterObj = sterArr.optJSONObject(i);
							View view = LayoutInflater.from(service).inflate(R.layout.ster_name_item, null);
							TextView nameText = (TextView) view.findViewById(R.id.ster_item_tv_name);
							nameText.setText(sterObj.optString("fs_name"));
							LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.ster_item_ll_container);
							// FriendSterClickListener reads this Integer tag as "fsid".
							itemLayout.setTag(sterObj.optInt("id"));
							itemLayout.setOnClickListener(new FriendSterClickListener(this));
							// 添加组件
							service.containerLayout.addView(view);
						}
					} else {
						AppUtils.showShortToastMsg(service, service.resultJson.optString("msg", service.getString(R.string.unknow_error)));
					}
				} else {
					// 加载失败
					AppUtils.showShortToastRes(service, R.string.load_failed);
				}
				break;
			case 131108:
				if (msg.obj != null) {
					service.dataJson = (JSONObject) msg.obj;
					if (service.dataJson.optBoolean("type", false)) {
						// 加载banner数据
						service.adPagerAdapter = new AdPagerAdapter(service, service.dataJson.optJSONArray("appsyList").toString());
						service.adViewPager.setAdapter(service.adPagerAdapter);
						// 添加轮播图标
						service.indicatorViews = new ImageView[service.adPagerAdapter.getCount()];
						// Each dot is 10 by 10 pixels, with a margin of 10 pixels on each side.
						LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(10, 10);
						indicatorParams.setMargins(10, 0, 10, 0);
						for (int i = 0; i < service.indicatorViews.length; i++) {
							service.indicatorViews[i] = new ImageView(service);
				            service.indicatorViews[i].setLayoutParams(indicatorParams);
				            service.indicatorViews[i].setImageResource(R.drawable.dot_normal);
				            service.indicatorLayout.addView(service.indicatorViews[i]);
						}
						// Index 0 is focused and the rotation started only when appsyList holds
						// at least one entry.
						if (service.indicatorViews.length > 0) {
							service.currentPage = 0;
							service.indicatorViews[service.currentPage].setImageResource(R.drawable.dot_focused);
							// 开启自动轮播
							service.timer = new Timer();
							// The first advance comes after 5 seconds, and later ones every 5
							// seconds.
							service.timer.schedule(new ServiceBannerTimerTask(this), 5000, 5000);
						}
					} else {
						AppUtils.showShortToastMsg(service, service.dataJson.optString("msg", service.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToastRes(service, R.string.load_failed);
				}
				break;
			case 131090:
				// Wraps to page 0 after the last page: with 3 pages, currentPage 2 gives (2 + 1) %
				// 3 = 0.
				service.adViewPager.setCurrentItem((service.currentPage + 1) % service.adPagerAdapter.getCount());
				break;
		}
	}

}
