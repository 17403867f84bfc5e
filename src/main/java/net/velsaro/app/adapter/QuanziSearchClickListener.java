/*
 * Handles the add button of a QuanziSearchAdapter row. A user who is not logged in gets a toast
 * and the UserLogin screen. A logged-in user starts a QuanziSearchTask for the row's JSON item and
 * view holder, and that task sends the add request and updates the row.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.UserLogin;
import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class QuanziSearchClickListener implements View.OnClickListener {
	final QuanziSearchAdapter adapter;
	private final JSONObject item;
	private final QuanziSearchViewHolder holder;

	QuanziSearchClickListener(final QuanziSearchAdapter adapter,
			final JSONObject item, final QuanziSearchViewHolder holder) {
		this.holder = holder;
		this.item = item;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		if (!adapter.mApp.isLoggedIn()) {
			AppUtils.showShortToastText(adapter.mContext, "登录后才能操作哦~");
			Intent intent = new Intent(adapter.mContext, UserLogin.class);
			adapter.mContext.startActivity(intent);
		} else {
			// A new task is made for each tap, because an AsyncTask instance can be executed only
			// once.
			new QuanziSearchTask(this, item, holder)
					.execute(new Integer[] { 0 });
		}
	}
}
