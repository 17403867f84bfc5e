/*
 * On a long press over a sport row, reads the row's Doc and asks for confirmation before
 * DeleteConfirmListener deletes that record by its id.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

class SportItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final HealthSports sports;

	SportItemLongClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int i,
			long id) {

		Doc doc = null;
		// The Doc is tagged on the row itself when it is a TextView, else on its baogaoid child;
		// without a tag no dialog opens.
		if (view instanceof TextView) {
			doc = (Doc) ((TextView) view).getTag();
		} else {
			doc = (Doc) ((TextView) view.findViewById(R.id.baogaoid)).getTag();
		}
		if (doc != null) {
			final int sid = doc.getI("id");
			AlertDialog dlg = new AlertDialog.Builder(sports.context)
					.setTitle("确认删除(" + doc.get("sport_item") + ")？")
					.setMessage("此操作将解除当前记录")
					.setPositiveButton(R.string.confirm,
							new DeleteConfirmListener(this, sid))
					.setNegativeButton(R.string.cancel, null).show();
		}

		// Returning false leaves the long press unconsumed, so the list may also deliver a normal
		// item click.
		return false;
	}

}
