/*
 * Handles the reply and delete links on comment rows. Both require a logged-in user; otherwise a
 * toast is shown and the login screen opens. Each action stores the target comment id in the
 * adapter's shared currentID, which CommentDeleteRunnable reads later on its thread.
 */
package net.velsaro.app.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.UserLogin;
import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class CommentReplyClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	CommentReplyClickListener(CommentListAdapter adapter) {
		this.adapter = adapter; // remember outer obj
	}

	@Override
	public void onClick(View v) {
		if (!adapter.app.isLoggedIn()) {
			AppUtils.showShortToastText(adapter.context,
					"登录后才能操作哦~");
			Intent intent = new Intent(adapter.context, UserLogin.class);
			adapter.context.startActivity(intent);
		} else {
			switch (v.getId()) {
			case R.id.comment_tv_replyto:
				// The reply view's tag must be the comment JSONObject; optInt yields 0 when "id"
				// is absent.
				JSONObject comment = (JSONObject) v.getTag();
				adapter.currentID = comment.optInt("id");
				adapter.edtInput.setHint("回复：" + comment.optString("mem_name"));
				adapter.commentDialog.show();
				adapter.edtInput.requestFocus();
				break;
			case R.id.comment_tv_delete:
				// Here the tag must be an Integer comment id; a null tag throws on unboxing.
				adapter.currentID = ((Integer) v.getTag()).intValue();
				new AlertDialog.Builder(adapter.context)
						.setTitle("确认删除？")
						.setMessage("确定删除该条评论？")
						.setPositiveButton(
								R.string.confirm,
								new CommentDeleteConfirmListener(this))
						.setNegativeButton(R.string.cancel, null).show();
				break;
			default:
				break;
			}
		}
	}

}
