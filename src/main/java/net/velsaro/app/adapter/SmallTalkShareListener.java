/*
 * Makes the tapped row's item the adapter's current tweet and shows a two-item list dialog. The
 * order of the two strings fixes the indexes 0 and 1 that SmallTalkShareDialogListener switches
 * on.
 */
package net.velsaro.app.adapter;

import android.app.AlertDialog;
import android.view.View;

import yx.nianjia.com.cnn.R;

class SmallTalkShareListener implements View.OnClickListener {
	final SmallTalkListAdapter adapter;
	private final int position;

	SmallTalkShareListener(final SmallTalkListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.tweet = adapter.getItem(position);
		String[] data = new String[] {
				adapter.context.getString(R.string.share_to_miao_moment),
				adapter.context.getString(R.string.share_to_weichat) };
		new AlertDialog.Builder(adapter.context).setItems(data,
				new SmallTalkShareDialogListener(this)).show();
	}
}
