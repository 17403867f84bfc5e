/*
 * Opens QuanZi for a tapped tag view, with the view's tag as the "fsid" extra. A view whose tag is
 * not an Integer makes the cast fail.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.QuanZi;

class MySterTagClickListener implements View.OnClickListener{
	final MySterFragment fragment;
	MySterTagClickListener(MySterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		Intent sIntentPush=new Intent(fragment.activity,QuanZi.class);
		sIntentPush.putExtra("fsid", ((Integer)v.getTag()).intValue());
		fragment.startActivity(sIntentPush);
	}
}
