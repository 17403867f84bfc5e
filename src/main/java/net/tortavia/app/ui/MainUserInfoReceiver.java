/*
 * Reloads the stored user into the main screen's user field on every broadcast it receives,
 * without checking an action extra. It shows the account name and, when the face value is
 * non-empty, loads the avatar into headView.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velsaro.app.common.StringUtils;

/**
 * 我的主界面，用户信息广播
 */
class MainUserInfoReceiver extends BroadcastReceiver {
	final MainActivity owner;
	
	MainUserInfoReceiver(MainActivity owner) {
		super();
		this.owner = owner;
	}
	
	/**
	 * 更新用户主界面
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.user = owner.appContext.loadUserInfo();
		owner.nameView.setText(owner.user.getAccount());

		String str = owner.user.getFace();
		if (!StringUtils.isEmpty(str))
			owner.avatarLoader.display(str, owner.headView);
	}
}
