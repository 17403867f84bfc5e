/*
 * Handles taps on rows of the system message list, and ignores types 100 and 103 entirely. For any
 * other type, an unread message is marked read locally and a read update is sent for its id
 * through loadMessagesAsync. Type 1000 then opens a web page for that id through an app chooser.
 * Every other type opens SysmsgDetailsActivity with the message as an extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {
	final SystemMessage systemMessage;

	SystemMessageItemClickListener(SystemMessage systemMessage) {
		this.systemMessage = systemMessage;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		systemMessage.selectedMessage = systemMessage.adapter.getItem(pos);
		if (systemMessage.selectedMessage.getType() != 100
				&& systemMessage.selectedMessage.getType() != 103) {
			if (systemMessage.selectedMessage != null) {
				Log.i("", "msg.getRead()" + systemMessage.selectedMessage.getRead());
				// A read value of 0 means unread; a message already marked read sends no request.
				if (systemMessage.selectedMessage.getRead() == 0) {
					systemMessage.selectedMessage.setRead(1);
					systemMessage.loadMessagesAsync(
							systemMessage.selectedMessage.getId(),
							1);
				}
			}
			systemMessage.adapter.notifyDataSetChanged();
			if (systemMessage.selectedMessage.getType() == 1000) {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("http://api.example/action/ajax/apppush.jsp?id="+systemMessage.selectedMessage.getId()));
				// A null chooser title lets Android show its default title.
				Intent chooser = Intent.createChooser(intent, null);
				systemMessage.startActivity(chooser);
			}else{
				Intent intent = new Intent(systemMessage,
						SysmsgDetailsActivity.class);
				intent.putExtra("message",
						systemMessage.selectedMessage);
				// Request code 1 returns the details screen's result to this activity's
				// onActivityResult under that code.
				systemMessage.startActivityForResult(intent,
						1);
			}
		}
	}
}
