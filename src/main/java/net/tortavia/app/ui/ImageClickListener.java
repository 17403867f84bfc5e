/*
 * Opens the ImageShower activity for a tapped post picture. It passes all picture URLs from the
 * JSONArray tagged on the view, plus the index of the tapped view among pictureIds.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;

class ImageClickListener implements View.OnClickListener {

	final PostDetails details;
	
	ImageClickListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		JSONArray array = (JSONArray) v.getTag();
		String s;
		List<String> ss = new ArrayList<String>();
		// Stops at whichever is shorter, the JSON array or pictureIds; e.g. 5 entries and 3 ids
		// give 3 URLs. Empty or non-http entries fall back to the base URL.
		for(int i=0;i<array.length() && i<details.pictureIds.length; i++){
			s = array.optJSONObject(i).optString("file_readme");
			if(StringUtils.isEmpty(s) || !s.startsWith("http://"))
				s = "http://api.example";
			// use the large version of thumbnails
			if(s.contains("_100."))
				ss.add(s.replace("_100.", "_550."));
			else
				ss.add(s);
		}
		Intent intent = new Intent(details, ImageShower.class);
		intent.putStringArrayListExtra("images", (ArrayList<String>) ss);
		// If the view's id is not in pictureIds, no position extra is put.
		for(int i=0; i< details.pictureIds.length; i++)
			if(v.getId() == details.pictureIds[i]){
				intent.putExtra("position", i);
				break;
			}
		details.startActivity(intent);
		
	}

}
