/*
 * Shows the installed version name after the "版本 " prefix and wires the title and the update
 * button to their listeners.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import net.tellatra.util.VersionUtils;

import yx.nianjia.com.cnn.R;

/**
 * 关于: the app's version, and a check for a newer one.
 */
public class About extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or the findViewById calls below find no views.
		setContentView(R.layout.about);
		findViewById(R.id.about_tv_title).setOnClickListener(new AboutFinishListener(this));
		((TextView) findViewById(R.id.about_tv_version)).setText("版本 " + VersionUtils.getVersionName(this));
		findViewById(R.id.about_btn_update).setOnClickListener(new AboutClickListener(this));
	}
}
