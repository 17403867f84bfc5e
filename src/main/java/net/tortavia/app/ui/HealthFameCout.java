/*
 * Shows one entry's detail from intent extras: a large cover image, the HTML body in a WebView,
 * the title in two places, and two click listeners that both receive jg_id.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class HealthFameCout extends BaseActivity implements View.OnClickListener {
	WebView webView;
	ImageView coverImage;
	ImageLoader imageLoader;
	AppContext appContext;

	/**
	 * Expects a bigfile extra, because replace is called on it directly. The URL is switched to
	 * its larger variant, so a_100.jpg becomes a_550.jpg; a URL without "_100." is used as it is.
	 */
	private void initViews() {
		Intent intent = getIntent();
		String content = intent.getStringExtra("content");
		String bigfile = intent.getStringExtra("bigfile");
		String newstitle = intent.getStringExtra("newstitle");
		String jg_id = intent.getStringExtra("jg_id");
		webView = (WebView) findViewById(R.id.webView1);
		coverImage = (ImageView) findViewById(R.id.imageView1);
		bigfile = bigfile.replace("_100.", "_550.");
		imageLoader.display(bigfile, coverImage);
		// With a null base URL, the content string is loaded as inline HTML.
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		((TextView) findViewById(R.id.tv_title)).setText(newstitle);
		((TextView) findViewById(R.id.textView2)).setText(newstitle);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.toonline);
		linearLayout.setOnClickListener(new FameCoutOnlineListener(this, jg_id, newstitle));
		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new FameCoutSubscribeListener(this, jg_id));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_fame_cout);
		appContext = (AppContext) getApplication();
		// The loader is built from the loading_image_def drawable. It must exist before initViews
		// runs, because initViews uses it for the cover.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.loading_image_def));
		initViews();
	}
}
