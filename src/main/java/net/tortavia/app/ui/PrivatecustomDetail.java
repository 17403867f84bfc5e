/*
 * Shows one PrivateCustom received in the privateCustom extra. Its appfile image, shop name, time
 * and js text are set directly in onCreate, while its HTML description comes over the network.
 * loadDetail creates the handler and starts RefreshThread. fetchDetail requests the detail JSON,
 * stores the content with setGys and sends message 1 to that handler, and showDescription renders
 * the stored HTML in the WebView.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.tellatra.util.HttpUtil;
import net.velsaro.app.bean.PrivateCustom;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class PrivatecustomDetail extends Activity {
	private Handler handler;
	private TextView titleView;
	private WebView webView;
	PrivateCustom privateCustom;
	private ImageView appFileView;
	ImageLoader imageLoader;
	private TextView shopNameView;
	private TextView payTimeView;
	private TextView jsView;

	private void startLoad(Handler handler){
		new RefreshThread(this,handler).start();
	}
	/**
	 * The handler is assigned before the thread starts because fetchDetail sends its message
	 * through this field.
	 */
	private void loadDetail() {
		handler = new PrivatecustomHandler(this);
		startLoad(handler); // 启动刷新线程
	}
	public void showDescription() {
		// The base URL is null, so relative links and images inside the HTML have nothing to
		// resolve against.
		String htmlText = this.privateCustom.getGys();
		this.webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8",
				null);
	}
	protected boolean fetchDetail() {
		boolean succeed = false;
		// Needs app, which onCreate sets before loadDetail runs.
		String url = "http://app.example/action/json_201411/jigou.jsp?action=loveLTipsDetail&id="+ privateCustom.getId()+"&userid="+app.getUserId();
		String query = HttpUtil.fetchText(url);
		// A null or empty response, or JSON without a first sterArr element, leaves the
		// description unchanged and sends no message; JSON errors are only printed.
		if (query != null && query.length() > 0) {
			JSONArray sterArray;
			try {
				sterArray = (new JSONObject(query)).getJSONArray("sterArr");
				// 更新详情
				JSONObject json = sterArray.getJSONObject(0);
				this.privateCustom.setGys(json.getString("content"));
				handler.sendEmptyMessage(1);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return succeed;
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			data.getExtras().getString("PrivatecustomDetail");
			break;

		default:
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			this.finish();
			break;
		case R.id.ib_share:
			// A one-item dialog; ShareDialogListener receives this activity to act on the choice.
			String[] options = {getString(R.string.share_to_weichat),};// 定义选项数组

			new AlertDialog.Builder(this)
					.setItems(options, new ShareDialogListener(this)).show();
			
			break;
		default:
			break;
		}
	}

	Html.ImageGetter imageGetter = new RemoteImageGetter(this);
	/**AppContext 应用程序**/
	private AppContext app;
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//应用程序
        this.app = (AppContext) getApplication();
        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID", true);
		setContentView(R.layout.custom_service_detail);
		privateCustom = (PrivateCustom) getIntent().getSerializableExtra(
				"privateCustom");

		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.pic1));
		
		loadDetail();
		webView = ((WebView) this.findViewById(R.id.tv_pcservice_content));
		// Scripts inside the fetched HTML do not run.
		this.webView.getSettings().setJavaScriptEnabled(false);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings()
				.setDefaultFontSize(15);

		titleView = (TextView) this.findViewById(R.id.tv_title);
		appFileView = (ImageView) this
				.findViewById(R.id.iv_pcservice_appfile);
		shopNameView = (TextView) this.findViewById(R.id.tv_pcservice_shop_name);
		payTimeView = (TextView) this.findViewById(R.id.tv_pcservice_time);
		jsView = (TextView) this.findViewById(R.id.tv_pcservice_js);

		this.imageLoader.display(privateCustom.getAppfile(),
				appFileView);
		
		titleView.setText(privateCustom.getShopname());
		shopNameView.setText(privateCustom.getShopname());
		payTimeView.setText(privateCustom.getPaytime());
		jsView.setText(privateCustom.getJs());
	}
	
}
