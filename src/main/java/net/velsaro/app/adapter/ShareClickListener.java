/*
 * One object serves as three callbacks. The row click stores the row as the adapter's tweet and
 * shows a two-item dialog. The dialog click picks the share path. run downloads and scales the
 * picture for WeChat on its own thread and reads the same tweet field.
 */
package net.velsaro.app.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.InputStream;
import java.net.URL;

import net.tortavia.app.ui.PostMoment;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Tweet;

import org.json.JSONArray;

import yx.nianjia.com.cnn.R;

/**
 * Shares a PlazaListAdapter row: item 0 reposts it as a moment (PostMoment), item 1 sends its first
 * picture to WeChat, downloaded and shrunk to 150 px off the UI thread.
 */
class ShareClickListener implements View.OnClickListener, DialogInterface.OnClickListener, Runnable {
	final PlazaListAdapter adapter;
	private final int position;

	ShareClickListener(final PlazaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The shared tweet field is read later by both dialog branches and by run, so tapping
		// another row before then changes what gets shared.
		adapter.tweet = adapter.getItem(position);
		String[] items = new String[] { adapter.context.getString(R.string.share_to_miao_moment),
				adapter.context.getString(R.string.share_to_weichat) };
		new AlertDialog.Builder(adapter.context).setItems(items, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(adapter.context, PostMoment.class);
			intent.putExtra("isShare", true);
			intent.putExtra("tweet", Tweet.fromJSONObject(adapter.tweet));
			adapter.context.startActivity(intent);
		} else {
			JSONArray pics = adapter.tweet.optJSONArray("picArr");
			// Only posts with at least one picture can go to WeChat.
			if (pics == null || pics.length() < 1) {
				AppUtils.showShortToastMsg(adapter.context, "只能分享图片哦");
				return;
			}
			new Thread(this).start();
			AppUtils.showShortToastMsg(adapter.context, "正在下载图片，请稍后。");
		}
	}

	@Override
	public void run() {
		String url = adapter.tweet.optJSONArray("picArr").optJSONObject(0).optString("file_path");
		// The adapter's image cache is tried first, and only a cache miss downloads the file.
		Bitmap image = adapter.imgBmpManager.getCachedBitmap(url);
		try {
			if (image == null) {
				InputStream in = new URL(url).openStream();
				try {
					image = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any download or decode failure ends the share without a message.
		if (image == null)
			return;
		// Height is fitted first, then width. For example, 600x300 becomes 300x150, then 150x75,
		// so both sides end at 150 or less.
		if (image.getHeight() > 150)
			image = Bitmap.createScaledBitmap(image, 150 * image.getWidth() / image.getHeight(), 150, true);
		if (image.getWidth() > 150)
			image = Bitmap.createScaledBitmap(image, 150, 150 * image.getHeight() / image.getWidth(), true);
		WXImageObject picture = new WXImageObject(image);
		picture.imagePath = url;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = picture;
		// The thumbnail is made from the scaled image, not from the full download.
		msg.thumbData = AppUtils.bitmapToPngBytes(image, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = AppUtils.appendTimestamp("img");
		req.message = msg;
		req.scene = 1;
		adapter.api.sendReq(req);
	}
}
