/*
 * Opens the QuanZi screen for a tapped my-circle row, passing the row id narrowed to int as fsid.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.QuanZi;

class QuanziMyItemClickListener implements AdapterView.OnItemClickListener
{
	final QuanziMyFragment fragment;
	
	QuanziMyItemClickListener(QuanziMyFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Unlike the hot-circle listener, there is no id check here; any id, including 0, opens
		// the screen.
		Intent intent = new Intent(fragment.context, QuanZi.class);
		intent.putExtra("fsid", (int) id);
		fragment.startActivity(intent);
	}
}
