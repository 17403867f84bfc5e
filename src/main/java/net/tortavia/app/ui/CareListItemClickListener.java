/*
 * Item click listener for the CareList lists; it looks up the tapped Doc in the adapter of the
 * current tab.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

import net.velsaro.app.api.Doc;

class CareListItemClickListener implements AdapterView.OnItemClickListener {
	final CareList list;

	CareListItemClickListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Doc doc = (Doc) list.adapters[list.currentTab].getItem(position);
	}
}
