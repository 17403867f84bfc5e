/*
 * Loads one page of related articles on a worker thread and always posts message 131081 to
 * relatedToMe.handler. It calls appContext.loadJson with a per-user, per-page cache key, the
 * refresh flag and parameters from RelatedToMeParams.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.JSONString;

class RelatedToMeLoadRunnable implements Runnable {
	final RelatedToMe relatedToMe;
	private final int page;
	private final boolean refresh;
	RelatedToMeLoadRunnable(RelatedToMe relatedToMe,int page,boolean refresh){
		this.relatedToMe = relatedToMe;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = relatedToMe.handler.obtainMessage(131081);
		// Keyed per user and page, e.g. userId 12, page 3 gives "sterUserRelated12_3".
		String cacheKey = "sterUserRelated" + relatedToMe.userId + "_" + page;
		RequestCallListener listener = new RequestCallListener() {
			@Override
			public void onSuccess(Object result) {
				// The listener fills obj from a successful JSONString; the return value of
				// loadJson then replaces it whenever the call returns normally.
				if(result != null){
					msg.obj = ((JSONString)result).getObject();
				}else{
					msg.obj = null;
				}
			}
			@Override
			public void onFailure(AppException e) {
			}
		};
		listener.putAll(new RelatedToMeParams(this, page));
		try {
			msg.obj = relatedToMe.appContext.loadJson(cacheKey,"http://service.example/action/json_201411/jigou.jsp",refresh, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		relatedToMe.handler.sendMessage(msg);
	}
}
