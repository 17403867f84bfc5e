/*
 * Tracks WebView load progress for WebBrowser and keeps its toolbar in step. While a page loads,
 * the forward button shows a stop image. At 100 the progress bar is hidden and back and forward
 * follow the history.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.velsaro.app.common.StringUtils;
import yx.nianjia.com.cnn.R;

class BrowserChromeClient extends WebChromeClient
{

    final WebBrowser browser;

    BrowserChromeClient(WebBrowser webbrowser)
    {
        super();
        browser = webbrowser;
    }

    public void onProgressChanged(WebView webview, int i)
    {
        browser.progress = i;
        // Only 100 counts as finished; for example 40 takes the else branch and shows the stop
        // image.
        if(i == 100)
        {
            // A title already set on the browser wins over the page's own title.
            if(StringUtils.isEmpty(browser.title))
                browser.titleView.setText(browser.webView.getTitle());
            if(browser.progressBar != null)
                browser.progressBar.setVisibility(View.GONE);
            if(browser.webView.canGoBack())
                browser.backButton.setEnabled(true);
            else
                browser.backButton.setEnabled(false);
            if(browser.webView.canGoForward())
                browser.forwardButton.setEnabled(true);
            else
                browser.forwardButton.setEnabled(false);
            browser.forwardButton.setImageResource(R.drawable.web_forward_selector);
        } else
        {
            browser.forwardButton.setImageResource(R.drawable.web_stop_selector);
            // While loading, all four buttons are enabled regardless of history, so back and
            // forward are re-evaluated only when loading completes.
            browser.backButton.setEnabled(true);
            browser.forwardButton.setEnabled(true);
            browser.homeButton.setEnabled(true);
            browser.refreshButton.setEnabled(true);
        }
    }
}
