/*
 * Shows the page named by the "http" extra under the "title" extra in a WebView with JavaScript,
 * zoom and DOM storage on. It also installs two JavaScript bridges and custom WebView and Chrome
 * clients, and loads the stored user info on create. Without a network it loads a bundled error
 * page, both at start and from the home button. A dedicated finish button closes it, and Back
 * walks the page history before closing.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.common.UIHelper;

import yx.nianjia.com.cnn.R;

/**
 * 网页浏览器
 */
public class WebpageView extends BaseActivity {

	private static final String portraitPath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/miao/Portrait/";

	WebView webView;
	ProgressBar progressBar;
	private TextView titleView;
	ImageButton backButton;
	ImageButton forwardButton;
	ImageButton homeButton;
	ImageButton refreshButton;

	/**
	 * progress is read by the forward button, which stops loading instead of going forward while
	 * progress is below 100.
	 */
	int progress;
	int loadCount = 0;

	final BaseActivity activity = this;

	/**
	 * Filled from appContext.loadUserInfo() in onCreate, before the views are built.
	 */
	User user;
	private String url = "";
	private String title;
	private int running = 1;

	private Handler handler = new Handler();
	AppContext appContext;

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		titleView = (TextView) findViewById(R.id.web_tv_title);
		backButton = (ImageButton) findViewById(R.id.web_ib_back);
		forwardButton = (ImageButton) findViewById(R.id.web_ib_forward);
		homeButton = (ImageButton) findViewById(R.id.web_ib_home);
		refreshButton = (ImageButton) findViewById(R.id.web_ib_refresh);
		// title must be set before initViews runs, which onCreate does.
		titleView.setText(title);
		backButton.setEnabled(false);
		refreshButton.setEnabled(false);
		forwardButton.setEnabled(false);
		homeButton.setEnabled(false);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Web database storage goes into the app-private "database" directory.
		String dir = webView.getContext().getDir("database", 0).getPath();
		webView.getSettings().setDatabasePath(dir);
		// Page scripts reach WebpageHelper as local_obj and WebpageRef as demo.
		webView.addJavascriptInterface(new WebpageHelper(WebpageView.this),
				"local_obj");
		webView.setWebViewClient(new WebpageWebViewClient(WebpageView.this));
		webView.setWebChromeClient(new WebpageChromeClient(WebpageView.this));
		webView.addJavascriptInterface(new WebpageRef(WebpageView.this),
				"demo");
		// Network availability is checked only once here, when the view is built.
		if (appContext.isNetworkAvailable()) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl("file:///android_asset/err.html");
		}
	}

	/**
	 * Request code 4 with RESULT_OK reloads the current page, and every other result is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 4:
			if (resultCode == RESULT_OK) {
				webView.reload();
			}
			break;

		default:
			break;
		}
	}

	public void onClick(View v) {
		// The tapped view is disabled first, whatever its id.
		v.setEnabled(false);
		switch (v.getId()) {
		case R.id.web_ib_back:
			if (webView != null && webView.canGoBack())
				webView.goBack();
			break;
		case R.id.web_ib_forward:
			if (webView != null) {
				// While a page is still loading, the forward button acts as stop and resets its
				// icon. Forward navigation happens only once progress is 100.
				if (progress != 100) {
					webView.stopLoading();
					forwardButton
							.setImageResource(R.drawable.web_forward_selector);
					break;
				}
				if (webView.canGoForward())
					webView.goForward();
			}
			break;
		case R.id.web_ib_home:
			// Home reloads the starting url only when the url is non-empty and a network is
			// available. Otherwise the error page is shown.
			if (webView != null && !StringUtils.isEmpty(url)
					&& appContext.isNetworkAvailable()) {
				webView.loadUrl(url);
				break;
			}
			webView.loadUrl("file:///android_asset/err.html");
			break;
		case R.id.web_ib_refresh:
			if (webView != null)
				webView.reload();
			break;
		// Here the finish button closes the activity, which WebBrowser does through its title
		// instead.
		case R.id.web_ib_finish:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webpage_view);
		// appContext is assigned before loadUserInfo and initViews, because both read it.
		appContext = (AppContext) getApplication();
		user = appContext.loadUserInfo();
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("http");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first pops WebView history and consumes the key. With no history left, it clears
		// running and finishes, and then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && (webView != null)
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			running = 0;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
