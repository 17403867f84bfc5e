/*
 * Background runnable that fetches one page of the user's comments through the app context's
 * loader and sends the JSON to MyReply's handler under the caller's message code.
 */
package net.tortavia.app.ui;

import android.os.Message;

class MyReplyLoadTask implements Runnable {
		final MyReply reply;
		private final int requestWhat;
		private final boolean useCache;

		MyReplyLoadTask(MyReply reply,int requestWhat, boolean useCache) {
			this.reply = reply;
			this.requestWhat = requestWhat;
			this.useCache = useCache;
		}

		@Override
		public void run() {
			Message msg = reply.handler.obtainMessage(requestWhat);
			MyReplyRequestParams restHandler = new MyReplyRequestParams(this);
			// userId and page are joined with no separator, e.g. user 12 on page 3 gives
			// getUserCommentList123.
			String key = "getUserCommentList" + reply.userId + reply.currentPage;
			try {
				msg.obj = reply.appContext.loadJson(key, "http://api.example/action/json_201411/guanai_quanzi.jsp",
						useCache, restHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent even when loadJson throws, with obj left null.
			reply.handler.sendMessage(msg);
		}
	}
