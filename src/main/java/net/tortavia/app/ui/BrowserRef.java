/*
 * Holds a final reference to a WebBrowser and has no behaviour of its own.
 */
package net.tortavia.app.ui;

class BrowserRef
{

    final WebBrowser browser;

    BrowserRef(WebBrowser webbrowser)
    {
        browser = webbrowser;
    }
}
