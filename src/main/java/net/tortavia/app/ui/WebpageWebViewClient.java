package net.tortavia.app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class WebpageWebViewClient extends WebViewClient
{

    final WebpageView view;

    WebpageWebViewClient(WebpageView webpageview)
    {
        super();
        view = webpageview;
    }

    public void onPageFinished(WebView webview, String s)
    {
        view.loadCount = 1;
        // After each page finishes, the inner HTML of the first title element is passed to
        // showSource on the object the page sees as window.local_obj.
        webview.loadUrl("javascript:window.local_obj.showSource(''+document.getElementsByTagName('title')[0].innerHTML+'');");
        super.onPageFinished(webview, s);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        Toast.makeText(view, "\u7F51\u7EDC\u4E0D\u7ED9\u529B", Toast.LENGTH_SHORT).show();
        view.finish();
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // The undecoded URL is kept for loading, and decoding only serves to recognise callback
        // links. A malformed escape such as %zz throws IllegalArgumentException, which is caught,
        // so s then stays undecoded.
        String url = s;
        try
        {
            s = URLDecoder.decode(s, "utf-8");
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            illegalargumentexception.printStackTrace();
        }
        if(s.startsWith("androidcallback://"))
        {
            String s1 = s.substring("androidcallback://".length());
            JSONTokener jsontokener = new JSONTokener(s1);
            JSONObject jsonobject = null;
            try
            {
                jsonobject = (JSONObject)jsontokener.nextValue();
            }
            catch(JSONException jsonexception)
            {
                // malformed callback data is treated like a missing object below
            }
            // A callback whose payload is not a JSON object sets a cancelled result and closes the
            // activity. A valid object is not acted on here, and the navigation is simply
            // swallowed.
            if(jsonobject == null)
            {
                Toast.makeText(view, "Service Error", Toast.LENGTH_SHORT).show();
                view.setResult(Activity.RESULT_CANCELED);
                view.finish();
                return true;
            }
        } else
        if(view.appContext.isNetworkAvailable())
        {
            view.progressBar.setVisibility(View.VISIBLE);
            onLoadResource(webview, url);
            webview.loadUrl(url);
        } else
        {
            // Offline navigation shows the packaged asset instead of the requested page.
            webview.loadUrl("file:///android_asset/err.html");
        }
        view.loadCount = 1;
        return true;
    }
}
