/*
 * Stand-in for the WeChat SDK's web page object (com.tencent.mm.sdk.openapi). WeChat's SDK for
 * this package is not served.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	/** The page's url. */
	public String webpageUrl;
}
