/*
 * Reacts to broadcasts whose "action" extra is 131083: when the "fsArtID" extra matches the shown
 * article, it resets paging to page 1 and reloads the details with loadDetail(true, 131073).
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArticleReceiver extends BroadcastReceiver {
	final PostDetails details;

	ArticleReceiver(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch(intent.getIntExtra("action", 0)){
		case 131083:
			if(details.articleId == intent.getIntExtra("fsArtID", 0)){
				details.page = 1;
				details.loadDetail(true, 131073);
			}
			break;
		}
	}

}
