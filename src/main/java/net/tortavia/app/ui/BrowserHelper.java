/*
 * Holds a final reference to a WebBrowser and has no behaviour of its own.
 */
package net.tortavia.app.ui;

final class BrowserHelper
{

    final WebBrowser browser;

    BrowserHelper(WebBrowser webbrowser)
    {
        browser = webbrowser;
    }
}
