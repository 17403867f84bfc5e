/*
 * Holds a final reference to a WebpageView and has no behaviour of its own.
 */
package net.tortavia.app.ui;

class WebpageRef
{

    final WebpageView view;

    WebpageRef(WebpageView webpageview)
    {
        view = webpageview;
    }
}
