/*
 * Downloads a feed item's voice clip when it is tapped, and hands the response to
 * VoiceResponseHandler together with the label that shows the duration.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;

class VoiceFetchClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final TextView durationView;
	private final String voiceUrl;

	VoiceFetchClickListener(IndexActivity activity, String voiceUrl, TextView durationView)
	{
		this.activity = activity;
		this.voiceUrl = voiceUrl;
		this.durationView = durationView;
	}

	public void onClick(View view)
	{
		// Despite its name, this variable is an HTTP client. Each tap creates a new client and
		// starts a new download.
		AsyncHttpClient params = new AsyncHttpClient();
		params.get(voiceUrl, new VoiceResponseHandler(this, durationView));
	}
}
