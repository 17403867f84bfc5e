/*
 * Handles long presses on sports records. It finds the Doc bound to the pressed row and shows a
 * confirmation dialog naming its sport_item; the confirm button hands the Doc's id to
 * SportsDeleteConfirmListener, which starts the delete.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

class SportsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FragmentSports owner;

	SportsItemLongClickListener(FragmentSports sports) {
		this.owner = sports;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Doc localDoc = null;
		// A row that is itself a TextView holds the Doc as its own tag; other rows keep it on
		// their baogaoid child.
		if ((paramView instanceof TextView)) {
			localDoc = (Doc) paramView.getTag();
		} else {
			localDoc = (Doc) ((TextView) paramView.findViewById(R.id.baogaoid)).getTag();
		}
		// A row with no Doc tag gets no dialog.
		if (localDoc != null) {
			int id = localDoc.getI("id");
			new AlertDialog.Builder(this.owner.context)
					.setTitle("确认删除(" + localDoc.get("sport_item") + ")？")
					.setMessage("此操作将解除当前记录")
					.setPositiveButton(R.string.confirm, new SportsDeleteConfirmListener(this, id))
					.setNegativeButton(R.string.cancel, null).show();
		}
		return false;
	}
}
