/*
 * Handles a click on a task button of FragmentShenghuo. For click kind 2 the task's jump_type
 * picks the target. It opens the dialer or the FriendSterNew, TweetDetailsNew, PhoneCareService or
 * AddFamilyMember activity. Every click that passes the first check then reports through
 * fragment.postTask.
 */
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

class ShenghuoActionClickListener implements android.view.View.OnClickListener {
    final FragmentShenghuo fragment;
    private final int clickKind;
    private final int itemIndex;
    private final int itemId;

    ShenghuoActionClickListener(FragmentShenghuo fragmentshenghuo, int i, int j, int k) {
        fragment = fragmentshenghuo;
        clickKind = i;
        itemIndex = j;
        itemId = k;
    }

    @Override
    public void onClick(View view) {
        // Without both the task JSON and the family info the click does nothing, not even
        // postTask.
        if (fragment.taskJson != null && fragment.familyInfo != null) {
            Intent intent2;
            // Other click kinds skip navigation and go straight to postTask; an unknown jump_type
            // likewise starts nothing.
            if (clickKind == 2)
                switch (fragment.taskJson.optInt("jump_type", 0)) {
                    case 0:
                        String tel;
                        // An empty mem_mobile opens a blank dialer; otherwise the number is filled
                        // in, so 5550100 becomes tel:5550100.
                        if (StringUtils.isEmpty(tel = fragment.familyInfo.optString("mem_mobile")))
                            fragment.startActivity(new Intent("android.intent.action.DIAL"));
                        else
                            fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(tel).toString())));
                        break;
                    case 1:
                        Intent intent = new Intent(fragment.context, FriendSterNew.class);
                        intent.putExtra("fsid", fragment.taskJson.optInt("jump_id"));
                        fragment.startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(fragment.context, TweetDetailsNew.class);
                        // The extra is a small JSON text; for example jump_id 42 gives
                        // {"art_id":42}.
                        intent1.putExtra("tweet", (new StringBuilder()).append("{\"art_id\":").append(fragment.taskJson.optInt("jump_id")).append("}").toString());
                        fragment.startActivity(intent1);
                        break;
                    case 3:
                        intent2 = new Intent(fragment.context, PhoneCareService.class);
                        // The page address carries the current user id as its userid query value.
                        intent2.putExtra("http", (new StringBuilder()).append("http://www.service.example/shop?userid=").append(fragment.appContext.getUserId()).toString());
                        intent2.putExtra("title", "\u5173\u7231\u8D85\u5E02");
                        fragment.startActivity(intent2);
                        break;
                    case 4:
                        // Needs the fragment's arguments JSON for fs_id; without it a toast is
                        // shown instead.
                        if (fragment.arguments != null) {
                            Intent intent3 = new Intent(fragment.context, AddFamilyMember.class);
                            intent3.putExtra("fsid", fragment.arguments.optInt("fs_id"));
                            fragment.startActivity(intent3);
                        } else {
                            AppUtils.showShortToastMsg(fragment.context, "\u6CA1\u6709\u5BB6\u5EAD\u6570\u636E");
                        }
                        break;
                }
            // Runs after any navigation, with the kind, index and id given at construction.
            fragment.postTask(itemIndex, clickKind, itemId);
        }
    }
}
