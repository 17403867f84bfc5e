/*
 * Opens QuanziFromTypeActivity for a tapped category, sending type 1 and the row's text as both
 * title and search_key.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.QuanziFromTypeActivity;

class QuanziTypeItemClickListener implements AdapterView.OnItemClickListener
{
	final QuanziTypeFragment fragment;
	
	QuanziTypeItemClickListener(QuanziTypeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(fragment.context, QuanziFromTypeActivity.class);
		intent.putExtra("type", 1);
		// The row text is the type_name string that QuanziTypeFragmentHandler put into the
		// ArrayAdapter.
		intent.putExtra("title", fragment.adapter.getItem(position).toString());
		intent.putExtra("search_key", fragment.adapter.getItem(position).toString());
		fragment.startActivity(intent);
	}
}
