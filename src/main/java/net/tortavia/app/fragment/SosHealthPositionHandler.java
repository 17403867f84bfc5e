/*
 * Dispatches SOS position messages. 131089 refreshes the distance, and 131081 passes
 * SosLocationTask's result to handleSosInfo. 131124, sent by SosPhotoUploadTask after the voice
 * file is fetched, shows the audio length and uploads the flag for SOS type 0.
 */
package net.tortavia.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

class SosHealthPositionHandler extends Handler {

	private final SosHealthPosition owner;

	SosHealthPositionHandler(SosHealthPosition owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131089:
			owner.refreshDistance();
			break;
		case 131081:
			JSONObject result = (JSONObject) msg.obj;
			owner.handleSosInfo(result);
			break;
		case 131124:
			if (owner.currentSos != null) {
				String address = "";
				String sosDate = owner.currentSos.getAudioLength();
				String rawAddress = owner.currentSos.getAddress();
				String locationDate = owner.updateTimeText.getText().toString();
				try {
					// The address is URL-encoded as UTF-8 for the upload; if encoding fails it
					// stays an empty string.
					address = URLEncoder.encode(rawAddress, "utf8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				sosDate = owner.currentSos.getAudioLength();
				owner.audioTimeText.setText(sosDate + " \"");

				if (owner.currentSos.getSosType() == 0) {
					owner.uploadSosFlag(address, locationDate, sosDate);
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
