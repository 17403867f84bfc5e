/*
 * Drives the sports detail screen from UI-thread messages: what 100 and 101 show and hide the
 * loading indicator, and 102 carries the JSON result. For 102 the first sportsArr entry fills the
 * summary texts and, when quxian is 1, the curve chart, while the whole array becomes SportRecord
 * beans for the list adapter. Every message, including 100 and 101, first completes the
 * pull-to-refresh and stamps the update time.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tortavia.app.adapter.SportsItemAdapter;
import net.tortavia.app.ui.model.SportRecord;
import net.tellatra.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SportsResultHandler extends Handler {

	final HealthSports sports;

	SportsResultHandler(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		sports.pullRefreshView.onPullDownRefreshComplete();
		sports.pullRefreshView.onPullUpRefreshComplete();
		sports.pullRefreshView.setLastUpdatedLabel(sdf.format(new Date()));
		switch (msg.what) {
		case 100:
			sports.showLoading();
			break;
		case 101:
			sports.hideLoading();
			break;
		case 102:
			System.out.println(msg.obj + "运动进来102");
			if (msg.obj != null) {
				sports.resultJson = (JSONObject) msg.obj;
				sports.sportsArray = sports.resultJson
						.optJSONArray("sportsArr");
				if (sports.sportsArray != null && sports.sportsArray.length() > 0) {
					try {
						JSONObject data = sports.sportsArray.getJSONObject(0);
						sports.hasCurveData = data.optInt("quxian") == 1;
						if (!sports.hasCurveData) {
							sports.chartView.setVisibility(View.GONE);
						} else {
							sports.chartView.setVisibility(View.VISIBLE);
							String curve = data.optString("all_data");
							// The curve is used only when all_data has exactly 2880 characters,
							// two per byte; otherwise the chart stays visible but keeps its old
							// data.
							if (curve.length() == 1440 * 2) {
								byte[] cdata = new byte[1440];
								for (int i = 0; i < 1440; i++) {
									String x = curve.substring(i * 2, i * 2 + 2);
									// FF in either case becomes 0; any other pair is parsed as
									// hex, so "3A" gives 58.
									if (x.equals("FF") || x.equals("ff")) {
										cdata[i] = 0;
									} else {
										int tmp = Integer.parseInt(x, 16);
										cdata[i] = (byte) tmp;
									}
								}
								int codes[] = new int[720];
								int values[] = new int[720];
								// Each pair of bytes yields one point: the code is the first
								// byte's toUnsigned value shifted right by 6, and the value is
								// that value's low six bits times 256 plus the second byte's
								// toUnsigned value.
								for (int i = 0; i < 720; i++) {
									codes[i] = sports.toUnsigned(cdata[i * 2]) >> 6;
									values[i] = (sports.toUnsigned(cdata[i * 2]) & 0x3f)
											* 256
											+ sports.toUnsigned(cdata[i * 2 + 1]);
								}

								sports.curveChart.setDate(codes, values);
							}
						}

						sports.uploadTimeText.setText(new StringBuilder()
								.append(data.optString("uploadtime")).toString());
						sports.totalText
								.setText(new StringBuilder()
										.append(data.optInt("am_data")
												+ data.optInt("pm_data")).toString());
						sports.distanceText.setText(new StringBuilder().append(
								data.optString("distance")).toString());
						sports.kcalText.setText(new StringBuilder().append(
								data.optString("kcal")).toString());
						sports.targetText.setText("目标"
								+ data.optString("target"));
						sports.statusText.setText(new StringBuilder().append(
								data.optString("status")).toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}
					final SportRecord grb = new SportRecord();
					List sportsBeans = grb
							.fromJsonArray(sports.sportsArray);
					// The adapter is created once; later results only swap its beans and refresh
					// it.
					if (sports.sportsAdapter == null) {
						sports.sportsAdapter = new SportsItemAdapter(
								sports.netManager, sportsBeans, sports);
						sports.sportsListView.setVisibility(View.VISIBLE);
						sports.sportsListView.setAdapter(sports.sportsAdapter);
					} else {
						sports.sportsAdapter.setSportBeans(sportsBeans);
						sports.sportsAdapter.notifyDataSetChanged();
						sports.sportsListView.setVisibility(View.VISIBLE);
					}
					// Sums each row's height measured with unspecified specs, plus dividers
					// between rows, so the list is sized to show every row at once; e.g. three 100
					// px rows with a 2 px divider give 304.
					int totalHeight = 0;
					for (int i = 0; i < sports.sportsAdapter.getCount(); i++) {
						View vg = sports.sportsAdapter.getView(i, null,
								sports.sportsListView);
						vg.measure(0, 0);
						totalHeight += vg.getMeasuredHeight();
					}
					sports.sportsListView.getLayoutParams().height = totalHeight
							+ sports.sportsListView.getDividerHeight()
							* (sports.sportsAdapter.getCount() - 1);
					sports.sportsListView.getLayoutParams();
				} else {
					sports.sportsListView.setVisibility(View.GONE);
				}

			} else {
				AppUtils.showShortToastRes(sports,
						R.string.load_failed);
			}
			sports.pullRefreshView.onPullDownRefreshComplete();
			break;
		}

		super.handleMessage(msg);
	}

}
