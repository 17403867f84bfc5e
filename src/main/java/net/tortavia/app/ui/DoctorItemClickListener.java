/*
 * Opens the doctor introduction screen for the tapped row, copying the doctor's fields from the
 * list entry into intent extras.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velsaro.app.api.Doc;
import net.velsaro.app.api.ApiUtil;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	final DoctorList activity;

	DoctorItemClickListener(DoctorList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes doctorList directly, so the adapter must show that list in the same
		// order; a null entry is ignored.
		Doc doc = activity.doctorList.get(position);
		if (doc != null) {
			Intent i = new Intent(activity, DoctorIntro.class);
			// Every field goes through ApiUtil.asString, so the intro screen receives all of them
			// as strings, including the id and answer count.
			i.putExtra("id", ApiUtil.asString(doc.get("doctor_id")));
			i.putExtra("name", ApiUtil.asString(doc.get("name")));
			i.putExtra("title", ApiUtil.asString(doc.get("title")));
			i.putExtra("image", ApiUtil.asString(doc.get("image")));
			i.putExtra("clinic", ApiUtil.asString(doc.get("clinic")));
			i.putExtra("hospital", ApiUtil.asString(doc.get("hospital")));
			i.putExtra("answer_num", ApiUtil.asString(doc.get("answer_num")));
			activity.startActivity(i);
		}
	}
}
