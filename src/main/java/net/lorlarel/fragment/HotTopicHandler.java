/*
 * Main-thread handler for HotTopicFragment with three message codes. 131090, posted by
 * BannerAutoScrollTask, moves the banner pager one page forward, wrapping at the end, and moves
 * the focused dot with it. 131073 and 131107 receive HotArticleLoadTask's JSON: the first builds a
 * new TopicListAdapter from the whole object and rebinds, and the second appends "artArr" to the
 * current adapter and sets whether more pages may load. Failures show a toast, and the matching
 * refresh indicator is finished in each case.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class HotTopicHandler extends Handler {
    final HotTopicFragment fragment;

    HotTopicHandler(HotTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 131090:
            // The modulo wraps the last page to the first: with 4 banners and dotIndex 3, the
            // pager goes to page 0.
            fragment.bannerPager.setCurrentItem((fragment.dotIndex + 1)
                    % fragment.bannerAdapter.getCount());
            if (fragment.dots != null) {
                // Both the current and the next dot must exist; only then are the images swapped
                // and dotIndex advanced, so dotIndex always names the focused dot.
                if (fragment.dots[fragment.dotIndex] != null
                        && fragment.dots[(fragment.dotIndex + 1)
                                % fragment.bannerAdapter.getCount()] != null) {
                    fragment.dots[fragment.dotIndex].setImageResource(R.drawable.dot_normal);
                    fragment.dotIndex = (fragment.dotIndex + 1)
                            % fragment.bannerAdapter.getCount();
                    fragment.dots[fragment.dotIndex].setImageResource(R.drawable.dot_focused);
                }
            }
            break;
        case 131073:
            if (msg.obj != null) {
                fragment.topicJson = (JSONObject) msg.obj;
                if (fragment.topicJson.optBoolean("type", false)) {
                    // Unlike the append path, the adapter receives the whole JSON object, not just
                    // "artArr".
                    fragment.adapter = new TopicListAdapter(fragment.context, fragment.topicJson);
                    fragment.bindData();
                } else {
                    AppUtils.showShortToastText(fragment.context, fragment.topicJson.optString("msg", 
                              fragment.getString(R.string.unknow_error)));
                }
            } else {
                AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
            }
            fragment.pullList.onPullDownRefreshComplete();
            break;
        case 131107:
            if (msg.obj != null) {
                fragment.topicJson = (JSONObject) msg.obj;
                if (fragment.topicJson.optBoolean("type", false)) {
                    fragment.adapter.addData(fragment.topicJson.optJSONArray("artArr"));
                    fragment.adapter.notifyDataSetChanged();
                    // A missing "pagesize" defaults to currentPage, which turns pull-up off; with
                    // pagesize 5, paging continues up to currentPage 4 and stops at 5.
                    if (fragment.topicJson.optInt("pagesize", fragment.currentPage) > fragment.currentPage) {
                        fragment.pullList.setPullLoadEnabled(true);
                    } else {
                        fragment.pullList.setPullLoadEnabled(false);
                    }
                } else {
                    AppUtils.showShortToastText(fragment.context, fragment.topicJson.optString("msg", 
                              fragment.getString(R.string.unknow_error)));
                }
            } else {
                AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
            }
            // Runs after success and after either failure, so the pull-up indicator always stops.
            fragment.pullList.onPullUpRefreshComplete();
            break;
        default:
            break;
        }
    }
}
