/*
 * Checks the typed phone number and relation, then sends them on a background thread together with
 * the family id from the intent, with a progress dialog shown meanwhile. back and submit take a
 * View, the signature that Android's android:onClick layout attribute requires.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

/**
 * Adds a family member to the family "fsid" by phone number and relation; AddFamilyThread sends
 * it and AddFamilyMemberHandler closes the screen once the server accepts it.
 */
public class AddFamilyMember extends BaseActivity {

	AppContext appContext;
	ProgressDialog progressDialog;
	Handler handler = new AddFamilyMemberHandler(this);
	private EditText mobileEdit;
	private EditText relationEdit;
	private int fsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_family_member);
		appContext = (AppContext) getApplication();
		// If the caller passed no fsid this is 0, and "0" is then sent as the family id.
		fsId = getIntent().getIntExtra("fsid", 0);
		((TextView) findViewById(R.id.tv_title)).setText("添加家人");
		mobileEdit = (EditText) findViewById(R.id.et_mobile);
		relationEdit = (EditText) findViewById(R.id.et_relation);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
	}

	public void back(View v) {
		finish();
	}

	public void submit(View v) {
		String mobile = mobileEdit.getText().toString().trim();
		String relation = relationEdit.getText().toString().trim();
		// The phone is checked first, so an empty form reports the phone error rather than the
		// relation one.
		if (!StringUtils.isPhoneNumber(mobile)) {
			AppUtils.showShortToastMsg(this, "手机的格式错误!");
		} else if (relation.length() == 0) {
			AppUtils.showShortToastMsg(this, "请输入家人的称呼");
		} else {
			progressDialog.show();
			// fsId is sent as text, so 12 becomes "12".
			new AddFamilyThread(this, String.valueOf(fsId), mobile, relation).start();
		}
	}
}
