/*
 * Hosts the SOS tab page. It shows the user's name and avatar from IndexActivity.userInfo, adds
 * one SosHealthPosition fragment under the tag "sos_health" unless the FragmentManager already
 * holds one, and passes tab changes to SosTabCheckListener. showFragment and hideFragment are
 * public toggles on the shared fragmentManager. As a DataCallback, onComplete switches to the
 * first tab and hands a SosRecord to the health fragment. enterState is static, so it is shared by
 * every instance; it is read from the launching intent and reset to 0 in onDestroy.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.tortavia.app.listener.DataCallback;
import net.tortavia.app.fragment.SosDistoryRecordActivity;
import net.tortavia.app.fragment.SosHealthPosition;
import net.tortavia.app.ui.model.SosRecord;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

/**
 * SOS管理tab页
 */
public class SosManageCheckActivity extends BaseFragmentActivity implements
		DataCallback{
	// 进入状态
		public static int enterState = 0;
		/**
		 * tab
		 */
		private RadioGroup tabGroup;
		// Fragment对象
		public SosHealthPosition healthFragment;
		/**
		 * Public so that other classes can reach it; it is not assigned in this class.
		 */
		public SosDistoryRecordActivity recordFragment;

		private Intent intent;

		/**
		 * Set in initView; showFragment and hideFragment use it, so they must not be called before
		 * onCreate has run.
		 */
		public FragmentManager fragmentManager;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.sosshowtab);

			initView();

		}
		/*顶部显示名字，头像*/
		private void initView() {
			// Name and avatar are filled only when IndexActivity.userInfo exists, and each one
			// only when its value is non-null.
			tabGroup = (RadioGroup) findViewById(R.id.sos_radiogroup);
					
			if(IndexActivity.userInfo!=null){
				String headpic = (String) IndexActivity.userInfo.get("key_headpic");
				String name =(String) IndexActivity.userInfo.get("key_name");
				if(name!=null)
				((TextView)findViewById(R.id.tvMyname)).setText(name+"的SOS");
				if(headpic != null){
					ImageView iv  = (ImageView)findViewById(R.id.iv_headpic);
					// A new loader is made on each call, with the user drawable as its
					// placeholder.
					ImageLoader avatarLoader = new ImageLoader(BitmapFactory
							.decodeResource(getResources(), R.drawable.user));
					avatarLoader.display(headpic, iv);
				};
			}
			
			// fragment管理器
			intent = this.getIntent();
			// Defaults to 0 when the launching intent has no "enter_state" extra.
			enterState = intent.getIntExtra("enter_state", 0);
			fragmentManager = this.getSupportFragmentManager();
			
			// 添加fragment
			healthFragment = (SosHealthPosition) fragmentManager.findFragmentByTag("sos_health");
			// Looking the fragment up by tag first keeps a recreated activity from adding a second
			// copy.
			if (healthFragment == null) {
			healthFragment = new SosHealthPosition();
			FragmentTransaction transaction = fragmentManager.beginTransaction().add(
					R.id.sos_fragment, healthFragment, "sos_health");
			transaction.commit();
			}

			tabGroup.setOnCheckedChangeListener(new SosTabCheckListener(this));
		}
		

		/**
		 * 显示fragment
		 * 
		 * @param fragment
		 */
		public void showFragment(Fragment fragment) {
			// A null fragment is ignored; otherwise a show transaction is committed at once.
			if (fragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.show(fragment);
				transaction.commit();
			}
		}
		
		@Override
		public void onComplete(Object response) {
			// A non-null response must be a SosRecord, or the cast below throws; a null response
			// does nothing.
			if (response != null) {
				//显示健康地位tab项
				RadioButton rbt = (RadioButton)findViewById(R.id.sos_radio_tab1);
				// Switches to the first tab before the record is shown.
				rbt.setChecked(true);
				if (healthFragment !=null){
					healthFragment.showSosItem((SosRecord)response);
				} else {
					healthFragment = new SosHealthPosition();
					Bundle bundle = new Bundle();
					healthFragment.setArguments(bundle);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction transction = fm.beginTransaction();
					transction.replace(R.id.fragment, healthFragment);
					transction.addToBackStack(null);
					transction.commit();
				}
			} 
			
		}

		
		/**
		 * 隐藏fragment
		 * 
		 * @param fragment
		 */
		public void hideFragment(Fragment fragment) {
			// A null fragment is ignored; otherwise a hide transaction is committed at once.
			if (fragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.hide(fragment);
				transaction.commit();
			}
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Resets the shared static after destroy, so a later launch without the extra starts
			// from 0.
			enterState=0;
		}

		/**
		 * 关闭页面
		 * @param view
		 */
		public void back(View view) {
			finish();
		}

		@Override
		public void onError(Object response) {
			
		}
}
