/*
 * Builds a multi-image share intent aimed at WeChat's Moments screen and starts it. Each post
 * picture is fetched as a local file through the image loader first. A failure sends -1 to the
 * details handler for a toast.
 */
package net.tortavia.app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONArray;

class ShareMomentTask implements Runnable {
	final ShareClickListener owner;

	ShareMomentTask(ShareClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		final Intent intent = new Intent();
		ArrayList<Uri> uris = new ArrayList<Uri>();
		JSONArray array = owner.details.detail.optJSONArray("picArr");
		intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));// 可以得到朋友圈的包名和到朋友圈的类名
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		try {
			for(int i=0; i<array.length(); i++){
				// Asks for the large version; e.g. a path containing _100. becomes one containing
				// _550..
				String s = array.optJSONObject(i).optString("file_path").replace("_100.", "_550.");
				uris.add(Uri.fromFile(owner.details.imageLoader.getImageFile(s, owner.details)));
			}
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			owner.details.startActivity(intent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			owner.details.handler.sendEmptyMessage(-1);
		}
	}

}
