/*
 * Maps pull gestures on MyReply's list to page loads: pull-down resets to page 1 and requests code
 * 131073, pull-up advances the page and requests 131107.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class MyReplyRefreshListener implements OnRefreshListener {
		final MyReply reply;
		MyReplyRefreshListener(MyReply reply){
			this.reply = reply;
		}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			reply.currentPage = 1;
			reply.loadComments(true, 131073);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The page is raised before loading because MyReplyLoadTask reads currentPage when
			// building its cache key.
			reply.currentPage = reply.currentPage + 1;
			reply.loadComments(true, 131107);
		}
		
	}
