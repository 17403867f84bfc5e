/*
 * Builds the owner's three dropdown menus from a server JSON reply. For what 0 with arg1 1 or 2,
 * it parses the menu_daohang string into a button array. Buttons 0, 1 and 2 fill firstSpinner,
 * secondSpinner and thirdSpinner: each spinner becomes visible and gets its button name as prompt
 * and an adapter of its sub_button names. After that, autoSwitch and messageMode are set and
 * toggleInputMode is called. Messages with what 1 only store the reply.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class MenuDataHandler extends Handler {
	final FriendSterNew owner;

	MenuDataHandler(FriendSterNew owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0x00000000) {
			if (msg.obj != null) {
				// A null obj keeps the earlier jsonData, so the menu is then rebuilt from the
				// previous reply.
				owner.jsonData = ((JSONObject) msg.obj);
			}
			switch (msg.arg1) {
			case 0x00000001:
			case 0x00000002:
				JSONObject jsonObject;
				System.out.println("fanhuijsonObject"
						+ owner.jsonData.toString());
				try {
					// menu_daohang holds JSON as a string, so it is parsed a second time; on a
					// parse error jsonArray keeps its old value and the null check below decides
					// what happens.
					jsonObject = new JSONObject(owner.jsonData
							.optString("menu_daohang"));
					owner.jsonArray = jsonObject.optJSONArray("button");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Buttons past index 2 are only logged. With fewer than three buttons, the later
				// spinners keep their earlier state.
				if (owner.jsonArray != null) {
					for (int i = 0; i < owner.jsonArray.length(); i++) {
						jsonObject = owner.jsonArray.optJSONObject(i);
						if (i == 0) {
							owner.firstSpinner.setVisibility(View.VISIBLE);
							// A fresh list for each reply keeps names from an earlier menu from
							// building up.
							owner.kindergartenNames = new ArrayList();
							JSONArray JsonArray = jsonObject
									.optJSONArray("sub_button");
							for (int j = 0; j < JsonArray.length(); j++) {
								owner.kindergartenNames.add(JsonArray
										.optJSONObject(j).optString("name"));
							}
							System.out.println("allspinner1"
									+ owner.kindergartenNames);
							// Each adapter uses the static FriendSterNew.currentContext, with
							// myspinner for the closed view and myspinner_item for drop-down rows.
							owner.kindergartenAdapter = new ArrayAdapter<String>(
									FriendSterNew.currentContext, R.layout.myspinner,
									owner.kindergartenNames);
							owner.kindergartenAdapter
									.setDropDownViewResource(R.layout.myspinner_item);
							owner.firstSpinner.setAdapter(owner.kindergartenAdapter);
							// Only the first spinner is moved to its first entry.
							owner.firstSpinner.setSelection(0, true);

							System.out.println("jsonObject.optString"
									+ jsonObject.optString("name"));
							owner.firstSpinner.setPrompt(jsonObject
									.optString("name"));
						}
						if (i == 1) {
							owner.secondSpinner.setVisibility(View.VISIBLE);
							owner.secondSpinner.setPrompt(jsonObject
									.optString("name"));

							owner.wisdomStarNames = new ArrayList();
							JSONArray JsonArray = jsonObject
									.optJSONArray("sub_button");
							for (int k = 0; k < JsonArray.length(); k++) {
								owner.wisdomStarNames.add(JsonArray
										.optJSONObject(k).optString("name"));
							}
							owner.wisdomStarAdapter = new ArrayAdapter<String>(
									FriendSterNew.currentContext, R.layout.myspinner,
									owner.wisdomStarNames);
							owner.wisdomStarAdapter
									.setDropDownViewResource(R.layout.myspinner_item);
							owner.secondSpinner.setAdapter(owner.wisdomStarAdapter);
							System.out.println("jsonObject.optString"
									+ jsonObject.optString("name"));
							owner.secondSpinner.setPrompt(jsonObject
									.optString("name"));
						}
						if (i == 2) {
							owner.thirdSpinner.setVisibility(View.VISIBLE);
							owner.thirdSpinner.setPrompt(jsonObject
									.optString("name"));

							owner.abcNames = new ArrayList();
							JSONArray JsonArray = jsonObject
									.optJSONArray("sub_button");
							for (int k = 0; k < JsonArray.length(); k++) {
								owner.abcNames.add(JsonArray.optJSONObject(k)
										.optString("name"));
							}
							owner.abcAdapter = new ArrayAdapter<String>(
									FriendSterNew.currentContext, R.layout.myspinner,
									owner.abcNames);
							owner.abcAdapter
									.setDropDownViewResource(R.layout.myspinner_item);
							owner.thirdSpinner.setAdapter(owner.abcAdapter);
							System.out.println("jsonObject.optString"
									+ jsonObject.optString("name"));
							owner.thirdSpinner.setPrompt(jsonObject
									.optString("name"));
						}
						System.out.println("jsonObject:"
								+ jsonObject.toString());
					}

					// These flags and the input-mode toggle run only once a button array is
					// present.
					owner.autoSwitch = true;
					owner.messageMode = true;

					owner.toggleInputMode();
				}
				break;
			}

		}
		if (msg.what == 0x00000001) {
			if (msg.obj != null) {
				owner.jsonData = ((JSONObject) msg.obj);
			}
			int arg1 = msg.arg1;
		}
	}
}
