/*
 * Applies the results of history and record loads to the activity. Every message first ends the
 * refreshList pull-down and pull-up states and sets its label to the current time in MM-dd HH:mm
 * form. Code 100 shows the empty state. Code 102 parses jsonarray into historyRecords, fills the
 * date views from the last and first entries, and attaches a new history adapter. Code 101 parses
 * listArry into records, creates or refreshes recordAdapter, and sets recordListView to a height
 * that fits every row.
 */
package net.velsaro.app.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tortavia.app.adapter.XueyaHistoryItemAdapter;
import net.tortavia.app.adapter.XueyaItemAdapter;
import net.tortavia.app.ui.model.BloodPressureRecord;
import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 历史记录加载处理
 * 
 */
class HistoryLoadHandler extends Handler {
	final HealthXueyaActivity activity;

	HistoryLoadHandler(final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}

	/**
	 *  处理加载结果
	 */
	@SuppressLint("SimpleDateFormat")
	public void handleMessage(Message message) {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"MM-dd HH:mm");

		this.activity.refreshList.onPullDownRefreshComplete();
		this.activity.refreshList.onPullUpRefreshComplete();
		this.activity.refreshList.setLastUpdatedLabel(localSimpleDateFormat
				.format(new Date()));

		switch (message.what) {
		case 100:
			this.activity.showNoData();
			break;

		case 102:
			SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
					"MM-dd HH:mm");
			this.activity.historyRefreshList.onPullDownRefreshComplete();
			this.activity.historyRefreshList.onPullUpRefreshComplete();
			this.activity.historyRefreshList
					.setLastUpdatedLabel(localSimpleDateFormat2
							.format(new Date()));

			if (message.obj != null) {
				// Clearing hasDateRange makes ViewHistoryClickListener send the loaded array
				// instead of the chosen date texts.
				this.activity.hasDateRange = false;
				JSONObject localJSONObject2 = (JSONObject) message.obj;
				this.activity.historyArray = localJSONObject2
						.optJSONArray("jsonarray");
				BloodPressureRecord localBloodPressure3 = new BloodPressureRecord();
				this.activity.historyRecords = localBloodPressure3
						.parseHistory(this.activity.historyArray);

				// A null or empty parse result leaves the history list and the date views as they
				// were.
				if ((this.activity.historyRecords != null)
						&& (this.activity.historyRecords.size() > 0)) {
					XueyaHistoryItemAdapter xueyaHistoryItemAdapter = new XueyaHistoryItemAdapter(
							this.activity.baseContext,
							this.activity.historyRecords);
					// The last record fills the start date and the first record fills the end
					// date. substring(0, 10) throws StringIndexOutOfBoundsException if a measure
					// time is shorter than 10 characters.
					this.activity.startDateView
							.setText(((BloodPressureRecord) this.activity.historyRecords
									.get(-1 + this.activity.historyRecords
											.size())).getMeasureTime().substring(0, 10));
					this.activity.endDateView
							.setText(((BloodPressureRecord) this.activity.historyRecords
									.get(0)).getMeasureTime().substring(0, 10));
					this.activity.historyListView.setVisibility(View.VISIBLE);
					this.activity.historyListView
							.setAdapter(xueyaHistoryItemAdapter);
					xueyaHistoryItemAdapter.notifyDataSetChanged();
				}
			} else {
				AppUtils.showShortToastRes(this.activity, R.string.load_failed);
			}

			this.activity.historyRefreshList.onPullDownRefreshComplete();
		break;

		case 101:
			if (message.obj != null) {
				this.activity.responseJson = (JSONObject) message.obj;
				this.activity.listArray = this.activity.responseJson
						.optJSONArray("listArry");

				System.out
						.println(this.activity.listArray.length()
								+ ">>familyArray.length()");
				if (this.activity.listArray.length() > 0) {
					BloodPressureRecord localBloodPressure1 = new BloodPressureRecord();
					List localList = localBloodPressure1
							.parseRecords(this.activity.listArray);
					if ((localList != null) && (localList.size() > 0)) {
						// The adapter is created once; later loads only swap its data and notify
						// it.
						if (this.activity.recordAdapter == null) {
							this.activity.recordAdapter = new XueyaItemAdapter(
									this.activity.baseContext, localList,
									this.activity);
							this.activity.recordListView
									.setVisibility(View.VISIBLE);
							this.activity.recordListView
									.setAdapter(this.activity.recordAdapter);
						} else {
							this.activity.recordAdapter.setBloodbeans(localList);
							this.activity.recordAdapter.notifyDataSetChanged();
						}
						// 累加各条目高度，使列表完整显示
						int i = 0;
						for (int j = 0; j < this.activity.recordAdapter
								.getCount(); j++) {
							View localView = this.activity.recordAdapter
									.getView(j, null,
											this.activity.recordListView);
							localView.measure(0, 0);
							i += localView.getMeasuredHeight();
						}
						ViewGroup.LayoutParams localLayoutParams = this.activity.recordListView
								.getLayoutParams();
						localLayoutParams.height = (i + this.activity.recordListView
								.getDividerHeight()
								* (-1 + this.activity.recordAdapter.getCount()));
                        localLayoutParams = this.activity.recordListView
                                .getLayoutParams();
					}
				} else {
					// An empty listArry shows the empty state and hides the record list.
					this.activity.showNoData();
					this.activity.recordListView
							.setVisibility(View.GONE);
				}
			} else {
				AppUtils.showShortToastRes(this.activity, R.string.load_failed);
			}
			this.activity.refreshList.onPullDownRefreshComplete();
			break;
		}
		// After the cases above, the message is passed on to Handler's default handling.
		super.handleMessage(message);
	}
}
