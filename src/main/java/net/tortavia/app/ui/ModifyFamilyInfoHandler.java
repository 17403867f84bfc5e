/*
 * Handles messages for ModifyMyFamilyInfoActivity. One code passes member JSON to showMemberInfo.
 * what 2, the code ModifyFamilyInfoRunnable uses for its edit request, updates the stored user,
 * toasts the server message and closes the activity.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.velsaro.app.bean.User;

import org.json.JSONObject;

/**
	 * 处理消息
	 */
	class ModifyFamilyInfoHandler extends Handler {

		final ModifyMyFamilyInfoActivity owner;
		ModifyFamilyInfoHandler(ModifyMyFamilyInfoActivity _p){
			owner = _p;
		}

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 0x200012:
				owner.showMemberInfo((org.json.JSONObject) msg.obj);
				break;
			case 2:
				if (msg.obj != null) {
					JSONObject json = (JSONObject) msg.obj;
					if (json != null) {
						// The saved user starts from loadUserInfo and takes its edited fields from
						// owner.user, except the account, which comes from the app user id, and
						// the contact person, which comes from owner.placeholder; saveUser then
						// persists it.
						User user = owner.appContext.loadUserInfo();
						user.setName(owner.user.getName());
						user.setAccount(owner.appCtx.getUserId()+"");
						user.setBirth(owner.user.getBirth());
						user.setGender(owner.user.getGender());
						user.setHeight(owner.user.getHeight());
						user.setWeight(owner.user.getWeight());
						user.setMobile(owner.user.getMobile());
						user.setProvinceCode(owner.user.getProvinceCode());
						user.setCityCode(owner.user.getCityCode());
						user.setAreaCode(owner.user.getAreaCode());
						user.setJinContact_Person(owner.user.getJinContact_Person());
						user.setContact_Person(owner.placeholder);
						user.setLocation(owner.user.getLocation());
						
						owner.appContext.saveUser(user);
					}
					// The server's msg is toasted whatever it says, falling back to the
					// unknown-error text, and the activity closes.
					Toast.makeText(owner.appContext, json.optString("msg", "未知错误"),
							Toast.LENGTH_SHORT).show();
					owner.finish();
				} else {
					Toast.makeText(owner.appContext, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
