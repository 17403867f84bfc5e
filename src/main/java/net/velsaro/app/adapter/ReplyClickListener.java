package net.velsaro.app.adapter;

import android.view.View;

/** Opens PlazaListAdapter's comment dialog for the post of a row. */
class ReplyClickListener implements View.OnClickListener {
	final PlazaListAdapter adapter;
	private final int position;

	ReplyClickListener(final PlazaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.tweet = adapter.getItem(position);
		adapter.dialog.show();
		adapter.edtInput.requestFocus();
	}
}
