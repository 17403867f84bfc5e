/*
 * Shows a sleep screen for the member in IndexActivity.userInfo, with a name header, an avatar and
 * a SleepBehaviourFragment added to the container. A radio group switches tabs through
 * SleepTabCheckListener, and AppChecker decides whether the second tab is visible. As a
 * DataCallback, it receives a HealthRecord in onComplete or onError, checks the first tab and
 * passes the record to the behaviour fragment.
 */
package net.tortavia.app.ui;

import android.content.Context;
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

import net.tortavia.app.fragment.SleepBehaviourFragment;
import net.tortavia.app.fragment.SleepHistoryFragment;
import net.tortavia.app.fragment.SleepRecordFragment;
import net.tortavia.app.listener.DataCallback;
import net.tortavia.app.ui.model.HealthRecord;
import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

public class MyFamilySleepActivity extends BaseFragmentActivity implements DataCallback  {
	
	FragmentManager fragmentManager;
	SleepRecordFragment recordFragment;
	SleepBehaviourFragment behaviourFragment;
	SleepHistoryFragment historyFragment;
	private RadioGroup tabGroup;
	private Context appContext;
	
	/**
	 * IndexActivity.userInfo is read without a null check, so it must be set before this screen
	 * opens. appContext must also be assigned first, since AppChecker receives it.
	 */
	private void initViews() {
		//睡眠信息		
		String headPic = (String) IndexActivity.userInfo.get("key_headpic");  //头像
		// The name may be missing; the suffix is added only when it is present.
		String userName = (String) IndexActivity.userInfo.get("key_name"); //姓名
		if (userName != null) {
			((TextView)findViewById(R.id.tvMyname)).setText(userName + "的睡眠");
		}
		
		// A new loader is built here, with the user drawable passed to its constructor, only when
		// a picture path exists.
		if (headPic != null) {
			ImageView imgview = (ImageView)findViewById(R.id.iv_headpic);
			net.velsaro.app.common.ImageLoader loader = new net.velsaro.app.common.ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
			loader.display(headPic, imgview);
		}
        //fetch fragment manager
        fragmentManager = getSupportFragmentManager();
        //create the fragment
        behaviourFragment = new SleepBehaviourFragment();
        
		//准备加载tab卡片
		FragmentTransaction transaction =  fragmentManager.beginTransaction();
        // The commit is asynchronous, so the fragment attaches after this method returns, even
        // though behaviourFragment is already set.
        transaction.add(R.id.fragment, behaviourFragment).commit();
        
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		//检查不通过时隐藏第二个tab
		if (!net.tortavia.app.ui.helper.AppChecker.isEnabled(appContext))
			((RadioButton)tabGroup.getChildAt(1)).setVisibility(View.GONE);
		tabGroup.setOnCheckedChangeListener(new SleepTabCheckListener(this));
	}

	public void back(View target) {
		finish();
	}

    /**
     * Each call commits its own transaction, and a null fragment is ignored.
     */
    void showFragment(Fragment fragment) {
        if (fragment != null)
        	fragmentManager.beginTransaction().show(fragment).commit();
    }

    void hideFragment(Fragment fragment) {
        if (fragment != null)
        	fragmentManager.beginTransaction().hide(fragment).commit();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_family_sleep_activity);
		// Must come before initViews, which passes appContext to AppChecker.
		appContext = getApplication();
        initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onComplete(Object o) {
		// A null result is ignored, and any other object must be a HealthRecord. The else branch
		// creates a fresh fragment with empty arguments and adds the replace to the back stack, so
		// Back pops it, and the record is not passed to it.
		if (o != null) {
			((RadioButton)findViewById(R.id.radio_tab1)).setChecked(true);

			if (behaviourFragment != null) {
				HealthRecord record = (HealthRecord)o;
				behaviourFragment.showRecord(record);
			} else {
				behaviourFragment = new SleepBehaviourFragment();
				Bundle bundle = new Bundle();
				behaviourFragment.setArguments(bundle);
                //准备加载tab卡片
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		        transaction.replace(R.id.fragment, behaviourFragment);
		        transaction.addToBackStack(null);
		        transaction.commit();
			}
		}
	}

	@Override
	public void onError(Object o) {

		// Unlike onComplete, this also sets the fragment's current date from the record, and it
		// uses behaviourFragment without a null check.
		if (o != null) {
			((RadioButton)findViewById(R.id.radio_tab1)).setChecked(true);
			HealthRecord record = (HealthRecord)o;
			behaviourFragment.showRecord(record);
			behaviourFragment.setNowDate(record.getDate());
		}
	}
	
}
