/*
 * Opens MyProfile for a tapped fan, passing the row id narrowed to int as the "userid" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FansItemClickListener implements AdapterView.OnItemClickListener {
	final MyFans fans;

	FansItemClickListener(MyFans myFans) {
		fans = myFans;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fans, MyProfile.class);
		intent.putExtra("userid", (int) id);
		fans.startActivity(intent);
	}
}
