/*
 * Opens the QuanZi screen for a tapped friend-space search result, passing the adapter's row id,
 * narrowed to int, as fsid.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchQuanziClickListener implements AdapterView.OnItemClickListener{

		final MiaoquanSearchActivity owner;
		SearchQuanziClickListener(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent quanziIntent = new Intent(owner.context,QuanZi.class);
			quanziIntent.putExtra("fsid", (int)id);
			owner.startActivity(quanziIntent);
		}
		
	}
