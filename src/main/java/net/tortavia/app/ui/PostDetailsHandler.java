/*
 * Turns the replies of the post-details background tasks into screen updates, keyed by message
 * code. Full loads (131073) replace detail and build a new CommentListAdapter, while page loads
 * (131107) append comments to that adapter, so a full load must come first. Action replies carry a
 * Result; most successes reset page to 1 and reload, and several broadcast a MOMENT intent for
 * other screens. Each branch turns a null obj, left by a failed request, into a toast.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.CommentListAdapter;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class PostDetailsHandler extends Handler {
	final PostDetails details;

	PostDetailsHandler(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// Sent by ShareMomentTask when the pictures could not be gathered.
		case -1:
			AppUtils.showShortToast(details, R.string.msg_load_image_fail);
			break;
		case 131073:
			if(msg.obj != null){
				details.detail = (JSONObject) msg.obj;
				// "type" true marks a successful reply; otherwise the server's "msg", or a generic
				// error, is shown.
				if(details.detail.optBoolean("type", false)){
					details.adapter = new CommentListAdapter(details, details.detail);
					details.showDetail();
				}else
					AppUtils.showShortToastText(details, details.detail.optString("msg",  
							details.getString(R.string.unknow_error)));
			}else
				AppUtils.showShortToast(details, R.string.load_failed);
			// Ends the pull-down spinner in every case, including failures.
			details.pullList.onPullDownRefreshComplete();
			break;
		// Delete reply: on success it broadcasts action 131082 with the author id and circle id,
		// then closes the screen.
		case 131082:
			if(msg.obj != null){
				Result res = (Result) msg.obj;
				if(res.OK()){
					Intent intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.MOMENT");
					intent.putExtra("action", 131082);
					intent.putExtra("userID", details.detail.optInt("mem_userid"));
					intent.putExtra("fsID", details.detail.optInt("fs_id"));
					details.sendBroadcast(intent);
					details.finish();
				}
				// The server message is shown on success and on failure alike.
				AppUtils.showShortToastText(details, res.getMessage());
			}else
				AppUtils.showShortToast(details, R.string.unknow_error);
			break;
			
		// Comment reply from SendCommentTask.
		case 131083:
			if(msg.obj != null){
				Result res = (Result) msg.obj;
				if(res.OK()){
					details.page = 1;
					details.loadDetail(true, 131073);
						// Moves focus to the send button and hides the keyboard before the comment
						// dialog is dismissed.
						details.commentInput.clearFocus();
						details.sendButton.requestFocus();
						InputMethodManager imm = (InputMethodManager) 
								details.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(details.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				details.commentDialog.dismiss();
				}
				AppUtils.showShortToastText(details, res.getMessage());
			}else
				AppUtils.showShortToast(details, R.string.unknow_error);
			// Restores the send button that SendCommentListener disabled, whatever the outcome.
			details.sendButton.setText("发送");
			details.sendButton.setClickable(true);
			break;
		// Like reply: a success reloads page 1 to show the updated post.
		case 131084:
			if(msg.obj != null){
				Result res = (Result) msg.obj;
				if(res.OK()){
					details.page = 1;
					details.loadDetail(true, 131073);
				}
				AppUtils.showShortToastText(details, res.getMessage());
			}else
				AppUtils.showShortToast(details, R.string.unknow_error);
			break;
		// Next-page reply: detail is overwritten with this page's JSON, and its comArr is appended
		// to the adapter built by 131073.
		case 131107:
			if(msg.obj != null){
				details.detail = (JSONObject) msg.obj;
				if(details.detail.optBoolean("type", false)){
					details.adapter.addData(details.detail.optJSONArray("comArr"));
					details.adapter.notifyDataSetChanged();
					// Pull-up stays enabled only while more pages exist; e.g. pagesize 3 with page
					// 2 enables it, and page 3 disables it. A missing pagesize defaults to page,
					// which disables it.
					if(details.detail.optInt("pagesize", details.page) > details.page)
						details.pullList.setPullLoadEnabled(true);
					else
						details.pullList.setPullLoadEnabled(false);
				}else
					AppUtils.showShortToastText(details, details.detail.optString("msg",  
							details.getString(R.string.unknow_error)));
			}else
				AppUtils.showShortToast(details, R.string.load_failed);
			details.pullList.onPullUpRefreshComplete();
			break;
		// Essence reply; like 131088, a success reloads and broadcasts the same 131082 MOMENT
		// action used for delete.
		case 131087:
			if(msg.obj != null){
				Result res = (Result) msg.obj;
				if(res.OK()){
					details.page = 1;
					details.loadDetail(true, 131073);
					Intent intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.MOMENT");
					intent.putExtra("action", 131082);
					intent.putExtra("userID", details.detail.optInt("mem_userid"));
					intent.putExtra("fsID", details.detail.optInt("fs_id"));
					details.sendBroadcast(intent);
				}
				AppUtils.showShortToastText(details, res.getMessage());
			}else
				AppUtils.showShortToast(details, R.string.unknow_error);
			// Re-enabled whatever the outcome.
			details.essenceButton.setClickable(true);
			break;
		// Set-top reply; it mirrors the essence branch but unlocks the top button instead.
		case 131088:
			if(msg.obj != null){
				Result res = (Result) msg.obj;
				if(res.OK()){
					details.page = 1;
					details.loadDetail(true, 131073);
					Intent intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.MOMENT");
					intent.putExtra("action", 131082);
					intent.putExtra("userID", details.detail.optInt("mem_userid"));
					intent.putExtra("fsID", details.detail.optInt("fs_id"));
					details.sendBroadcast(intent);
				}
				AppUtils.showShortToastText(details, res.getMessage());
			}else
				AppUtils.showShortToast(details, R.string.unknow_error);
			details.topButton.setClickable(true);
			break;
		// Report reply; a comment report leaves the shown list as it is.
		case 131116:
			if(msg.obj != null){
				Result res = (Result) msg.obj;
				if(res.OK()){
					// only a reported article reloads the details
					if(details.reportType == 0){
						details.page = 1;
						details.loadDetail(true, 131073);
					}
				}
				AppUtils.showShortToastText(details, res.getMessage());
			}else
				AppUtils.showShortToast(details, R.string.unknow_error);
			break;
		}
	}
}
