/*
 * Opens PhoneCareService with startActivity on the owning detail activity when a child task's
 * content area is clicked. It passes the content URL as the "http" extra and the task title as
 * "title".
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class ChildTaskClickListener implements View.OnClickListener {

	private final String url;
	private final String title;
	final ChildTaskAdapter adapter;

	ChildTaskClickListener(ChildTaskAdapter adapter, String url, String title) {
		this.adapter = adapter;
		this.url = url;
		this.title = title;
	}

	public void onClick(View view) {
		Intent it = new Intent(this.adapter.detail, PhoneCareService.class);
		it.putExtra("http", this.url);
		it.putExtra("title", this.title);
		this.adapter.detail.startActivity(it);
	}
}
