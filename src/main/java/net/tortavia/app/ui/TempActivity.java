/*
 * A minimal activity that only shows the menu_frame layout and has no behaviour of its own.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Bundle;

import yx.nianjia.com.cnn.R;

public class TempActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_frame);
	}
}
