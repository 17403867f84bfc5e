/*
 * Keeps MiaoQuan's radio tabs in step with its ViewPager. Selecting page 0, 1 or 2 checks the
 * my-ster, hot-topic or health-subject button. Scroll callbacks and other pages change nothing.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import yx.nianjia.com.cnn.R;

class MiaoquanPageChangeListener implements OnPageChangeListener{
		
		final MiaoQuan owner;
		MiaoquanPageChangeListener(MiaoQuan _p){
			owner = _p;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				// The guard skips check when the tab already matches, for example after the tab
				// listener itself moved the pager to this page.
				if(owner.radioGroup.getCheckedRadioButtonId() != R.id.miaoquan_rb_my_ster)
					owner.radioGroup.check(R.id.miaoquan_rb_my_ster);
				break;
			case 1:
				if(owner.radioGroup.getCheckedRadioButtonId() != R.id.miaoquan_rb_hot_topic)
					owner.radioGroup.check(R.id.miaoquan_rb_hot_topic);
				break;
			case 2:
				if(owner.radioGroup.getCheckedRadioButtonId() != R.id.miaoquan_rb_health_subject)
					owner.radioGroup.check(R.id.miaoquan_rb_health_subject);
				break;
			default:
				break;
			}
		}
		
	}
