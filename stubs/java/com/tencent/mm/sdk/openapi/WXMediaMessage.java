/*
 * Stand-in for the WeChat SDK's media message (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	/** What a message carries: a picture (WXImageObject) or a web page (WXWebpageObject). */
	public interface IMediaObject {
	}

	/** The title. */
	public String title;
	/** The description. */
	public String description;
	/** The thumbnail's bytes. */
	public byte[] thumbData;
	/** The media object. */
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
