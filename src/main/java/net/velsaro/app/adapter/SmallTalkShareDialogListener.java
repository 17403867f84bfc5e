/*
 * Acts on the item chosen in the share dialog that SmallTalkShareListener builds. Item 0 opens
 * PostMoment in share mode, with the current tweet converted by Tweet.fromJSONObject. Item 1
 * stores the tweet's picArr in this listener and starts SmallTalkShareRunnable, which reads it
 * from here.
 */
package net.velsaro.app.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import net.tortavia.app.ui.PostMoment;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Tweet;

import org.json.JSONArray;

class SmallTalkShareDialogListener implements DialogInterface.OnClickListener {
	JSONArray picArr;
	final SmallTalkShareListener parent;

	SmallTalkShareDialogListener(final SmallTalkShareListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(parent.adapter.context, PostMoment.class);
			intent.putExtra("isShare", true);
			intent.putExtra("tweet",
					Tweet.fromJSONObject(parent.adapter.tweet));
			parent.adapter.context.startActivity(intent);
			break;
		case 1:
			picArr = parent.adapter.tweet.optJSONArray("picArr");
			// Item 1 needs at least one picture; without one a toast appears and no thread starts.
			if (picArr == null || picArr.length() < 1) {
				AppUtils.showShortToastMsg(parent.adapter.context, "只能分享图片哦");
				return;
			}
			new Thread(new SmallTalkShareRunnable(this)).start();
			AppUtils.showShortToastMsg(parent.adapter.context, "正在下载图片，请稍后。");
			break;
		default:
			break;
		}
	}
}
