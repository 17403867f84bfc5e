/*
 * Opens the QuanZi screen for a tapped row, passing the row id, the fs_id from FriendListAdapter,
 * as the int extra "fsid".
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.QuanZi;

class MissionItemClickListener implements AdapterView.OnItemClickListener {
	final MissionCenter center;
	MissionItemClickListener(MissionCenter center){
		this.center=center;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An id of 0 or below, such as an entry without fs_id, opens nothing.
		if(id>0){
			Intent l=new Intent(center.activity,QuanZi.class);
			l.putExtra("fsid", (int)id);
			center.startActivity(l);
		}
		
	}
}
