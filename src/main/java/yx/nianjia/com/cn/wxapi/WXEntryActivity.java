/*
 * Receives WeChat SDK callbacks: on creation and on each new intent it passes the intent to the
 * api, which calls back onReq or onResp. onResp reports the outcome in a toast and closes the
 * activity.
 */
package yx.nianjia.com.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case 3:
                Toast.makeText(this, "COMMAND_GETMESSAGE_FROM_WX", Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(this, "COMMAND_SHOWMESSAGE_FROM_WX", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        String result;
        // Maps the error code to a message: 0 means sent, -2 cancelled, -4 send failed, and any
        // other code a general error.
        switch (resp.errCode) {
            case 0:
                result = "发送成功";
                break;
            case -2:
                result = "取消";
                break;
            case -4:
                result = "发送失败";
                break;
            default:
                result = "出现异常";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // Closes the activity after every response, so it does not stay open once the outcome is
        // shown.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
