/*
 * Keeps the text views, container layout and action button of one sports item together so they are
 * reached through one reference.
 */
package net.tortavia.app.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 
 * 运动信息
 *
 */
class SportsItemHolder{
	
	TextView nameView;
	TextView valueView;
	TextView stateView;
	TextView distanceView;
	TextView stepsView;
	TextView dateView;
	
	LinearLayout container;
	
	Button actionButton;
}
