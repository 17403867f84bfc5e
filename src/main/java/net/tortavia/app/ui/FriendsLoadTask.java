/*
 * Loads the user's group list off the UI thread and then prepares PostMoment's tweet from it.
 * doInBackground stores the list in moment.groups; onPostExecute, back on the UI thread, either
 * fills the share label and tweet fields or, when the list is empty or the fetch failed, shows a
 * toast and closes the screen. In share mode the first group is picked and the existing tweet is
 * marked as a share of itself; otherwise the fsname and fsid intent extras take precedence over
 * the first group.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;

class FriendsLoadTask extends AsyncTask<Integer, Void, Boolean> {

	final PostMoment moment;

	FriendsLoadTask(PostMoment context) {
		this.moment = context;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		try {
			// params[0] goes straight to the API, so callers must pass at least one argument.
			moment.groups = ApiClient.getStarList(moment.app, params[0]);
			return true;
		} catch (AppException e) {
			e.printStackTrace();
			// Only AppException is caught here; the false result makes onPostExecute finish the
			// activity.
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			if (moment.groups.size() > 0) {
				if (moment.isShare) {
					moment.shareLabel.setText(moment.groups.get(0).getName());
					moment.tweet.setFsid(moment.groups.get(0).getId());
					// The share id is set to the tweet's own id, and its body is copied into the
					// input.
					moment.tweet.setShareArtID(moment.tweet.getId());
					moment.tweet.setIsShare(1);
					moment.contentInput.setText(moment.tweet.getBody());
				} else {
					String fsName = moment.intent.getStringExtra("fsname");
					// A missing or empty extra falls back to the first group's name.
					if (fsName == null || fsName.equals("") || fsName.length() < 1)
						fsName = moment.groups.get(0).getName();
					moment.shareLabel.setText(fsName);
					// The fsid extra likewise defaults to the first group's id when absent.
					moment.tweet.setFsid(moment.intent.getIntExtra("fsid", moment.groups.get(0).getId()));
					moment.tweet.setShareArtID(0);
					moment.tweet.setIsShare(0);
				}
				moment.tweet.setAuthorId(moment.app.getUserId());
				moment.tweet.setIsPlaza(1);
			} else {
				AppUtils.showLongToastText(moment, "加入圈子才能分享哦！找些圈子加入吧！");
				// With no groups the user is sent to SearchCircle and this screen ends.
				moment.startActivity(new Intent(moment, SearchCircle.class));
				moment.finish();
			}
		} else {
			AppUtils.showLongToastText(moment, "发现异常");
			moment.finish();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
