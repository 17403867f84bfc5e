/*
 * Binds each family member map to a list row: its avatar, its relation name and its account name.
 * convert is the QuickAdapter hook, and it casts each item and hands it to bindItem. The owner
 * handler is kept so the adapter can reach the activity's avatar loader.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class FamilyListAdapter extends QuickAdapter {

	final FamilyListHandler owner;

	FamilyListAdapter(FamilyListHandler owner, Context context,
			int listLayoutResId, List<HashMap<String, String>> data) {
		super(context, listLayoutResId, data);
		this.owner = owner;
	}

	protected void bindItem(AdapterViewHolder adapterViewHolder,
			HashMap<String, String> item) {
		// The avatar view is looked up first because avatarLoader.display needs the target
		// ImageView as well as the key_headpic address.
		ImageView headpic = (ImageView) adapterViewHolder.getView(R.id.iv_headpic);
		owner.activity.avatarLoader.display(item.get("key_headpic"), headpic);
		// key_relation goes into tv_name and fs_name goes into tv_account, so the visible "name"
		// is the relation label rather than the account.
		adapterViewHolder.setText2(R.id.tv_name, item.get("key_relation"))
				.setText2(R.id.tv_account, item.get("fs_name"));
	}

	@Override
	protected void convert(AdapterViewHolder adapterViewHolder, Object item) {
		// The unchecked cast relies on the list passed to the constructor holding only
		// HashMap<String, String> rows.
		bindItem(adapterViewHolder, (HashMap<String, String>) item);
	}

}
