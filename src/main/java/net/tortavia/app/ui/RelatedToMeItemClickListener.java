/*
 * Opens TweetDetailsNew for a tapped row, passing the row view's tag as the "tweet" string extra.
 * Rows with a null tag are ignored, and a tag that is not a String makes the cast throw.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RelatedToMeItemClickListener implements OnItemClickListener {
	final RelatedToMe relatedToMe;
	RelatedToMeItemClickListener(RelatedToMe relatedToMe){
		this.relatedToMe = relatedToMe;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view.getTag() != null) {
			Intent intent = new Intent(relatedToMe,
					TweetDetailsNew.class);
			intent.putExtra("tweet", (String) view.getTag());
			relatedToMe.startActivity(intent);
		}
	}
}
