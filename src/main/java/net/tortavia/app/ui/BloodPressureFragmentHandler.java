/*
 * Renders one day's blood pressure reply on the fragment's thread after the loader posts it. The
 * first record fills the status, time, systolic, diastolic and pulse views. Its sms_tips rows
 * become appraisal lines, and its recommend_content rows become inflated image-and-text items
 * placed in the diet or sports container. The reply stays in pressureItem and pressureData, which
 * the loader reads to build its cache key. refresh_time feeds the last-updated label.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class BloodPressureFragmentHandler extends Handler {

	final BloodPressureFragment fragment;

	BloodPressureFragmentHandler(BloodPressureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				// The reply is stored before the type check, so the fragment holds the latest
				// reply even when that reply reports an error.
				fragment.pressureItem = ((JSONObject) msg.obj);
				if (fragment.pressureItem.optBoolean("type", false)) {
					fragment.pressureData = fragment.pressureItem
							.optJSONArray("jsonarray");
					JSONObject record = fragment.pressureData == null ? null : fragment.pressureData.optJSONObject(0);
					// With no record, the refresh is ended here and break leaves the switch before
					// any view changes, which skips the end-of-case completion call below.
					if (record == null) {
						fragment.refreshView.onPullDownRefreshComplete();
						break;
					}
					
					// 血压体征
					fragment.statusView
							.setText(record.optString("zhuangtai", "正常")
									.replace("\n", "").replace("\r",
											""));
					// Characters 11 to 16 of a yyyy-MM-dd HH:mm:ss time keep just HH:mm.
					fragment.timeView.setText(record
							.optString("bp_measuretime").substring(11, 16));
					fragment.sbpView
							.setText(record.optString("bp_sbp"));
					fragment.dbpView
							.setText(record.optString("bp_dbp"));
					fragment.heartRateView
							.setText(record.optString("bp_pulse"));
					
					// 血压评估
					fragment.appraisalContent.removeAllViews();
					
					// All three containers are cleared together, so a refresh replaces their items
					// instead of appending to them.
					fragment.dietContent.removeAllViews();
					fragment.sportsContent.removeAllViews();
					
					// This one layout params object is shared by every appraisal TextView added
					// below.
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					JSONArray smsTips = record.optJSONArray("sms_tips");
					for (int i = 0; i < smsTips.length(); i++) {
						JSONObject subrecord = smsTips.optJSONObject(i);
						
						// Only tipstype xueya and xinlv rows are shown, each with its own prefix;
						// rows of other types are skipped.
						if ("xueya".equals(subrecord.optString("tipstype"))) {
							TextView tv = new TextView(fragment.context);
							tv.setLayoutParams(lp);
							tv.setText("◆血压评估："+ subrecord.optJSONObject("sms_tips").optString("tips"));
							fragment.appraisalContent.addView(tv);
						} else if ("xinlv".equals(subrecord.optString("tipstype"))) {
							TextView tv = new TextView(fragment.context);
							tv.setLayoutParams(lp);
							tv.setText("◆心率评估："+ subrecord.optJSONObject("sms_tips").optString("tips"));
							fragment.appraisalContent.addView(tv);
						}
					}
					
					// 建议
					JSONArray contentArr = record.optJSONArray("recommend_content");
					for (int i = 0; i < contentArr.length(); i++) {
						JSONObject subrecord = contentArr.optJSONObject(i);
						// A new view is inflated for each row, so recommendView is left holding
						// the last one.
						fragment.recommendView = LayoutInflater.from(fragment.context).
								inflate(R.layout.iv_tv_content, null);
						
						ImageView iv = (ImageView) fragment.recommendView.findViewById(R.id.iv);
						TextView tv = (TextView) fragment.recommendView.findViewById(R.id.tv);
						
						String imgUrl = subrecord.optString("image");
						if (!StringUtils.isEmpty(imgUrl) && imgUrl.startsWith("http://")) 
							fragment.imageLoader.display(imgUrl, iv);						
						
						tv.setText(subrecord.optString("content"));
						
						// A type of 0, or a missing type, goes to diet and 1 goes to sports. A row
						// with any other type is inflated but never attached.
						if (subrecord.optInt("type", 0) == 0)
							fragment.dietContent.addView(fragment.recommendView);
						else if (subrecord.optInt("type", 0) == 1)
							fragment.sportsContent.addView(fragment.recommendView);
					}

					long current = new Date().getTime();
					// refresh_time is in seconds. Without it, the current time in seconds is used,
					// so the label shows now.
					fragment.timestamp = fragment.pressureItem.optLong("refresh_time", current / 1000);

					// The seconds are multiplied by 1000 back into milliseconds for Date.
					fragment.refreshView.setLastUpdatedLabel(fragment.timeFormat
							.format(new Date(fragment.timestamp * 1000)));
				} else {
					// A reply with type false shows its msg, or the unknown-error string when msg
					// is absent.
					AppUtils.showShortToastMsg(fragment.context, fragment.pressureItem.optString("msg",
							fragment.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
			}
			fragment.refreshView.onPullDownRefreshComplete();
			break;
		}
		super.handleMessage(msg);
	}
}
