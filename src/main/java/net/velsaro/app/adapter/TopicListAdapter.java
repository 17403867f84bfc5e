/*
 * Binds a growing JSON array of post objects to list rows. The constructors hold the array, using
 * an empty one when the reply has none, and addData appends later pages to that same array.
 * getView builds each row from its object. All pictures go through one ImageLoader, which is built
 * once from a bundled drawable. The thumbnail and circle-block listeners receive this adapter, and
 * they read what they need from the tags that getView sets.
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
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Posts of a list reply ("artArr"): each row shows the post and its circle; the row id is the
 * post's fs_art_id and the row tag its fs_type, the circle block opens the circle, and up to three
 * thumbnails open the picture viewer.
 */
public class TopicListAdapter extends BaseAdapter {
	Context context;
	private JSONArray array;
	private ImageLoader bmpManager;
	/**
	 * Maps picture index 0, 1 and 2 to the three thumbnail views, so it also caps how many
	 * pictures a row can show.
	 */
	int[] ids = new int[]{R.id.topic_iv_pic1, R.id.topic_iv_pic2, R.id.topic_iv_pic3};

	public TopicListAdapter(Context context, JSONObject json) {
		// optJSONArray gives null when "artArr" is absent or is not an array; the other
		// constructor turns that into an empty array.
		this(context, json.optJSONArray("artArr"));
	}

	TopicListAdapter(Context context, JSONArray array) {
		this.context = context;
		// A non-null array lets getCount return 0 and addData append, even for a reply with no
		// posts.
		this.array = array != null ? array : new JSONArray();
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic1));
	}

	public void addData(JSONArray data) {
		// A null page adds nothing. Entries are appended in order, and nothing here asks the list
		// to redraw.
		for (int i = 0; data != null && i < data.length(); i++)
			array.put(data.optJSONObject(i));
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public JSONObject getItem(int pos) {
		return array.optJSONObject(pos);
	}

	@Override
	public long getItemId(int pos) {
		// getItem gives null for a position past the end or for an entry that is not an object, so
		// pos must be a valid row.
		return getItem(pos).optLong("fs_art_id");
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// A fresh row is inflated on every call, so nothing from an earlier post carries over.
		// Badges and thumbnails are only ever switched to VISIBLE, never back.
		view = LayoutInflater.from(context).inflate(R.layout.topic_item, parent, false);
		JSONObject item = getItem(pos);
		String url = item.optString("fs_headpic");
		if (!StringUtils.isEmpty(url) && url.startsWith("http://"))
			bmpManager.display(url, (ImageView) view.findViewById(R.id.topic_iv_fslogo));
		JSONArray pics = item.optJSONArray("picArr");
		// Stops at the shorter of picArr and ids; a post with five pictures shows the first three.
		for (int i = 0; pics != null && i < pics.length() && i < ids.length; i++) {
			String pic = pics.optJSONObject(i).optString("file_path");
			if (!StringUtils.isEmpty(pic) && pic.startsWith("http://")) {
				ImageView thumb = (ImageView) view.findViewById(ids[i]);
				bmpManager.display(pic, thumb);
				thumb.setVisibility(View.VISIBLE);
				// The tag carries the post's whole picture array, not just this picture's address.
				thumb.setTag(pics);
				thumb.setOnClickListener(new TopicImageClickListener(this));
			}
		}
		// A missing flag counts as 0, and any non-zero value shows its badge.
		if (item.optInt("is_hot", 0) != 0) view.findViewById(R.id.topic_tv_hot).setVisibility(View.VISIBLE);
		if (item.optInt("is_jing", 0) != 0) view.findViewById(R.id.topic_tv_essence).setVisibility(View.VISIBLE);
		if (item.optInt("is_top", 0) != 0) view.findViewById(R.id.topic_tv_top).setVisibility(View.VISIBLE);
		if (item.optInt("is_new", 0) != 0) view.findViewById(R.id.topic_tv_new).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.topic_tv_title)).setText(item.optString("article_title", item.optString("title")));
		((TextView) view.findViewById(R.id.topic_tv_intro)).setText(item.optString("content"));
		((TextView) view.findViewById(R.id.topic_tv_fsname)).setText(item.optString("fs_name"));
		((TextView) view.findViewById(R.id.topic_tv_time)).setText(item.optString("time_str"));
		((TextView) view.findViewById(R.id.topic_tv_comment)).setText(item.optString("comment_num"));
		View llFs = view.findViewById(R.id.topic_ll_fs);
		// The circle id travels as an Integer tag, and it is 0 when the post has no fs_id.
		llFs.setTag(item.optInt("fs_id"));
		llFs.setOnClickListener(new TopicQuanziClickListener(this));
		view.setTag(item.optInt("fs_type"));
		return view;
	}
}
