/*
 * Submits edited profile data in the background and applies the outcome on the main thread.
 * onPreExecute shows a cancellable progress dialog tied to this task, and doInBackground sends the
 * first User through ApiClient.updateMemberInfo. On success, onPostExecute may copy the edits into
 * the cached user, then broadcasts a profile action and closes the page. The dialog is dismissed
 * and any server message is shown whether or not the submit succeeded.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;
import net.velsaro.app.bean.User;

public class SubmitProfileTask extends AsyncTask<User, Integer, Result> {
	final EditMyProfile profilePage;

	public SubmitProfileTask(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	protected Result uploadProfile(User... params) {
		Result res = null;
		try {
			// Only params[0] is used, so the task must run with at least one User; any exception
			// yields a null result.
			User user = params[0];
			res = ApiClient.updateMemberInfo(profilePage.appContext, user, profilePage.fsName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	protected void applySubmitResult(Result result) {
		if (result != null && result.OK()) {
			// Only when the page's userId is 0 are the edited fields copied into cachedUser and
			// saved through appContext.
			if (profilePage.userId == 0) {
				profilePage.cachedUser.setName(profilePage.user.getName());
				profilePage.cachedUser.setBirth(profilePage.user.getBirth());
				profilePage.cachedUser.setGender(profilePage.user.getGender());
				profilePage.cachedUser.setHeight(profilePage.user.getHeight());
				profilePage.cachedUser.setWeight(profilePage.user.getWeight());
				profilePage.cachedUser.setMobile(profilePage.user.getMobile());
				profilePage.cachedUser.setAge(profilePage.user.getAge());
				profilePage.cachedUser.setProvinceCode(profilePage.user.getProvinceCode());
				profilePage.cachedUser.setCityCode(profilePage.user.getCityCode());
				profilePage.cachedUser.setAreaCode(profilePage.user.getAreaCode());
				profilePage.cachedUser.setPwd(profilePage.user.getPwd());
				profilePage.cachedUser.setJinContact_Person(profilePage.user.getJinContact_Person());
				profilePage.cachedUser.setContact_Person(profilePage.user.getContact_Person());
				profilePage.appContext.saveUser(profilePage.cachedUser);
			}
			Intent intent = new Intent();
			// The broadcast carries "action" 131079 and is sent before the page finishes.
			intent.setAction("yx.nianjia.com.cn.PROFILE");
			intent.putExtra("action", 131079);
			profilePage.sendBroadcast(intent);
			profilePage.finish();
		}
		if (profilePage.progressDialog.isShowing()) {
			profilePage.progressDialog.dismiss();
		}
		if (result != null) {
			AppUtils.showShortToastMsg(profilePage, result.getMessage());
		}
		// This calls AsyncTask's onPostExecute directly, because this method itself runs from the
		// override below.
		super.onPostExecute(result);
	}
	
	@Override
	protected Result doInBackground(User... params) {
		return uploadProfile(params);
	}
	
	@Override
	protected void onPostExecute(Result result) {
		applySubmitResult(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		profilePage.progressDialog = ProgressDialog.show(profilePage, null, "提交中", true, true, new SubmitProfileCancelListener(this));
		profilePage.progressDialog.setCanceledOnTouchOutside(false);
	}
	
}
