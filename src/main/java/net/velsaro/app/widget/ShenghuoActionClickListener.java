package net.velsaro.app.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.tortavia.app.ui.AddFamilyMember;
import net.tortavia.app.ui.FriendSterNew;
import net.tortavia.app.ui.PhoneCareService;
import net.tortavia.app.ui.TweetDetailsNew;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.StringUtils;

/**
 * Runs the action of a task button and then posts the answer. Nothing happens until both taskJson
 * and familyInfo are loaded.
 */
class ShenghuoActionClickListener implements android.view.View.OnClickListener {
    final FragmentShenghuo this$0;
    private final int clickKind;
    private final int itemIndex;
    private final int itemId;

    ShenghuoActionClickListener(FragmentShenghuo fragmentshenghuo, int i, int j, int k) {
        this$0 = fragmentshenghuo;
        clickKind = i;
        itemIndex = j;
        itemId = k;
    }

    @Override
    public void onClick(View view) {
        if (this$0.taskJson != null && this$0.familyInfo != null) {
            Intent intent2;
            // Only kind 2 jumps anywhere. jump_type picks the target, and unknown values jump
            // nowhere.
            if (clickKind == 2)
                switch (this$0.taskJson.optInt("jump_type", 0)) {
                    case 0:
                        String tel;
                        // Without a stored mobile number, the dialer opens empty.
                        if (StringUtils.isEmpty(tel = this$0.familyInfo.optString("mem_mobile")))
                            this$0.startActivity(new Intent("android.intent.action.DIAL"));
                        else
                            this$0.startActivity(new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(tel).toString())));
                        break;
                    case 1:
                        Intent intent = new Intent(this$0.context, FriendSterNew.class);
                        intent.putExtra("fsid", this$0.taskJson.optInt("jump_id"));
                        this$0.startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(this$0.context, TweetDetailsNew.class);
                        // The tweet extra is JSON text holding only art_id, for example
                        // {"art_id":15}.
                        intent1.putExtra("tweet", (new StringBuilder()).append("{\"art_id\":").append(this$0.taskJson.optInt("jump_id")).append("}").toString());
                        this$0.startActivity(intent1);
                        break;
                    case 3:
                        intent2 = new Intent(this$0.context, PhoneCareService.class);
                        intent2.putExtra("http", (new StringBuilder()).append("http://www.service.example/shop&userid=").append(this$0.appContext.getUserId()).toString());
                        intent2.putExtra("title", "\u5173\u7231\u8D85\u5E02");
                        this$0.startActivity(intent2);
                        break;
                    case 4:
                        // Without fragment arguments there is no family id, so a toast is shown
                        // instead of the screen.
                        if (this$0.arguments != null) {
                            Intent intent3 = new Intent(this$0.context, AddFamilyMember.class);
                            intent3.putExtra("fsid", this$0.arguments.optInt("fs_id"));
                            this$0.startActivity(intent3);
                        } else {
                            AppUtils.showShortToastMsg(this$0.context, "\u6CA1\u6709\u5BB6\u5EAD\u6570\u636E");
                        }
                        break;
                }
            // The answer is posted for every kind, after any jump has started.
            this$0.postTask(itemIndex, clickKind, itemId);
        }
    }
}
