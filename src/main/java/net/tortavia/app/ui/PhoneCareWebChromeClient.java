/*
 * Records web page load progress in the service and updates its navigation buttons to match.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import yx.nianjia.com.cnn.R;

class PhoneCareWebChromeClient extends WebChromeClient {

	final PhoneCareService service;

	PhoneCareWebChromeClient(PhoneCareService service) {
		this.service = service;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		service.progress = newProgress;
		// At 100 the progress bar hides, and back and forward are enabled only when the WebView's
		// history allows.
		if (service.progress == 100) {
			if (service.progressBar != null)
				service.progressBar.setVisibility(View.GONE);
			if (service.webView.canGoBack())
				service.backButton.setEnabled(true);
			else
				service.backButton.setEnabled(false);

			if (service.webView.canGoForward())
				service.forwardButton.setEnabled(true);
			else
				service.forwardButton.setEnabled(false);

			// Restores the forward icon that the loading branch swaps for the stop icon.
			service.forwardButton.setImageResource(R.drawable.web_forward_selector);
		} else {
			// while loading, the forward button acts as a stop button
			service.forwardButton.setImageResource(R.drawable.web_stop_selector);
			// While loading, all four buttons are enabled regardless of history.
			service.backButton.setEnabled(true);
			service.forwardButton.setEnabled(true);
			service.homeButton.setEnabled(true);
			service.refreshButton.setEnabled(true);
		}
	}
}
