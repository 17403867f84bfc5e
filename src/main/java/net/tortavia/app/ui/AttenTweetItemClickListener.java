/*
 * Opens TweetDetailsNew when a list row is tapped, passing the row view's tag as the "tweet"
 * extra. Rows without a tag do nothing.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AttenTweetItemClickListener implements AdapterView.OnItemClickListener {
	final AttenTweet tweet;
	AttenTweetItemClickListener(final AttenTweet tweet) {
		this.tweet = tweet;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		if (view.getTag() != null) {
			final Intent intent = new Intent(tweet, TweetDetailsNew.class);
			// The tag must be a String, or this cast throws ClassCastException.
			intent.putExtra("tweet", (String) view.getTag());
			tweet.startActivity(intent);
		}
	}
}
