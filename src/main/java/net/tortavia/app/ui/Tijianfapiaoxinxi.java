package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import yx.nianjia.com.cnn.R;

/**
 * Invoice form. Its values go back as extras to the Tijianyuyuexinxi that opened it.
 */
public class Tijianfapiaoxinxi extends BaseActivity{
	private EditText invoiceType,invoiceHeader,invoiceTitle,invoiceRecipient,invoicePhone,invoiceAddress;
	
	private void initViews() {
		invoiceType = (EditText)findViewById(R.id.et_fapiao_leixing);
		invoiceHeader = (EditText)findViewById(R.id.et_fapiao_taitou);
		invoiceTitle = (EditText)findViewById(R.id.et_fapiao_title);
		invoiceRecipient = (EditText)findViewById(R.id.et_fapiao_sjr);
		invoicePhone = (EditText)findViewById(R.id.et_fapiao_tel);
		invoiceAddress = (EditText)findViewById(R.id.et_fapiao_address);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.btn_sure:
			// These extra keys must match the ones Tijianyuyuexinxi.readInvoice reads: leixing,
			// taitou, title, sjr, fapiaotel, address. Values are trimmed, so blank fields send "".
			Intent intent = new Intent(this,Tijianyuyuexinxi.class);
			intent.putExtra("leixing",invoiceType.getText().toString().trim());
			intent.putExtra("taitou",invoiceHeader.getText().toString().trim());
			intent.putExtra("title",invoiceTitle.getText().toString().trim());
			intent.putExtra("sjr",invoiceRecipient.getText().toString().trim());
			intent.putExtra("fapiaotel",invoicePhone.getText().toString().trim());
			intent.putExtra("address",invoiceAddress.getText().toString().trim());
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tijianfapiaoxinxi);
		
		initViews();
	}
}
