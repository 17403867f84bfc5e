/*
 * Opens GetGuanaiTaskActivity for an exercise card, passing the card's display name, the fixed
 * type 运动 and the card's JSON as text extras.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

class ExerciseTaskClickListener implements View.OnClickListener {
	
	final IndexActivity activity;
	
	private final JSONObject data;
	
	ExerciseTaskClickListener(final IndexActivity activity, final JSONObject data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(activity, GetGuanaiTaskActivity.class);
		// The name is found by the card's index in activity.cardList, so healthCards must stay in
		// the same order as cardList; indexOf gives -1 if data is no longer listed.
		String name = (String) ((HashMap) IndexActivity.healthCards.get(activity.cardList.indexOf(data))).get("key_name");
		intent.putExtra("extra_name", name);
		intent.putExtra("extra_type", "运动");
		intent.putExtra("extra_health", data.toString());
		
		activity.startActivity(intent);
	}
}
