/*
 * Builds the booking request from the Tijianyuyuexinxi form. It takes the ids, the trimmed text of
 * the name, phone, date, age and id-card fields, and the sex and invoice flag passed in. It also
 * includes the six invoice strings.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class TijianYuyueParams extends HashMap{

	final TijianYuyueThread owner;
	
	TijianYuyueParams(TijianYuyueThread paramTijianYuyueThread,int sex,int fapiaoxinxi)
	{
		owner = paramTijianYuyueThread;
		put("action","addYuyue");
		put("pro_id",owner.owner.proId);
		put("yiyuan_id",owner.owner.yiyuanId);
		// user is dereferenced here. Tijianyuyuexinxi.submit loads it before it starts
		// TijianYuyueThread.
		put("userid",owner.owner.user.getUid());
		put("tijian_name",owner.owner.nameEdit.getText().toString().trim());
		put("tijian_mobile",owner.owner.phoneEdit.getText().toString().trim());
		put("tijian_date",owner.owner.dateView.getText().toString().trim());
		put("sex",sex);
		put("age",owner.owner.ageEdit.getText().toString().trim());
		put("idcard",owner.owner.idCardEdit.getText().toString().trim());
		put("fapiao",fapiaoxinxi);
		// These six come from readInvoice and are null when no invoice extras were received.
		put("fapiao_leixing",owner.owner.invoiceType);
		put("fapiao_taitou",owner.owner.invoiceHeader);
		put("fapiao_neirong",owner.owner.invoiceTitle);
		put("fapiao_ren",owner.owner.invoiceRecipient);
		put("fapiao_dianhua",owner.owner.invoicePhone);
		put("fapiao_dizhi",owner.owner.invoiceAddress);
	}
}
