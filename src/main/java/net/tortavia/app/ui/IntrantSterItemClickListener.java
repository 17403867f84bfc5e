/*
 * Opens the circle screen for a tapped row of the friend circle list, using the row id as the
 * "fsid" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IntrantSterItemClickListener implements AdapterView.OnItemClickListener
{
	final IntrantSter ster;

	IntrantSterItemClickListener(IntrantSter ster)
	{
		this.ster = ster;
	}

	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// Only rows with a positive id open anything, so rows with id 0 or below do nothing.
		if (id > 0L)
		{
			Intent intent = new Intent(ster, QuanZi.class);
			// Cast to int, because the target reads an int extra.
			intent.putExtra("fsid", (int) id);
			ster.startActivity(intent);
		}
	}
}
