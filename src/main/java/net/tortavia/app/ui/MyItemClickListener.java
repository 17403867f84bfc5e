/*
 * Item-click listener for MessageOfMy whose onItemClick is empty, so tapping a row triggers
 * nothing here.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项选择回调
 */
class MyItemClickListener implements AdapterView.OnItemClickListener {
	MessageOfMy owner = null;

	MyItemClickListener(MessageOfMy c) {
		owner = c;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
