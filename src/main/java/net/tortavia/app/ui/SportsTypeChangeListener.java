/*
 * Redraws the progress ring's centre text for the chosen measure: steps as a whole number,
 * calories and distance with one decimal, each followed by its unit label.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class SportsTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SportsFragment fragment;
		SportsTypeChangeListener(SportsFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
               case R.id.sports_rb_steps:
               	fragment.progressChart.setText(""+fragment.totalSteps,false);
				fragment.progressChart.setTextB("步",true);
			    break;
               case R.id.sports_rb_calorie:
               	fragment.progressChart.setText(String.format("%1.1f",fragment.kcal),false);
				fragment.progressChart.setTextB("Kcal",true);
               	break;
               case R.id.sports_rb_distance:
               	fragment.progressChart.setText(String.format("%1.1f",fragment.distance),false);
				fragment.progressChart.setTextB("m",true);
               	break;
			}
			// The ring angle always follows steps against target, not the measure shown: 2500 of
			// 10000 gives 89.99, which truncates to 89, and a target of 0 or less gives 0.
			fragment.progressChart.setPos(fragment.target <= 0 ? 0 : (int) ((int)fragment.totalSteps
					/ (fragment.target+0.001) * 360));
			fragment.progressChart.Animation(800);
		}
	}
