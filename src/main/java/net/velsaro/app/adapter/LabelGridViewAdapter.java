/*
 * Backs a grid of checkable tag labels. Label strings sit in labels, and the check state of each
 * label is kept in isCheck at the same index; add and remove keep the two aligned. Each getView
 * inflates a new CheckBox, shows the label and its stored state, and binds
 * LabelCheckedChangeListener with the adapter and position. getLabelString joins all non-empty
 * labels with commas, and getCheckedLabelString joins only the checked ones.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;

import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;

import yx.nianjia.com.cnn.R;

/**
 * 标签选择控件Adapter
 */
public class LabelGridViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList labels;	//标签列表
    boolean[] isCheck;
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param labels
	 */
	public LabelGridViewAdapter(Context context, JSONArray labels) {
		this.context = context;
		this.labels = new ArrayList();
        this.isCheck = new boolean[labels.length()];
        for (int i = 0; i < labels.length(); i++) {
        	// Each label comes from tag_name, and all labels start unchecked.
        	this.labels.add(labels.optJSONObject(i).optString("tag_name"));
        	isCheck[i] = false;
		}
	}

	/**
	 * 添加数据
	 * 
	 * @param label
	 */
	public boolean add(String label) {
		if(!labels.contains(label)) {
			// isCheck grows by one before the label is appended, and copyOf pads the new slot with
			// false; a duplicate label is rejected with false.
			isCheck = Arrays.copyOf(isCheck, labels.size() + 1);
			return labels.add(label);
		}
		return false;
	}
	public String getCheckedLabelString() {
		String result = "";
		for (int i = 0; i < labels.size(); i++) {
            // Labels [a, b, c] checked [true, false, true] build "a,c,", and the trailing comma is
            // cut to give "a,c"; with nothing checked the result is "".
            result += (isCheck[i] && !StringUtils.isEmpty((String)labels.get(i)))?labels.get(i)+",":"";
        }
        return StringUtils.isEmpty(result)?"":result.substring(0, result.length()-1);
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
	 * @return the labels
	 */
	public String getLabelString() {
		String result = "";
        for (String tag : (ArrayList<String>) labels) {
            result += StringUtils.isEmpty(tag)?"":tag+",";
        }
        return StringUtils.isEmpty(result)?"":result.substring(0, result.length()-1);
	}
	/**
	 * @return the labels
	 */
	public ArrayList getLabels() {
		return labels;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The listener is set before setChecked, so restoring a different stored state also
		// reaches the listener.
		CheckBox cb = (CheckBox)LayoutInflater.from(context).inflate(R.layout.label_item, null);
		cb.setOnCheckedChangeListener(
				new LabelCheckedChangeListener(this,position)
        		);
		cb.setText(getItem(position));
		cb.setChecked(isCheck[position]);
		return cb;
	}

	/**
	 * @param location the index of the label to remove
	 */
	public String remove(int location) {
		// Flags after location shift left by one: with 4 labels, removing index 1 copies
		// isCheck[2..3] into [1..2], then clears isCheck[3]; the array keeps its length and the
		// spare slot stays false.
		String removed = (String) labels.remove(location);
		System.arraycopy(isCheck, location + 1, isCheck, location, labels.size() - location);
		isCheck[labels.size()] = false;
		return removed;
	}
    
}
