/*
 * Lists the circles found for a type and an optional keyword. onCreate reads the type, title and
 * keyword from the intent. While result is still null, onStart runs a QuanziSearchRunnable on a
 * new thread. QuanziTypeHandler and QuanziItemClickListener are given this activity for replies
 * and taps.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.QuanziSearchAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class QuanziFromTypeActivity extends BaseActivity {
	ListView listView;
	QuanziSearchAdapter adapter;
	/**当前搜索类型**/
	int type = -1;
	/**搜索关键词**/
	String searchKey = "";
	/**AppContext应用程序**/
	AppContext app;
	/**返回的json**/
	JSONObject result;
	/**标题文本**/
	private TextView titleView;
	/**标题**/
	private String title = "";
	/**搜索返回后的handler**/
	Handler handler = new QuanziTypeHandler(this);

	/**
	  *初始化控件
	 */
	private void initViews() {
		// 取得标题文本控件。
		titleView = (TextView) findViewById(R.id.tv_title);
		// A missing or empty title falls back to a fixed default.
		if (title != null && !title.equals("")) {
			titleView.setText(title);
		} else {
			titleView.setText("圈子");
		}
		
		listView = (ListView) findViewById(R.id.lv_quanzi_from_type);
		listView.setOnItemClickListener(new QuanziItemClickListener(this));
	}

	/**
	 * 	启动加载
	 * @param isNew   是否是新的
	 * @param typeRefresh
	 */
	private void loadData(boolean isNew, int typeRefresh) {
		QuanziSearchRunnable qsr = new QuanziSearchRunnable(this, typeRefresh,
				isNew);
		new Thread(qsr).start();
	}
	/**
	 *  返回
	 * @param	v  控件
	 */
	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanzi_from_type_activity);
		app = (AppContext) this.getApplicationContext();
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", -1);
			title = intent.getStringExtra("title");
			// 编码搜索关键词
			try {
				String key = intent.getStringExtra("search_key");
				// Encoded once here, so QuanziSearchParams sends it ready for a URL: "a b" becomes
				// "a+b". With no keyword, or if encoding fails, it stays empty.
				if (key != null) {
					this.searchKey = URLEncoder.encode(
							key,
							"utf-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		initViews();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loads only while result is null, so returning to the activity after results arrived does
		// not search again.
		if (result == null)
			loadData(true, 131073);
	}

}
