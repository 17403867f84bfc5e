/*
 * Lets a user edit a circle's tag list. The circle JSON arrives as the "ster" intent extra, and
 * its fs_tag entries seed a grid adapter that typed text is appended to. Submit starts a
 * SterLabelSubmitRunnable on a new thread and swaps the submit text for a progress bar.
 * SterLabelParams reads this activity's appContext and sterInfo through that runnable, so both
 * must be set before submit.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 用户设置圈子标签
 */
public class SterLabel extends BaseActivity {
	
	private EditText labelInput;
	private GridView gridView;
	
	TextView submitText;
	ProgressBar progressBar;
	
	JSONObject sterInfo;
	MyGridViewAdapter adapter;
	
	AppContext appContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		
		try {
			// The extra is expected to be JSON object text, as SterSettings sends with
			// sterInfo.toString(); if parsing fails, sterInfo stays null.
			sterInfo = new JSONObject(getIntent().getStringExtra("ster"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.ster_label);
		
		submitText = (TextView) findViewById(R.id.ster_tv_submit);
		labelInput = (EditText) findViewById(R.id.ster_et_label);
		
		progressBar = (ProgressBar) findViewById(R.id.ster_progress);
		gridView = (GridView) findViewById(R.id.ster_gridview);
		// Tags are read from the fs_tag array of objects, and only each object's tag_name string
		// goes into the adapter.
		adapter = new MyGridViewAdapter(this, sterInfo.optJSONArray("fs_tag"));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new SterLabelItemClickListener(this));
	}
	
	/**
	 * Built while the activity object is constructed, before onCreate runs, so it already exists
	 * when any click starts the submit thread.
	 */
	Handler handler = new SterLabelHandler(this);
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ster_ib_back:
			finish();
			break;
		case R.id.ster_tv_submit:
			//提交圈子标签
			new Thread(new SterLabelSubmitRunnable(this)).start();
			// Hiding the submit text keeps it from being clicked again while the thread runs.
			submitText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		case R.id.ster_btn_add:
			//添加标签文字
			String label = labelInput.getText().toString().trim();
			// Input that is empty after trimming is ignored. A duplicate is rejected by
			// adapter.add, but the grid is refreshed either way, and the input is not cleared.
			if (!StringUtils.isEmpty(label)) {
				adapter.add(label);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 标签表格适配器
	 */
	public class MyGridViewAdapter extends BaseAdapter {
		
		Context context;
		/**
		 * Raw list of tag strings. add refuses strings already present, but the constructor copies
		 * server tags as they come.
		 */
		ArrayList labels;
		
		public MyGridViewAdapter(Context context, JSONArray labels) {
			super();
			this.context = context;
			this.labels = new ArrayList();
			for(int i = 0; i < labels.length(); i++) {
				// A missing tag_name gives an empty string, which getLabelString later skips.
				this.labels.add(labels.optJSONObject(i).optString("tag_name"));
			}
		}

		@Override
		public int getCount() {
			return labels.size();
		}

		@Override
		public String getItem(int position) {
			return (String) labels.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * 获取列表文本
		 */
		public String getLabelString() {
			// Joins non-empty labels with commas and drops the trailing one: [a, "", b] builds
			// "a,b," and returns "a,b", while an empty or all-empty list returns "".
			String ret = "";
			for (String label : (ArrayList<String>) labels) {
				if (!StringUtils.isEmpty(label)) {
					ret += label + ",";
				}
			}
			return StringUtils.isEmpty(ret) ? "" : ret.substring(0, ret.length()-1);
		}
		
		/**
		 * 获取标签列表
		 */
		public ArrayList getLabels() {
			// Returns the live list, so a caller that changes it changes the grid's data too.
			return labels;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh TextView is built on every call and convertView is never reused; each cell
			// takes the column width and wraps its text height.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			
			TextView item = new TextView(context);
			item.setGravity(Gravity.CENTER);
			// Padding is in pixels, 12 above and 12 below.
			item.setPadding(0, 12, 0, 12);
			item.setTextColor(SterLabel.this.getResources().getColor(R.color.base_black3));
			item.setLayoutParams(params);
			item.setBackgroundResource(R.drawable.corner_gray_stroke_white_purple_bg_selector);
			item.setText(getItem(position));
			
			return item;
		}
		
		/**
		 * 添加标签
		 */
		public boolean add(String s) {
			// Returns false without changing the list when s is already present, compared with
			// String.equals; otherwise appends it and returns true.
			return labels.contains(s) ? false : labels.add(s);
		}
		
		/**
		 * 移除标签
		 */
		public String remove(int index) {
			// Removes by position and returns the removed string; an out-of-range index throws
			// IndexOutOfBoundsException, and the grid is not notified here.
			return (String) labels.remove(index);
		}
	}
}
