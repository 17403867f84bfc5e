package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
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

final class PhoneCareWebViewClient extends WebViewClient{

	final PhoneCareService service;

	PhoneCareWebViewClient(PhoneCareService service){
		this.service = service;
	}


	@Override
	public void onPageFinished(WebView view, String url) {
		service.unusedFlag = 1;
		// Requires a JavaScript interface registered as local_obj with a showSource method.
		view.loadUrl("javascript:window.local_obj.showSource(''+"
				+ "document.getElementsByTagName('title')[0].innerHTML+'');");
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText(service, "网络不给力", Toast.LENGTH_SHORT).show();
		// Any reported error closes the screen after the toast.
		service.finish();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String rawUrl = url;
		try {
			// A malformed escape is caught and url keeps its raw value; rawUrl keeps the undecoded
			// form for normal loads.
			url = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		}
		// the page reports results through URLs carrying JSON
		String callback = "androidcallback://";
		if (url.startsWith(callback)) {
			String json = url.substring(callback.length());
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = null;
			try {
				jsonObject = (JSONObject) jsonTokener.nextValue();
			} catch (JSONException e) {

			}
			if (jsonObject == null) {
				Toast.makeText(service, "Service Error", Toast.LENGTH_SHORT).show();
				service.setResult(Activity.RESULT_CANCELED);
				service.finish();
				return true;
			}
			// A false or missing type does nothing and the page stays; request code 4 tags the
			// AddFamilyMember result.
			if (jsonObject.optBoolean("type", false)) {
				Intent intent = new Intent(service, AddFamilyMember.class);
				intent.putExtra("fsid", jsonObject.optInt("fs_id"));
				service.startActivityForResult(intent, 4);
			}

		} else {
			if (service.appContext.isNetworkAvailable()) {
				service.progressBar.setVisibility(View.VISIBLE);
				onLoadResource(view, rawUrl);
				view.loadUrl(rawUrl);
			} else {
				view.loadUrl("file:///android_asset/err.html");
			}
		}
		service.unusedFlag = 1;
		// Returning true stops the WebView loading the URL itself; the branches above load it
		// explicitly.
		return true;
	}
}
