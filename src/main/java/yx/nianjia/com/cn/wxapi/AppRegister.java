/*
 * Registers the app with WeChat whenever this receiver gets a broadcast, creating a new SDK API
 * instance for each call.
 */
package yx.nianjia.com.cn.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WEIXIN_APP_ID");
    }
}
