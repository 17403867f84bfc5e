/*
 * Opens PostDetails for a tapped topic search result; the adapter's row id, narrowed to int,
 * becomes fsArtId, and fsType is fixed at 0.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchPostClickListener implements AdapterView.OnItemClickListener{

		final MiaoquanSearchActivity owner;
		SearchPostClickListener(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent topicIntent = new Intent(owner.context,PostDetails.class);
			topicIntent.putExtra("fsArtId",(int)id);
			topicIntent.putExtra("fsType",0);
			owner.startActivity(topicIntent);
		}
		
	}
