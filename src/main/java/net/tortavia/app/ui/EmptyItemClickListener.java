/*
 * Item click handler for the invite screen whose onItemClick does nothing, so taps on list rows
 * are accepted and then ignored.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final InviteFriend owner;

	EmptyItemClickListener(InviteFriend owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
