/*
 * Long-press listener for the CareList lists that consumes every long press by returning true, so
 * no further long-click handling follows.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class CareListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CareList list;

	CareListItemLongClickListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return true;
	}
}
