/*
 * Handles a click on a task message item, and does nothing until both taskInfo and memberInfo are
 * loaded. For type 2 items, jump_type chooses the action: 0 dials the member's mobile, 1 and 2
 * open detail screens for jump_id, 3 opens a web page in PhoneCareService, and 4 opens
 * AddFamilyMember when args exist. Every click that passes the null check then reaches
 * onTaskItemClick.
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

/** @Description: 任务消息 */
class XiaoxiClickListener implements View.OnClickListener {
	final FragmentXiaoxi fragment;
	private final int secondArg;
	private final int firstArg;
	private final int type;

	XiaoxiClickListener(FragmentXiaoxi xiaoxi, int type, int firstArg,
			int secondArg) {
		this.fragment = xiaoxi;
		this.type = type;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public void onClick(View v) {
		if (fragment.taskInfo != null && fragment.memberInfo != null) {
			if (type == 2) {
				// A missing jump_type counts as 0, so the item dials. Values outside 0 to 4 open
				// nothing but still reach onTaskItemClick.
				int mnJumpType = fragment.taskInfo.optInt("jump_type", 0);
				switch (mnJumpType) {
				case 0:
					String telNumber = fragment.memberInfo
							.optString("mem_mobile");
					// With no mobile number, the dialer opens empty instead of receiving a bare
					// tel: URI.
					if (StringUtils.isEmpty(telNumber))
						fragment.startActivity(new Intent(Intent.ACTION_DIAL));
					else
						fragment.startActivity(new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + telNumber)));
					break;
				case 1: {
					Intent intent = new Intent(fragment.context,
							FriendSterNew.class);
					intent.putExtra("fsid",
							fragment.taskInfo.optInt("jump_id"));
					fragment.startActivity(intent);
					break;
				}
				case 2: {
					Intent intent = new Intent(fragment.context,
							TweetDetailsNew.class);
					// The extra is a small JSON text; for example, jump_id 15 gives {"art_id":15}.
					intent.putExtra("tweet",
							"{\"art_id\":" + fragment.taskInfo.optInt("jump_id")
									+ "}");
					fragment.startActivity(intent);
					break;
				}
				case 3: {
					Intent intent = new Intent(fragment.context,
							PhoneCareService.class);
					// The page URL carries the current user id as its userid parameter.
					intent.putExtra("http", "http://www.health-app.example/shop?userid="
							+ fragment.appContext.getUserId());
					intent.putExtra("title", "关爱超市");
					fragment.startActivity(intent);
					break;
				}
				case 4: {
					// Without args only a toast is shown, which says there is no family data.
					if (fragment.args != null) {
						Intent intent = new Intent(fragment.context,
								AddFamilyMember.class);
						intent.putExtra("fsid",
								fragment.args.optInt("fs_id"));
						fragment.startActivity(intent);
					} else {
						AppUtils.showShortToastText(fragment.context, "没有家庭数据");
					}
					break;
				}
				}
			}
			// This runs after any jump and for every item type, so the item is handled even when
			// no screen opened.
			fragment.onTaskItemClick(firstArg, type, secondArg);
		}
	}
}
