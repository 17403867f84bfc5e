package net.velsaro.app.adapter;

import android.content.Context;

import org.json.JSONArray;

/**
 * The posts of one topic circle, given as their array.
 */
public class TopicSterListAdapter extends TopicListAdapter {

	public TopicSterListAdapter(Context context, JSONArray array) {
		super(context, array);
	}
}
