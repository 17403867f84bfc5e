/*
 * Opens the QuanZi screen for a tapped hot-circle row, passing the row id as the fsid extra.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.QuanZi;

class QuanziHotItemClickListener implements AdapterView.OnItemClickListener
{
	final QuanziHotFragment fragment;
	
	QuanziHotItemClickListener(QuanziHotFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A row with id 0 or below opens nothing; a positive long id is narrowed to int.
		if (id > 0)
		{
			Intent intent = new Intent(fragment.context, QuanZi.class);
			intent.putExtra("fsid", (int) id);
			fragment.startActivity(intent);
		}
	}
}
