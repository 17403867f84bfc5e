/*
 * Applies load results to PersonalHomepage on the handler's thread: 131073 builds a new
 * TopicListAdapter from the user JSON and refreshes the header, while 131107 appends the page's
 * artArr to the existing adapter. Both codes keep the latest response in userInfo, show a toast on
 * a null result or a false type flag, and end the matching pull animation in every case.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class PersonalHomepageHandler extends Handler {

	final PersonalHomepage homepage;

	PersonalHomepageHandler(PersonalHomepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// first page loaded
			case 131073:
				if (message.obj != null) {
					// userInfo is overwritten even when type is false, so it then holds the error
					// response.
					homepage.userInfo = (JSONObject) message.obj;
					if ((homepage.userInfo.optBoolean("type", false))) {
						homepage.topicAdapter = new TopicListAdapter(homepage, homepage.userInfo);
						homepage.updateHeader();
					} else {
						AppUtils.showShortToastText(homepage, homepage.userInfo.optString("msg",
								homepage.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToast(homepage, R.string.load_failed);
				}
				homepage.refreshListView.onPullDownRefreshComplete();
				break;
			// next page loaded
			case 131107:
				if (message.obj != null) {
					homepage.userInfo = (JSONObject) message.obj;
					if ((homepage.userInfo.optBoolean("type", false))) {

						// Requires the topicAdapter built by an earlier first-page load.
						homepage.topicAdapter.addData(homepage.userInfo.optJSONArray("artArr"));
						homepage.topicAdapter.notifyDataSetChanged();
						// e.g. pagesize 4 on page 2 keeps pull-up on, page 4 turns it off; with no
						// pagesize the default equals pageNum, so it is turned off.
						if (homepage.userInfo.optInt("pagesize", homepage.pageNum) > homepage.pageNum) {
							homepage.refreshListView.setPullLoadEnabled(true);
						} else {
							homepage.refreshListView.setPullLoadEnabled(false);
						}
					} else {
						AppUtils.showShortToastText(homepage, homepage.userInfo.optString("msg",
								homepage.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToast(homepage, R.string.load_failed);
				}
				homepage.refreshListView.onPullUpRefreshComplete();
				break;
			default:
				break;
		}
	}
}
