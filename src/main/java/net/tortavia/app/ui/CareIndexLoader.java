/*
 * Runs off the main thread to fetch the care index for the current user and host.careId. It copies
 * the response into host.careRecord, host.allDocs and host.taskItems, then posts one message to
 * the given handler. A type of 2 forces a reload; any other value lets requestJsonString use the
 * cached entry. The message is sent even when the request or parsing throws an exception, so the
 * receiver is always told the load ended.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

class CareIndexLoader implements Runnable {
	final Guanai host;
	private final Handler handler;
	private final int type;
	CareIndexLoader(Guanai host, Handler mainHandler, int type) {
		this.host = host;
		this.handler = mainHandler;
		this.type = type;
	}

	@Override
    public void run()
    {
        Message msg = handler.obtainMessage(type);
        // obtainMessage(type) set what to type; resetting it to 0 means the type reaches the
        // handler only through arg1.
        msg.what = 0;
        
    	boolean reload = false;
    	if (type == 2){
    		reload = true;
    	}

		// For example, user 7 with careId 3 gives the key getcareindex7_3, so each user and care
		// pair has its own cache entry.
		String key = "getcareindex" + host.appContext.getUserId() + "_" + host.careId;
		 
		// Its callbacks do nothing; the data is read from requestJsonString's return value.
		CacheListener jdata = new CacheListener() {
				
				@Override
				public void onReceiveData(JSONObject jsonObj) {
				}
				
				@Override
				public boolean onReceiveData(String type, Object data) {							
					return true;
				}
			};
		// The request parameters come from CareIndexParams built around this loader.
		jdata.putAll(new CareIndexParams(this));

    	try
        {
    		JSONObject jdoc = host.appContext.requestJsonString(0, key, "http://app.example/action/json_201411/care.jsp", reload,
    		  jdata).getObject();

				// Host fields change only when type is the string "true"; any other value leaves
				// the previous data in place.
				if (jdoc.getString("type").equals("true")) {
					host.careRecord.msg = jdoc.getString("msg");
					host.careRecord.refreshTime = jdoc.getString("refresh_time");
					if (jdoc.has("artArr")) {
						JSONArray jarr_careindex = new JSONArray(jdoc
								.getString("artArr"));
						JSONObject jobj_careindex = jarr_careindex
								.optJSONObject(0);
						host.careRecord.memberLevel = jobj_careindex
								.getString("mem_dengji");
						host.careRecord.guanaiValue = jobj_careindex
								.getInt("guanaizhi");
						host.careRecord.studyContent = jobj_careindex
								.getString("xuexineirong");
						// Clearing first stops docs from earlier loads piling up; the four groups
						// are then appended in the order old man, woman, man, child, and a group
						// with a null list is skipped.
						host.allDocs.clear();
						
						List<Doc> listdoc=null;
						listdoc = JSONString.getlist(jobj_careindex
								.getString("careoldman"));
						if(listdoc!=null){
							host.allDocs.addAll(listdoc);
						}
						
						listdoc = JSONString.getlist(jobj_careindex
								.getString("carewoman"));
						if(listdoc!=null){
							host.allDocs.addAll(listdoc);
						}
						
						listdoc = JSONString.getlist(jobj_careindex
								.getString("careman"));
						if(listdoc!=null){
							host.allDocs.addAll(listdoc);
						}
						
						listdoc = JSONString.getlist(jobj_careindex
								.getString("carechild"));
						if(listdoc!=null){
							host.allDocs.addAll(listdoc);
						}
						
						listdoc = JSONString.getlist(jobj_careindex
								.getString("renwu"));
						// taskItems is replaced only when the renwu list is non-null, so a null
						// list keeps the previous tasks.
						if(listdoc!=null){
							host.taskItems.clear();
							host.taskItems.addAll(listdoc);
						}
					}
			}
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }

        msg.arg1 = type;
        handler.sendMessage(msg);
    }
}
