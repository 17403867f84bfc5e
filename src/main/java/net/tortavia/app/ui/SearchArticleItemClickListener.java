package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Opens PostDetails for a tapped article, passing the row id narrowed to int as "fsArtId" with
 * fsType 0. The id comes from the adapter's item id, and the cast drops its high 32 bits.
 */
class SearchArticleItemClickListener implements OnItemClickListener {
	final SearchArticle searchArticle;
	SearchArticleItemClickListener(SearchArticle searchArticle){
		this.searchArticle = searchArticle;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(searchArticle, PostDetails.class);
		intent.putExtra("fsArtId", (int) id);
		intent.putExtra("fsType", 0);
		searchArticle.startActivity(intent);
	}
}
