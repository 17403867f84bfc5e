/*
 * Builds the booking request from two sources: an inline VelsaroParameters subclass carrying the
 * action, user, type and package id, and the entries of TijianYuyueParams merged in by putAll. The
 * request goes through requestJsonString with a cache key made from the user id and proId, and the
 * JSON reply decides the message code and its payload.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a booking off the main thread and always sends exactly one message to owner.handler:
 * 100 on success, -1 with the AppException, -2 with a text.
 */
class TijianYuyueThread extends Thread
{

    final Tijianyuyuexinxi owner;
    private final int yuyueType;
    private final int taocanId;

    TijianYuyueThread(Tijianyuyuexinxi tijianyuyuexinxi, int i, int j)
    {
        owner = tijianyuyuexinxi;
        yuyueType = i;
        taocanId = j;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        try
        {
            VelsaroParameters parameters = new VelsaroParameters() {

                protected void addParams()
                {
                    super.addParams();
                    params.put("admin", "addyuyue");
                    params.put("uid", owner.app.getUserId());
                    params.put("yuyue_type", yuyueType);
                    params.put("taocan_id", taocanId);
                }
            };
            parameters.putAll(new TijianYuyueParams(this, yuyueType, taocanId));
            // E.g. user 42 and proId 7 give "JSON_TIJIAN_addYuyue_42_7".
            String s = "JSON_TIJIAN_addYuyue_" + owner.app.getUserId() + "_" + owner.proId;
            JSONObject jsonobject = owner.app.requestJsonString(0, s, "http://app.example/action/json/tijian.jsp", true, parameters).getObject();
            // Starts as -2 so any reply without a true "type" counts as a refusal.
            message.what = -2;
            if(jsonobject.has("type") && jsonobject.getBoolean("type"))
            {
                message.what = 100;
                // If yuyue_id is absent, getString throws and the message goes out as -2 with
                // "JSON error".
                message.arg1 = ApiUtil.toInt(jsonobject.getString("yuyue_id"), 0);
            }
            // obj is reset to "" for both outcomes, so the handler's -2 toast shows an empty text
            // when the reply has no msg.
            message.obj = "";
            if(jsonobject.has("msg"))
                message.obj = jsonobject.get("msg");
        }
        catch(AppException appexception)
        {
            message.what = -1;
            message.obj = appexception;
            appexception.printStackTrace();
        }
        catch(JSONException jsonexception)
        {
            message.what = -2;
            message.obj = "JSON error";
            jsonexception.printStackTrace();
        }
        owner.handler.sendMessage(message);
    }

}
