/*
 * Opens the PostDetails screen for one clicked item, passing its fs_art_id and fs_type as the
 * fsArtId and fsType extras.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.PostDetails;

import org.json.JSONObject;

class GuanziItemClickListener implements View.OnClickListener
{
	final GuanziFragment fragment;
	/**
	 * The item's JSON object, fixed at construction; a missing key falls back to 0 in the intent.
	 */
	private final JSONObject item;
	
	GuanziItemClickListener(GuanziFragment fragment, JSONObject o)
	{
		this.fragment = fragment;
		item = o;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.appContext, PostDetails.class);
		intent.putExtra("fsArtId", item.optInt("fs_art_id", 0));
		intent.putExtra("fsType", item.optInt("fs_type", 0));
		fragment.startActivity(intent);
	}
}
