package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

/**
 * On long-press, finds the row's Doc and asks for confirmation before deleting it.
 */
class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final HealthXueyaActivity activity;

	HistoryItemLongClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Doc m = null;
		// A TextView row carries the Doc in its own tag. Any other row holds it on the child view
		// with id baogaoid.
		if(view instanceof TextView) {
			m = (Doc)view.getTag();
		}else {
			TextView tv = (TextView)view.findViewById(R.id.baogaoid);
			m = (Doc)tv.getTag();
		}
	
		if(m != null) {
			// Only the numeric "id" is passed on; "sport_item" only labels the title.
			int id1 = m.getI("id");
			new AlertDialog.Builder(this.activity.context).setTitle("确认删除("+m.get("sport_item")+")？").setMessage("此操作将解除当前记录").setPositiveButton(R.string.confirm,
					new DeleteRecordConfirmListener(this,id1)).setNegativeButton(R.string.cancel, null).show();
		}
		// Returning false leaves the long-press unconsumed.
		return false;
	}
}
