/*
 * On a long press it finds the Doc attached to the row and asks the user to confirm deletion.
 * Confirming hands the record's id to DocDeleteConfirmListener. Rows without a Doc tag show no
 * dialog.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

class DocItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HealthXuetangActivity activity;

    DocItemLongClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long id) {
        Doc tagDoc;

        // The Doc tag is on the row itself when the row is a TextView; otherwise it is on the
        // child view with id baogaoid.
        if (view instanceof TextView)
            tagDoc = (Doc) view.getTag();
        else
            tagDoc = (Doc) ((TextView) view.findViewById(R.id.baogaoid)).getTag();

        if (tagDoc != null) {
            final int docid = tagDoc.getI("id");
            new AlertDialog.Builder(activity.context)
                    .setTitle("确认删除(" + tagDoc.get("sport_item") + ")？")
                    .setMessage("此操作将解除当前记录")
                    .setPositiveButton(R.string.confirm, new DocDeleteConfirmListener(this, docid))
                    .setNegativeButton(R.string.cancel, null).show();
        }
        // Returning false leaves the long press unconsumed, so the list may still deliver a normal
        // item click afterwards.
        return false;
    }
}
