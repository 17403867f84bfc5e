/*
 * Stand-in for the WeChat SDK's send-message request (com.tencent.mm.sdk.openapi). WeChat's SDK
 * for this package is not served.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		/** The message. */
		public WXMediaMessage message;
		/** The scene: 0 a chat, 1 the timeline. */
		public int scene;

		/** Sending a message is request type 2. */
		@Override
		public int getType() {
			return 2;
		}
	}
}
