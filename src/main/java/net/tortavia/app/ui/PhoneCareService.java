/*
 * Hosts a WebView showing a page whose URL and title come from the launching intent, with back,
 * forward, home and refresh buttons and a share menu. onCreate reads the extras, builds shareText
 * and must set appContext before initWebView, which checks the network. With no network a bundled
 * error page loads instead. A popup offers two share buttons, and Wechat sharing runs on a worker
 * thread after an install check. Back walks the page history before closing the activity.
 */
package net.tortavia.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class PhoneCareService extends BaseActivity implements View.OnClickListener
{
	WebView webView;// 显示HTML网页
	private TextView titleView;// 应用顶部显示标题
	ProgressBar progressBar;// 进度条
	AppContext appContext;// 应用程序Application
	/**
	 * Start page from the "http" extra; the home button reloads it.
	 */
	private String url = "";
	private String shareUrl = "";
	int unusedFlag = 0;
	final BaseActivity activity = this;
	private String title;// 应用顶部所显示的标题
	ImageButton backButton, // 回退按钮
			forwardButton,// 前进按钮
			homeButton,// 首页按钮
			refreshButton;// 刷新按钮
	/**
	 * Page load progress; the forward button acts as stop until it equals 100.
	 */
	int progress;// 进度
	private int backFlag = 1;
	private Handler uiHandler = new Handler();
	PopupWindow menuPopup;// 分享弹出窗口


	Handler handler = new PhoneCareServiceHandler(this);

	/**
	 * Looks up the views, disables all four navigation buttons, configures the WebView and then
	 * loads the first page.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView()

	{

		progressBar = (ProgressBar) findViewById(R.id.pb_loading);// 加载进度条
		titleView = (TextView) findViewById(R.id.web_tv_title);// 标题
		backButton = (ImageButton) findViewById(R.id.web_ib_back);// 回退按钮
		forwardButton = (ImageButton) findViewById(R.id.web_ib_forward);// 前进按钮
		homeButton = (ImageButton) findViewById(R.id.web_ib_home);// 首页按钮
		refreshButton = (ImageButton) findViewById(R.id.web_ib_refresh);// 刷新按钮
		titleView.setText(title);// 设置标题
		backButton.setEnabled(false);
		refreshButton.setEnabled(false);
		forwardButton.setEnabled(false);
		homeButton.setEnabled(false);
		webView = (WebView) findViewById(R.id.webview);// 界面的WebView
		// JavaScript, zoom and DOM storage are turned on, and web databases are stored in the
		// app's private "database" directory.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDomStorageEnabled(true);// 添加支持HTML5 缓存
		String dir = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(dir);
		// 给webView 自定义函数接口
		webView.addJavascriptInterface(new PhoneCareHolder(this), "local_obj");

		// 设置web页面要加载了显示的界面
		webView.setWebViewClient(new PhoneCareWebViewClient(this));

		webView.setWebChromeClient(new PhoneCareWebChromeClient(this));
		webView.addJavascriptInterface(new PhoneCareServiceHolder(this), "demo");
		// With no network the bundled err.html asset is shown instead of the remote page.
		if (appContext.isNetworkAvailable())// 网络可用
		{
			webView.loadUrl(url);
		} else
		{
			webView.loadUrl("file:///android_asset/err.html");

		}
	}

	// 加载分享的主题和网址
	final void loadShareContent()
	{
		// The share content is fetched on a new thread by PhoneCareShareTask.
		new Thread(new PhoneCareShareTask(this)).start();
	}

	// 微信分享
	final void shareToWechat()
	{

		com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		com.tencent.mm.sdk.openapi.IWXAPI api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// Sharing starts only when the Wechat app is installed and its API is supported; otherwise
		// a short toast explains why.
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI())
		{
			new Thread(new WechatShareThread(this)).start();

		} else
		{
			AppUtils.showShortToastText(this, "未安装微信或者微信不可用");

		}
	}

	/*
	 * 显示菜单弹出窗口
	 */
	@SuppressWarnings("deprecation")
	public void showMenuPopup()
	{

		View popView = this.getLayoutInflater().inflate(R.layout.popview_item,
				null, false);
		// The popup is 90 by 300 pixels and is only built here; the caller shows it.
		menuPopup = new PopupWindow(popView, 90, 300);
		menuPopup.setAnimationStyle(R.style.myAnimationFade);
		// A background drawable is set so the popup window can react to touches outside it.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		popView.setOnTouchListener(new PhoneCareTouchListener(this));
		Button sinaBtn = (Button) popView.findViewById(R.id.button2);
		Button wchatBtn = (Button) popView.findViewById(R.id.button3);

		sinaBtn.setOnClickListener(new PhoneCareActionClickListener(this));
		wchatBtn.setOnClickListener(new PhoneCareSecondClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 4 with RESULT_OK reloads the page; any other result is ignored.
		switch (requestCode)
		{
		case 4:
			if (Activity.RESULT_OK == resultCode)
			{
				webView.reload();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.web_tv_title:
			finish();
			break;
		case R.id.web_ib_back:
			if (webView != null && webView.canGoBack())
			{
				webView.goBack();
			}
			break;
		case R.id.web_ib_forward:
			if (webView != null)
			{
				// While a page is still loading, this button stops it and resets its image; once
				// loading is complete it moves forward in history if it can.
				if (progress != 100)
				{
					webView.stopLoading();
					forwardButton.setImageResource(R.drawable.web_forward_selector);
				} else
				{
					if (webView.canGoForward())
					{
						webView.goForward();
					}
				}
			}
			break;
		case R.id.web_ib_home:
			// Loads the start page when it is non-empty and the network is up; otherwise it shows
			// the error asset.
			if (webView != null && !StringUtils.isEmpty(url) && appContext.isNetworkAvailable())
			{
				webView.loadUrl(url);
			} else
			{
				webView.loadUrl("file:///android_asset/err.html");
			}
			break;
		case R.id.web_ib_refresh:
			if (webView != null)
			{

				webView.reload();
			}
			break;
		case R.id.mytextView:
			// A showing popup is dismissed and the break skips the show call; otherwise a new
			// popup is built and shown 5 px below the tapped view.
			if (menuPopup != null)
			{
				if (menuPopup.isShowing())
				{
					menuPopup.dismiss();
					break;
				} else
				{

					showMenuPopup();
				}

			} else
			{
				showMenuPopup();
			}
			menuPopup.showAsDropDown(v, 0, 5);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.phonecareservice);
		appContext = (AppContext) getApplication();
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("http");
		shareUrl = intent.getStringExtra("shar_http");
		if (shareUrl != null)
		{
			shareText = "让关爱成为一种习惯" + shareUrl;
		} else
		{
			shareText = "让关爱成为一种习惯" + url + "?userid=" + appContext.getUserId();
		}
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Back goes through the WebView history first and consumes the key; with no history it
		// clears backFlag and finishes, then passes the key on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
		} else
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				backFlag = 0;
				finish();
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	String shareText = null;

}
