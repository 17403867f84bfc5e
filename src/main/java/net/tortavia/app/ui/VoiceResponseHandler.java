/*
 * Receives the downloaded voice clip. On success it saves the clip and writes its duration into
 * the label. On failure it shows a toast on the owning activity.
 */
package net.tortavia.app.ui;

import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import net.tellatra.util.AppUtils;
import net.velsaro.app.common.FileUtils;

import org.apache.http.Header;

class VoiceResponseHandler extends AsyncHttpResponseHandler
{
	final VoiceFetchClickListener owner;
	private final TextView durationView;

	VoiceResponseHandler(VoiceFetchClickListener owner, TextView durationView)
	{
		this.owner = owner;
		this.durationView = durationView;
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		// -1 signals that saving or reading failed. In that case the label keeps its old text.
		int duration = FileUtils.saveAmrAndGetDuration(responseBody);
		if (duration != -1)
		{
			// For a duration of 7, the label reads "7''".
			durationView.setText(new StringBuilder(String.valueOf(duration)).append("''").toString());
		}
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		AppUtils.showShortToastMsg(owner.activity, "获取语音失败，请稍后重试");
	}
}
