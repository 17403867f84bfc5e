/*
 * Routes taps on MySterFragment views by view id. The three join views open MiaoquanQuanziActivity
 * when logged in, and otherwise show a toast and open UserLogin. The notification, topic and login
 * views each open their own screen.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.MessageOfMiaoQuan;
import net.tortavia.app.ui.MiaoquanQuanziActivity;
import net.tortavia.app.ui.MyPost;
import net.tortavia.app.ui.UserLogin;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class MySterClickListener implements View.OnClickListener {
	final MySterFragment fragment;
	MySterClickListener(MySterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ster_ll_welcome:
		case R.id.ster_iv_join:
		case R.id.ster_tv_join:
			if(fragment.session.isLoggedIn()){
				Intent l=new Intent(fragment.activity,MiaoquanQuanziActivity.class);
				fragment.startActivity(l);
			}else{
				AppUtils.showShortToastText(fragment.activity, "登录后才能操作哦~");
				Intent l=new Intent(fragment.getActivity(),UserLogin.class);
				fragment.startActivity(l);
			}
			break;
		// The Intent l declared in this case stays in scope for the cases below, which assign it
		// rather than redeclare it.
		case R.id.ster_ll_notification:
			//消息提醒
			Intent l=new Intent(fragment.getActivity(),MessageOfMiaoQuan.class);
			// Request code 5 tags this screen's result when it reaches the fragment's
			// onActivityResult.
			fragment.startActivityForResult(l,5);
			break;
		case R.id.ster_ll_topic:
			//我的话题
			l=new Intent(fragment.getActivity(),MyPost.class);
			fragment.startActivity(l);
			break;
		case R.id.ster_btn_login:
			//登录
			l=new Intent(fragment.getActivity(),UserLogin.class);
			fragment.startActivity(l);
			break;
		}
	}
}
