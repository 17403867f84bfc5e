/*
 * Tracks load progress for WebpageView. At 100 the progress bar is hidden, back and forward follow
 * the WebView history and the forward image returns. Any lower value shows the stop image and
 * enables all four buttons.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import yx.nianjia.com.cnn.R;

class WebpageChromeClient extends WebChromeClient
{

    final WebpageView view;

    WebpageChromeClient(WebpageView webpageview)
    {
        super();
        view = webpageview;
    }

    public void onProgressChanged(WebView webview, int i)
    {
        view.progress = i;
        // No title is set here; only the progress value and the buttons change.
        if(i == 100)
        {
            if(view.progressBar != null)
                view.progressBar.setVisibility(View.GONE);
            if(view.webView.canGoBack())
                view.backButton.setEnabled(true);
            else
                view.backButton.setEnabled(false);
            if(view.webView.canGoForward())
                view.forwardButton.setEnabled(true);
            else
                view.forwardButton.setEnabled(false);
            view.forwardButton.setImageResource(R.drawable.web_forward_selector);
        } else
        {
            view.forwardButton.setImageResource(R.drawable.web_stop_selector);
            view.backButton.setEnabled(true);
            view.forwardButton.setEnabled(true);
            view.homeButton.setEnabled(true);
            view.refreshButton.setEnabled(true);
        }
    }
}
