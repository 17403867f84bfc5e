/*
 * Opens PostDetails for a tapped reply row, passing the row id as fsArtId and the row view's
 * Integer tag as fsType.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyReplyItemClickListener implements AdapterView.OnItemClickListener {
		final MyReply reply;
		MyReplyItemClickListener(MyReply reply){
			this.reply = reply;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rows with id 0 or below are ignored; the long id is narrowed to int for the extra.
			if (id > 0) {
				Intent intent = new Intent(reply, PostDetails.class);
				intent.putExtra("fsArtId", (int) id);
				intent.putExtra("fsType", ((Integer)view.getTag()).intValue());
				reply.startActivity(intent);
			}
		}
		
	}
