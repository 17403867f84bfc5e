/*
 * Opens a tapped system message. Null items and types 100 and 103 do nothing, and unread messages
 * are marked read locally and on the server. Type 1000 opens a web page; any other type opens
 * SysmsgDetailsActivity for a result.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.SysmsgDetailsActivity;
import net.tortavia.app.ui.WebpageView;

class SysmsgItemClickListener implements AdapterView.OnItemClickListener {
	final MessageOfSystem system;
	SysmsgItemClickListener(MessageOfSystem system){
		this.system=system;
	}
	@Override
	public void onItemClick(AdapterView<?> adapeterView, View view, int index,long arg3) {
		system.selectedMessage = system.adapter.getItem(index);
		if (system.selectedMessage != null
				&& system.selectedMessage.getType() != 100
				&& system.selectedMessage.getType() != 103) {

			// 将消息改成已读
			if (system.selectedMessage.getRead() == 0) {
				// Setting the flag locally first lets the row show as read at the
				// notifyDataSetChanged below, without waiting for the server.
				system.selectedMessage.setRead(1);
				system.updateReadState(system.selectedMessage.getId(), 1);
			}
			
			system.adapter.notifyDataSetChanged();
			if(system.selectedMessage.getType()==1000){
				Intent i=new Intent(system.activity,WebpageView.class);
				// The message id is appended to the page address, so id 7 requests
				// "apppush.jsp?id=7".
				i.putExtra("http", "http://app.example/action/ajax/apppush.jsp?id="+system.selectedMessage.getId());
				i.putExtra("title", "示例应用");
				system.activity.startActivity(i);
			}else{
				final Intent mainTabIntent = new Intent(system.activity,SysmsgDetailsActivity.class);
				mainTabIntent.putExtra("message", system.selectedMessage);
				system.startActivityForResult(mainTabIntent, 1);
			}
		}
	}
}
