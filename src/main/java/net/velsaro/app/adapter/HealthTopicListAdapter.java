/*
 * Lists health topics held in a JSONArray of objects keyed by fs_id. addData merges a new batch
 * into that same array: a topic whose fs_id is already present replaces it in place, and any other
 * topic is appended. getItemId reads fs_id and contains uses it for a linear search. getView
 * inflates a new row with head picture, name and note, and tags the row with its JSONObject.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 健康话题列表Adapter
 */
public class HealthTopicListAdapter extends BaseAdapter {

	private JSONArray array;// 数据集合
	private Context context;
    private ImageLoader bmpManager;
	/**
	 * 构造函数
	 * 
	 * @param c
	 * @param data
	 */
	public HealthTopicListAdapter(Context c, JSONArray data) {
		this.context = c;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlog_top));
		array = data;
	}

	/**
	 * 添加数据
	 * 
	 * @param data
	 */
	public void addData(JSONArray data) {
		try {
			for (int i = 0; i < data.length(); i++) {
				JSONObject topic = data.optJSONObject(i);
				// Each lookup scans the whole array; existing ids [3, 7] merged with a batch [7,
				// 9] give [3, new 7, 9], and a repeated id within one batch replaces its own
				// earlier copy because the array changes as the loop runs.
				int index = contains(topic.optInt("fs_id"));
				if (index != -1) {
					array.put(index, topic);
				} else {
					array.put(topic);
				}
			}
		} catch (JSONException e) {
			// An exception ends the loop; topics merged before it stay in the array.
			e.printStackTrace();
		}

	}

	/**
	 * 是否包含
	 * 
	 * @param id
	 * @return
	 */
	public int contains(long id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			if (getItemId(i) == id) {
				return i;
			}
		}
		// -1 means no topic has that id.
		return -1;
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		JSONObject topic = getItem(position);
		// A topic without fs_id reports 0, so every such topic matches a search for id 0.
		return topic.optLong("fs_id", 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject topic = getItem(position);
		convertView = LayoutInflater.from(context).inflate(R.layout.topic_head_item, parent, false);
		// 设置头像地址
		String headPic = topic.optString("fs_headpic");
		if(!StringUtils.isEmpty(headPic)&&headPic.startsWith("http://")){
			ImageView icon_head = (ImageView) convertView.findViewById(R.id.topic_iv_head);
			bmpManager.display(headPic,icon_head);
		}
		// 设置名称
		((TextView) convertView.findViewById(R.id.topic_tv_title)).setText(topic.optString("fs_name"));
		// 设置注释
		((TextView) convertView.findViewById(R.id.topic_tv_note)).setText(topic.optString("fs_note"));
		// The tag lets click handlers read the topic straight from the row view.
		convertView.setTag(topic);
		return convertView;
	}
}
