/*
 * Handles the share dialog on the details screen. Choice 0 opens PostMoment as a share of the
 * current tweet, and choice 1 starts ShareImageTask on a background thread to send the tweet's
 * first picture.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Tweet;

import org.json.JSONArray;

class DetailsShareListener implements DialogInterface.OnClickListener {
	final SmallTaklDetails details;

	DetailsShareListener(final SmallTaklDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			Intent it = new Intent(details, PostMoment.class);
			it.putExtra("isShare", true);
			it.putExtra("tweet", Tweet.fromJSONObject(details.tweetJson));
			details.startActivity(it);
		}
			break;
		case 1: {
			// Sharing as an image needs a non-empty picArr, so a null tweet or a missing or empty
			// array only shows a toast.
			JSONArray pics = details.tweetJson != null && details.tweetJson.has("picArr") ? details.tweetJson
					.optJSONArray("picArr") : null;
			if (pics == null || pics.length() < 1) {
				AppUtils.showShortToastMsg(details, "只能分享图片哦");
			} else {
				new Thread(new ShareImageTask(DetailsShareListener.this))
						.start();

				// The toast appears right after the thread starts, because the download and send
				// run asynchronously.
				AppUtils.showShortToastMsg(details, "正在下载图片，请稍后。");
			}
		}
			break;
		}
	}

}
