/*
 * Fetches the tag list for the owner's friend space in the background and fills the owner's tag
 * grid on the UI thread. doInBackground delegates to loadTags, which requests the tags through
 * appContext.loadJson with caching on. onPostExecute delegates to showTags, which rebuilds
 * owner.tagList and owner.tagAdapter from the response's dataArr.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class LoadTagsTask extends AsyncTask<Void,Void,JSONObject> {

		final MiaoquanSearchActivity owner;
		LoadTagsTask(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		protected JSONObject doInBackground(Void... params) {
			return loadTags(params);
		}

		protected JSONObject loadTags(Void... params) {
			HashMap<String, Object> requestParams = new HashMap<String, Object>() {
				{
					put("action", "getFriendSterTag");
					put("fs_id", owner.friendSpaceId);
				}
			};
			// The cache key is the action name plus the space id, hashed by md5Hash16, so each
			// space caches its tags separately; for example, space id 7 hashes the text
			// getFriendSterTag7.
			String k = "getFriendSterTag" + owner.friendSpaceId;
			JSONObject jsonObject = null;
			try {
				jsonObject = owner.appContext.loadJson(AppUtils.md5Hash16(k), "http://api.example/action/json_201411/guanai_quanzi.jsp", true, requestParams);
				AppUtils.logDebug("json", jsonObject.toString());
				if (jsonObject == null) {
					jsonObject = new JSONObject();
					jsonObject.put("type", false);
					jsonObject.put("msg", "标签获取失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			showTags(result);
		}
		
		protected void showTags(JSONObject result) {
			super.onPostExecute(result);
			if(result == null){
				AppUtils.showShortToastText(owner.context, "标签获取失败");
			}else {
				// Only a response whose type is true is read; otherwise its msg, or the
				// unknown-error string, is toasted.
				boolean success = result.optBoolean("type", false);
				if(success){
					JSONArray array = result.optJSONArray("dataArr");
					owner.tagList = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = (JSONObject) array.opt(i);
						String tag  = object.optString("tag_name","");
						// Empty tag names are dropped, so the grid holds only non-empty tags, in
						// server order.
						if(tag != null && !tag.equals("")) owner.tagList.add(tag);
					}
					owner.tagAdapter = new ArrayAdapter<String>(owner.context, R.layout.gv_tag_search_item,R.id.tv_tag_search,owner.tagList);
					owner.tagGrid.setAdapter(owner.tagAdapter);
				} else {
					AppUtils.showShortToastText(owner.context, result.optString("msg", owner.getString(R.string.unknow_error)));
				}
			}
		}

	}
