/*
 * WebViewClient for SubscribeDetailsActivity that keeps link navigation inside the same WebView
 * and ignores load errors.
 */
package net.tortavia.app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient extends WebViewClient {
	
	final SubscribeDetailsActivity activity;
	
	DetailsWebViewClient(SubscribeDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the page in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	/**
	 * Empty override, so a failed load shows no message or fallback page.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
	}
}
