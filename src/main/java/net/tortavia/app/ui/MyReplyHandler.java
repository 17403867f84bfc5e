/*
 * Applies the results posted by MyReply's load tasks to the MyReply screen on the handler's
 * thread: 131073 builds a fresh TopicListAdapter from the JSON and binds the list, and 131107
 * appends the next page's artArr to the existing adapter. A null obj or a false type flag shows a
 * toast instead, and each branch ends its matching pull animation so the list does not stay in the
 * refreshing state.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class MyReplyHandler extends Handler {
	final MyReply reply;

	MyReplyHandler(MyReply reply) {
		this.reply = reply;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// first page loaded
			case 131073:
				if (message.obj != null) {
					reply.listJson = (JSONObject) message.obj;
					// A missing or non-boolean type counts as failure; the server's msg, or the
					// generic error string, is shown.
					if ((reply.listJson.optBoolean("type", false))) {
						reply.adapter = new TopicListAdapter(reply, reply.listJson);
						reply.bindList();
					} else {
						AppUtils.showShortToastText(reply, reply.listJson.optString("msg",
								reply.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToast(reply, R.string.load_failed);
				}
				reply.refreshListView.onPullDownRefreshComplete();
				break;
			// next page loaded
			case 131107:
				if (message.obj != null) {
					reply.listJson = (JSONObject) message.obj;
					if ((reply.listJson.optBoolean("type", false))) {

						// Requires the adapter created by an earlier first-page load.
						reply.adapter.addData(reply.listJson.optJSONArray("artArr"));
						reply.adapter.notifyDataSetChanged();
						// e.g. pagesize 5 on page 3 keeps pull-up loading on, while page 5 turns
						// it off; with no pagesize the default equals currentPage, so loading is
						// turned off.
						if (reply.listJson.optInt("pagesize", reply.currentPage) > reply.currentPage) {
							reply.refreshListView.setPullLoadEnabled(true);
						} else {
							reply.refreshListView.setPullLoadEnabled(false);
						}
					} else {
						AppUtils.showShortToastText(reply, reply.listJson.optString("msg",
								reply.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToast(reply, R.string.load_failed);
				}
				reply.refreshListView.onPullUpRefreshComplete();
				break;
			default:
				break;
		}
	}
}
