/*
 * Stand-in for the WeChat SDK's event handler (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	/** A request from WeChat. */
	void onReq(BaseReq req);

	/** WeChat's response to a request of this app. */
	void onResp(BaseResp resp);
}
