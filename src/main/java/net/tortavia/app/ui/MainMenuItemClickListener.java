/*
 * Maps main menu rows by position to actions. Positions 0, 1, 2, 4 and 5 open activities, and
 * position 3 shares the app. Position 0 passes enterstate 0, position 2 passes the current user's
 * uid, and position 4 clears the red dot first. Any other position does nothing.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.tellatra.util.AppUtils;
import net.velsaro.app.common.ScreenshotUtils;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity owner;
	
	MainMenuItemClickListener(MainActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One intent is reused by every branch that opens an activity; the share branch builds its
		// own.
		Intent intent = new Intent();
		switch (position) {

		// 我的家庭
		case 0:
			intent.setClass(owner.appContext, MyFamilyActivity.class);
			intent.putExtra("enterstate", 0);
			owner.startActivity(intent);
			break;

		// 绑定设备
		case 1:
			intent.setClass(owner.appContext, BindDevice.class);
			owner.startActivity(intent);
			break;

		// 编辑资料
		case 2:
			intent.setClass(owner.appContext, EditMyProfile.class);
			intent.putExtra("userid", owner.user.getUid());
			owner.startActivity(intent);
			break;

		// 分享
		case 3:
			// A screenshot of the activity is written as a JPEG at quality 80 to a fixed file on
			// external storage, replacing any earlier copy there.
			Bitmap bitmap = ScreenshotUtils.takeScreenshot(owner);
			String shortImageFileName = Environment.getExternalStorageDirectory()
					+ "/tmp_yishihu_icon.jpg";
			File file = new File(shortImageFileName);
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				out.write(baos.toByteArray());
				out.close();
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The finally block closes the stream whenever it was opened, including when
				// compressing or writing threw.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e3) {
						e3.printStackTrace();
					}
				}
			}

			// The same download link is copied to the clipboard and also placed in the share
			// intent's EXTRA_TEXT.
			ClipboardManager cmb = (ClipboardManager) owner
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("http://www.app.example/down");

			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("image/*");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "念加");
			intentShare.putExtra(Intent.EXTRA_TEXT, "http://www.app.example/down");
			intentShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// createChooser shows a picker titled with the activity's title, so the user picks the
			// target app each time.
			owner.startActivity(Intent.createChooser(intentShare, owner.getTitle()));
			AppUtils.showLongToastText(owner.appContext, "内容已复制到剪贴板");

			break;

		// 系统消息
		case 4:
			// Clears the menu's unread marker before the system messages screen opens.
			owner.updateRedDot(false);

			intent.setClass(owner, SystemMessage.class);
			owner.startActivity(intent);
			break;

		// 关于
		case 5:
			intent.setClass(owner, About.class);
			owner.startActivity(intent);
			
			break;
		}
	}
}
