/*
 * Long press on a comment row: logged-out users get a toast and the login screen, and logged-in
 * users open the report dialog for that comment once details are loaded.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tellatra.util.AppUtils;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final PostDetails details;
	
	ItemLongClickListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if(!details.app.isLoggedIn()){
			AppUtils.showShortToastText(details, "登录后才能操作哦~");
			Intent intent = new Intent(details, UserLogin.class);
			details.startActivity(intent);
		}else{
			// id must be positive, so rows with id 0 or less are skipped; reportType 1 marks a
			// comment report for the reply handler.
			if(details.detail != null && id>0){
			details.reportType = 1;
			details.commentId = (int) id;
			details.reportDialog.show();
			}
		}
		// Returning false reports the long press as not consumed.
		return false;
	}

}
