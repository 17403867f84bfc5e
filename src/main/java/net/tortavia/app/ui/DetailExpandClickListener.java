/*
 * Expands the detail text of one feed item. It hands the captured TextView and item data to
 * IndexActivity.expandDetail.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

class DetailExpandClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final TextView view;
	private final JSONObject data;

	DetailExpandClickListener(IndexActivity activity, TextView view, JSONObject data)
	{
		this.activity = activity;
		this.view = view;
		this.data = data;
	}

	public void onClick(View view)
	{
		// Passes the field TextView captured at bind time, not the clicked view that the parameter
		// shadows.
		IndexActivity.expandDetail(this.activity, this.view, this.data);
	}
}
