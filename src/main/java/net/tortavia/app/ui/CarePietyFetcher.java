/*
 * Builds and sends one request for the CarePiety screen, then posts the reply to piety.handler
 * with the message code set to type. Type 1 posts a sign-in action. Type 2 fetches the care value
 * through fetchJson under a hashed key and updates piety.firstLoad, which CarePietyHandler reads
 * to decide whether to ask for type 2 again. The message is sent even when the request throws, so
 * obj stays null and the handler shows its failure toast.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class CarePietyFetcher implements Runnable {
    final /* synthetic */ CarePiety piety;
    /**
     * type picks both the request parameters and the reply code. Any value other than 1 or 2 posts
     * an empty parameter map through postJson.
     */
    private final int type;

    CarePietyFetcher(CarePiety paramCarePiety, int paramInt) {
        piety = paramCarePiety;
        type = paramInt;
    }

    public void run() {
        // The message is obtained with type as its code, so CarePietyHandler switches on the same
        // 1 and 2 values.
        Message localMessage = piety.handler.obtainMessage(type);
        HashMap localHashMap = new HashMap();
        switch (type) {
            //签到
            case 1:
                localHashMap.put("action", "setQiandaoAdd");
                localHashMap.put("userid", piety.appContext.getUserId());
                break;
            //获取关爱值
            case 2:
                localHashMap.put("action", "getUserExperience");
                localHashMap.put("userid", piety.appContext.getUserId());
                localHashMap.put("operating_type", 2);
                break;
            default:
                break;
        }
        try {
            //缓存数据的时候用到
            if(type == 2) {
                // The key joins the action name, the user id and the literal 2 (the same as
                // operating_type), then hashes the result. The key therefore follows the type 2
                // parameters, and one must change whenever the other does.
                String str = AppUtils.md5Hash16("http://service.example/action/json_201411/guanai.jsp" + "getUserExperience" + piety.appContext.getUserId() + 2);
                // firstLoad stays true only when the first load found a cached copy; every other
                // path sets it false. When it stays true, the handler clears it and requests type
                // 2 once more.
                if(piety.firstLoad) {
                    if(piety.appContext.hasCache(str)) {
                        localMessage.obj = piety.appContext.fetchJson( str, "http://service.example/action/json_201411/guanai.jsp", localHashMap);
                        piety.firstLoad = true;
                    } else {
                        localMessage.obj = piety.appContext.fetchJson( str, "http://service.example/action/json_201411/guanai.jsp", localHashMap);
                        piety.firstLoad = false;
                    }
                } else {
                    localMessage.obj = piety.appContext.fetchJson( str, "http://service.example/action/json_201411/guanai.jsp", localHashMap);
                    piety.firstLoad = false;
                }
            } else {
                localMessage.obj = piety.appContext.postJson("http://service.example/action/json_201411/guanai.jsp", localHashMap, null);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        // The message is sent on every path, so the handler always runs, and for type 2 it always
        // dismisses the progress dialog.
        piety.handler.sendMessage(localMessage);
    }
}
