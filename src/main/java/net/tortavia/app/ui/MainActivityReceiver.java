/*
 * Broadcast receiver on the main screen that switches on the int extra "action". 131080 reloads
 * the stored user into the shared user field and redisplays the avatar. 131094 and 131093 show
 * failure and success notices for a photo upload.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velsaro.app.common.StringUtils;

/**
 * 更新用户信息
 */
class MainActivityReceiver extends BroadcastReceiver {
	final MainActivity owner;
	
	MainActivityReceiver(MainActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		switch (action) {
		// 赋值后台的用户信息给内存
		case 131080:

			owner.user = owner.appContext.loadUserInfo();
			String face = owner.user.getFace();
			// An empty face value leaves the current avatar image in place.
			if (!StringUtils.isEmpty(face)) {
				owner.avatarLoader.display(face, owner.headView);
			}

			break;

		case 131094:
			owner.showNotice("上传失败", "上传照片失败");
			break;

		case 131093:
			owner.showNotice("上传成功", "上传照片成功");
			break;
		}
	}
}
