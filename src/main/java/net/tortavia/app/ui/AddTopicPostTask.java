/*
 * Runs off the UI thread to post a new topic: it builds form fields and a file map from the
 * activity's state, posts them through appContext.postJson, and hands the result to the activity's
 * uiHandler. The handler gets the Message even when the post throws, with obj left null in that
 * case. Only page 1 fills in fields; for any other page the post goes out with both maps empty.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tellatra.util.AppUtils;

class AddTopicPostTask implements Runnable {
	final AddTopicActivity activity;

    private final int page;

    AddTopicPostTask(final AddTopicActivity activity, final int page) {
    	this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        // The message's what is set to page, so the handler can tell which request this result
        // belongs to.
        final Message message = this.activity.uiHandler.obtainMessage(this.page);

        final Map<String, Object> params = new HashMap<String, Object>();
        final Map<String, File> files = new HashMap<String, File>();

        switch (this.page) {
	        case 1:
	        {
	            params.put("action", "setArticleAdd");
	            params.put("userid", this.activity.appContext.getUserId());
	            params.put("content", this.activity.content);
	            params.put("fs_id", "0");
	            params.put("fs_type", "4");
	            // filenum tells the server how many image parts follow; with three images the
	            // files map holds img0, img1 and img2.
	            params.put("filenum", this.activity.imageFiles.size());
                for (int i = 0; i < this.activity.imageFiles.size(); i++) {
                    files.put("img" + i, this.activity.imageFiles.get(i));
                }
	            break;
	        }
        }

        try {
            final String url = "http://app.example/action/json_201411/uppagepost.jsp";
            message.obj = this.activity.appContext.postJson(url, params, files);
            AppUtils.logInfo("json", message.obj.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }

        this.activity.uiHandler.sendMessage(message);
    }
}
