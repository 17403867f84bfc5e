/*
 * Click handler on HealthFameCout that opens SubscribeJiGouActivity for the given id with "isload"
 * set to true. The id "-1" only shows a stay-tuned toast instead.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

class FameCoutSubscribeListener implements View.OnClickListener {
	private final String id;
	final HealthFameCout cout;

	FameCoutSubscribeListener(HealthFameCout cout, String jgId) {
		this.cout = cout;
		this.id = jgId;
	}

	public void onClick(View view) {
		// id is dereferenced directly here, so the listener must be built with a non-null id.
		if (id.equals("-1")) {
			AppUtils.showShortToastText(cout.appContext, "敬请期待！");
		} else {
			Intent i = new Intent(cout, SubscribeJiGouActivity.class);
			i.putExtra("id", id);
			i.putExtra("isload", true);
			cout.startActivity(i);
		}
	}
}
