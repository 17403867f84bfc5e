/*
 * Shows a fixed layout with two tappable areas. The search area opens MiaoquanSearchActivity with
 * fs_id 0 and type 2, and the interest area opens MiaoquanQuanziActivity. onCreateView inflates
 * the layout, sends clicks on both areas to this fragment's onClick, and saves the hosting
 * activity as the context that the intents use.
 */
package net.lorlarel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.tortavia.app.ui.MiaoquanQuanziActivity;
import net.tortavia.app.ui.MiaoquanSearchActivity;

import yx.nianjia.com.cnn.R;

public class QuanziSearchFragment extends Fragment implements View.OnClickListener {
	private LinearLayout searchLayout, interestLayout;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.miaoquan_search_fragment,
				container, false);
		this.searchLayout = (LinearLayout) view
				.findViewById(R.id.ll_miaoquan_search);
		this.interestLayout = (LinearLayout) view
				.findViewById(R.id.ll_miaoquan_quanzi_xingqu);
		this.searchLayout.setOnClickListener(this);
		this.interestLayout.setOnClickListener(this);
		
		// context is set before the view is returned, so it is ready by the time a click can reach
		// onClick.
		this.context = getActivity();
		return view;
	}

	@Override
	public void onClick(View v) {

		final int id = v.getId();

		switch (id) {

		case R.id.ll_miaoquan_search: {
			Intent toIntent = new Intent(this.context,
					MiaoquanSearchActivity.class);
			toIntent.putExtra("fs_id", 0);
			toIntent.putExtra("type", 2);
			startActivity(toIntent);
			break;
		}

		case R.id.ll_miaoquan_quanzi_xingqu:
			startActivity(new Intent(context, MiaoquanQuanziActivity.class));
			break;
		default: {
			break;
		}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
