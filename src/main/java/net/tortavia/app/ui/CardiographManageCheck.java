/*
 * Hosts a CardioHealthState fragment in R.id.cardio_fragment and shows the user's name and head
 * picture from IndexActivity.userInfo above it. The radio group's CardiographTabListener gets this
 * activity, and showFragment and hideFragment give it null-tolerant ways to switch the visible
 * fragment.
 */
package net.tortavia.app.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

public class CardiographManageCheck extends BaseFragmentActivity{
	FragmentManager fragmentManager;
	CardioHealthState healthFragment;
	CardioDistory distoryFragment;
	private RadioGroup tabGroup; 

	private void initViews() {
		tabGroup = (RadioGroup)findViewById(R.id.cardio_radiogroup);

		// Either value may be missing; each view is filled only when its value is present.
		String path = (String) IndexActivity.userInfo.get("key_headpic");
		String name = (String)IndexActivity.userInfo.get("key_name");

		if(name != null){
			((TextView)findViewById(R.id.tvMyname)).setText(name);
		}

		if (path != null) {
			ImageView iv = (ImageView) findViewById(R.id.iv_headpic);
            // The user drawable is passed to ImageLoader before the head picture at path is
            // displayed.
            ImageLoader imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
			imageLoader.display(path, iv);
		}
		fragmentManager = getSupportFragmentManager();
		healthFragment = new CardioHealthState();
		// The health fragment is added once when the activity is created.
		fragmentManager.beginTransaction().add(R.id.cardio_fragment, healthFragment).commit();
		tabGroup.setOnCheckedChangeListener(new CardiographTabListener(this));
	}

	final void showFragment(Fragment param) {
		// A null fragment is ignored rather than committing an empty transaction.
		if(param!=null)fragmentManager.beginTransaction().show(param).commit();
	}
	
	final void hideFragment(Fragment fragment) {
		if(fragment!=null)fragmentManager.beginTransaction().hide(fragment).commit();
	}

	public void back(View view)
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews, because initViews looks views up by id.
		setContentView(R.layout.cardiograph);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
