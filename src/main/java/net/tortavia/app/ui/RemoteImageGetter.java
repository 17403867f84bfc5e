/*
 * Html.ImageGetter that downloads each image source URL and returns it as a Drawable; any failure,
 * including a malformed URL or undecodable data, returns null. The download runs on whatever
 * thread calls getDrawable.
 */
package net.tortavia.app.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

class RemoteImageGetter implements Html.ImageGetter {

	final PrivatecustomDetail detail;

	RemoteImageGetter(PrivatecustomDetail context) {
		this.detail = context;
	}

	public Drawable getDrawable(String source) {
		Drawable drawable;
		URL url;
		try {
			url = new URL(source);
			InputStream is = (InputStream) url.getContent();
			drawable = Drawable.createFromStream(is, "src"); // 获取网路图片
			// Without bounds the drawable has zero size and takes no space in the rendered text.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			is.close();
		} catch (Exception e) {
			System.out.println("获取失败");
			drawable = null;
		}
		return drawable;
	}
}
