/*
 * Opens PostDetails for the tapped row, reading fs_art_id and fs_type from the adapter's Doc at
 * that position.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.PostDetails;
import net.velsaro.app.api.Doc;

class PostItemClickListener implements AdapterView.OnItemClickListener
{
	final PostFragment fragment;
	
	PostItemClickListener(PostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The adapter item is cast to Doc, the element type that PostFragmentHandler fills the
		// list with.
		Doc doc = (Doc) fragment.adapter.getItem(position);
		int fsArtId = doc.getI("fs_art_id");
		Intent intent = new Intent(fragment.context, PostDetails.class);
		intent.putExtra("fsArtId", fsArtId);
		intent.putExtra("fsType", doc.getI("fs_type"));
		fragment.startActivity(intent);
	}
}
