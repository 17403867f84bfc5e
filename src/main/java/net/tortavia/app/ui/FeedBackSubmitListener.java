/*
 * Checks the feedback form before sending it. With no network it shows a long toast, with empty
 * content a short toast, and only otherwise calls submitFeedback on the page.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.Toast;

import net.velsaro.app.common.StringUtils;
import net.tellatra.util.AppUtils;

class FeedBackSubmitListener implements View.OnClickListener {
	final FeedBack feedBackPage;

	FeedBackSubmitListener(final FeedBack feedBackPage) {
		this.feedBackPage = feedBackPage;
	}

	@Override
	public void onClick(View v) {
		String content = feedBackPage.contentEdit.getText().toString();
		if (!feedBackPage.appContext.isNetworkAvailable())
			Toast.makeText(feedBackPage, "请连接网络!", Toast.LENGTH_LONG).show();
		else if (StringUtils.isEmpty(content)) {
			AppUtils.showShortToastText(v.getContext(), "反馈信息不能为空");
		} else {
			feedBackPage.submitFeedback();
		}
	}
}
