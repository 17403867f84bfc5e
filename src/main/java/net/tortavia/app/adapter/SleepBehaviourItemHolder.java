/*
 * Groups the text views and container layout of one sleep item so they are reached through a
 * single reference.
 */
package net.tortavia.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SleepBehaviourItemHolder{
	
	TextView titleView;
 	TextView tipView;
	TextView durationView;
	TextView qualityView;
 	TextView stateView;
 	TextView dateView;
	
	LinearLayout container;
	
}
