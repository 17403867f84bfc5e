/*
 * Moves MiaoQuan's ViewPager when a tab is checked: my-ster, hot-topic and health-subject go to
 * pages 0, 1 and 2 with smooth scrolling, mirroring MiaoquanPageChangeListener.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class MiaoquanTabCheckListener implements RadioGroup.OnCheckedChangeListener{

		final MiaoQuan owner;
		MiaoquanTabCheckListener(MiaoQuan _p){
			owner = _p;
		}

		@Override
		public void onCheckedChanged(RadioGroup arg0, int id) {
			switch (id) {
			case R.id.miaoquan_rb_my_ster:
				// The index guard skips a redundant setCurrentItem when the pager already shows
				// that page.
				if(owner.viewPager.getCurrentItem() != 0)
					owner.viewPager.setCurrentItem(0,true);
				break;
			case R.id.miaoquan_rb_hot_topic:
				if(owner.viewPager.getCurrentItem() != 1)
					owner.viewPager.setCurrentItem(1,true);
				break;
			case R.id.miaoquan_rb_health_subject:
				if(owner.viewPager.getCurrentItem() != 2)
					owner.viewPager.setCurrentItem(2,true);
				break;
			default:
				break;
			}
		}
		
	}
