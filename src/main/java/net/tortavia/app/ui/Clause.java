/*
 * Activity showing a title bar over a WebView that loads a fixed page during onCreate. Clicking
 * the title runs a ClauseCloseListener, which is given this activity and the index 1.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import yx.nianjia.com.cnn.R;

public class Clause extends BaseActivity {
	private TextView titleView;
	private WebView webView;
	
	private View.OnClickListener createClickListener(View view, final int index) {
		return new ClauseCloseListener(this, index);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clause);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		webView = (WebView)findViewById(R.id.nijiawebview);
		titleView.setOnClickListener(createClickListener(titleView, 1));
		webView.loadUrl("http://www.app-service.example/home/agreement");
	}
}
