/*
 * List item listener for SterMember that opens PersonalHomepage for the tapped row.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
	
	final SterMember member;
	
	MemberItemClickListener(SterMember member)
	{
		this.member = member;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Rows without a tag are ignored; the tag is parsed as a JSON string, and a parse failure
		// is only logged.
		if(view.getTag() != null)
		{
			try {
				JSONObject item = new JSONObject((String) view.getTag());
				Intent intent = new Intent(member, PersonalHomepage.class);
				// mem_userid becomes 0 when absent and is sent as the userID extra.
				intent.putExtra("userID", item.optInt("mem_userid"));
				member.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
