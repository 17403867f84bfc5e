/*
 * Opens ImageShower for a single chat image. Only urls[position] is put in the list, so the start
 * index passed along is 0.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.ui.ImageShower;

class DoctorChatImageClickListener implements View.OnClickListener {
	final DoctorChatContentAdapter adapter;

	private final String[] urls;
	private final int position;

	DoctorChatImageClickListener(DoctorChatContentAdapter adapter, String[] urls,
			int position) {
		this.adapter = adapter; // remember outer obj
		this.urls = urls;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		System.out.println("imageview.setOnClick>>>>>>>>");
		List<String> u = new ArrayList<String>();
		// position must be a valid index into urls, or the click throws
		// ArrayIndexOutOfBoundsException.
		u.add(urls[position]);
		Intent intent = new Intent(adapter.mContext, ImageShower.class);
		intent.putStringArrayListExtra("images",
				(ArrayList<String>) u);
		intent.putExtra("position", 0);

		adapter.mContext.startActivity(intent);
	}

}
