/*
 * Click handler for the subscription list's search dialog. It dismisses the dialog held in the
 * activity's dialog field, then finds that dialog's edit field and reads its text.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.EditText;

import yx.nianjia.com.cnn.R;

class SearchDialogClickListener implements View.OnClickListener {

    final SubscribeListActivity activity;

    SearchDialogClickListener(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
    	activity.dialog.dismiss();
    	EditText editText = (EditText) activity.dialog.findViewById(R.id.editText1);
    	editText.getText().toString();
    }

}
