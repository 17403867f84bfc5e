/*
 * Holds a final reference to a WebpageView and has no behaviour of its own.
 */
package net.tortavia.app.ui;

final class WebpageHelper
{

    final WebpageView view;

    WebpageHelper(WebpageView webpageview)
    {
        view = webpageview;
    }
}
