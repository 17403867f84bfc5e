/*
 * Fetches one page of JSON through appContext.loadJson, with refresh passed straight through, and
 * posts it to tweet.handler under a message code chosen by the caller.
 */
package net.tortavia.app.ui;

import android.os.Message;

class AttenTweetLoadRunnable implements Runnable {
	final AttenTweet tweet;
		private final int page;
		private final int messageWhat;
		private final boolean refresh;
		AttenTweetLoadRunnable(AttenTweet tweet,int page,int messageWhat,boolean refresh){
			this.tweet=tweet;
			this.page=page;
			this.messageWhat=messageWhat;
			this.refresh=refresh;
		}
		@Override
		public void run() {
			AttenTweetParams h = new AttenTweetParams(this,page);
			String cacheKey="sterUserAtten"
					+tweet.appContext.getUserId()+page;
			Message msg = tweet.handler.obtainMessage(messageWhat);
			try {
				msg.obj = tweet.appContext.loadJson(cacheKey, "http://app.example/action/json_201411/jigou.jsp", refresh, h);
			}catch (Exception e) {
				e.printStackTrace();
			}
			// The message is sent even after an exception, with obj left null, so the handler
			// still gets a reply.
			tweet.handler.sendMessage(msg);
		}
	}
