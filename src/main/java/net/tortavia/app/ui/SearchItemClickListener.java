/*
 * Starts a search when a tag is tapped in MiaoquanSearchActivity: the tag text becomes the key,
 * the search input is cleared and startSearch runs as a first load.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

		final MiaoquanSearchActivity owner;
		SearchItemClickListener(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String searchKey = "";
			switch (owner.searchType) {
			case 1:
				searchKey = (String) owner.tagAdapter.getItem(position);
				// A tag tap picks the scope from the search type: friend-space search (type 1)
				// uses scope 2, and topic search (type 2) uses scope 1.
				owner.searchScope = 2;
				break;
			case 2:
				searchKey = (String) owner.tagAdapter.getItem(position);
				owner.searchScope = 1;
				break;
			}
			owner.searchInput.setText("");
			owner.startSearch(true, 131073,searchKey,owner.searchScope);
		}

	}
