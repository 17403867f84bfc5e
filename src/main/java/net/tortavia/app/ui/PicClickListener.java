/*
 * Opens the image viewer for one tapped picture of a feed item. It passes the item's full URL
 * list, the tapped URL and the row position so the viewer can page through them.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.velsaro.app.adapter.AdapterViewHolder;

class PicClickListener implements View.OnClickListener
{
	final PicGridAdapter adapter;
	private final ArrayList pictureUrls;
	private final AdapterViewHolder holder;
	private final String pictureUrl;

	PicClickListener(PicGridAdapter adapter, ArrayList pictureUrls, String pictureUrl, AdapterViewHolder holder)
	{
		this.adapter = adapter;
		this.pictureUrls = pictureUrls;
		this.pictureUrl = pictureUrl;
		this.holder = holder;
	}

	public void onClick(View view)
	{
		// The intent is built with the application context but started from the activity.
		Intent intent = new Intent(adapter.activity.appContext, ImageShower.class);
		intent.putExtra("images", this.pictureUrls);
		intent.putExtra("picurl", this.pictureUrl);
		// The position is read at click time, not when the listener is built.
		intent.putExtra("position", this.holder.getPosition());
		adapter.activity.startActivity(intent);
	}
}
