/*
 * Opens GuanaiTaskDetail for the tapped row. The position indexes host.taskItems, whose entries
 * must be String-to-String HashMaps, and the row's taskId is stored in host.taskId and passed as
 * the "taskId" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class GuanaiItemClickListener implements AdapterView.OnItemClickListener {
	
	final Guanai host;
	GuanaiItemClickListener(Guanai host) {
		this.host = host;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// List rows must map one-to-one onto taskItems, or get(position) reads the wrong entry or
		// throws.
		HashMap<String, String> item = (HashMap<String, String>) host.taskItems.get(position);
		host.taskId = item.get("taskId");
		System.out.println("taskId__+"+item.get("taskId"));
		Intent intent = new Intent(host.appContext,GuanaiTaskDetail.class);
	    intent.putExtra("taskId", item.get("taskId"));
	    host.startActivity(intent);
	}
}
