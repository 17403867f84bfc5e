/*
 * Click handler for HappyBean's menu entries, where each view's tag is a JSONObject whose "type"
 * selects the action. Types 2, 3, 5 and 6 open PostMoment, HotEvents, CareTarento and
 * EditMyProfile. Type 4 saves a screenshot to external storage, copies a download link to the
 * clipboard and opens a share chooser. Any other type, or a tag without "type", does nothing.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;
import net.velsaro.app.common.ScreenshotUtils;

class MenuClickListener implements View.OnClickListener {
	final HappyBean activity;

	MenuClickListener(HappyBean bean) {
		this.activity = bean;
	}

	public void onClick(View view) {
		// The tag must be a JSONObject, or this cast fails.
		switch (((JSONObject) view.getTag()).optInt("type", 0)) {
		case 2:
			Intent i1 = new Intent(this.activity,
					PostMoment.class);
			// PostMoment receives a fixed "fsname" and "fsid" pair, with isShare set to false.
			i1.putExtra("isShare", false);
			i1.putExtra("fsname", "新鲜事");
			i1.putExtra("fsid", 419);
			this.activity.startActivity(i1);
			break;
		case 3:
			Intent i2 = new Intent(this.activity, HotEvents.class);
			this.activity.startActivity(i2);
			break;
		case 4:

			// The capture is compressed to JPEG at quality 80 into a memory buffer and then
			// written out, replacing any earlier file at that path.
			Bitmap b2 = ScreenshotUtils.takeScreenshot(this.activity); // 获取屏幕截图
			String path = (Environment.getExternalStorageDirectory() + "/miaomore.jpg");
			File f = new File(path);
			// 存储图片到sdcard
			try {
				FileOutputStream fos = new FileOutputStream(f);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				b2.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				fos.write(baos.toByteArray());
				fos.close();
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String text = "http://download.example/update/android/app.apk";
			ClipboardManager clipboard = (ClipboardManager) this.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);

			// 分享到第三方
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/*"); // 图片分享
			i.putExtra(Intent.EXTRA_SUBJECT, "示例应用");
			i.putExtra(Intent.EXTRA_TEXT,
					"http://download.example/update/android/app.apk");
			// NEW_TASK is set on the share intent itself, and the chooser uses the activity title
			// as its heading.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.startActivity(Intent.createChooser(i, activity.getTitle()));
			AppUtils.showLongToastText(this.activity, "内容已复制到剪贴板");
			break;
		case 5:
			Intent i4 = new Intent(this.activity, CareTarento.class);
			this.activity.startActivity(i4);
			break;
		case 6:
			Intent i5 = new Intent(this.activity, EditMyProfile.class);
			this.activity.startActivity(i5);
			break;
		default:
			break;

		}
	}
}
