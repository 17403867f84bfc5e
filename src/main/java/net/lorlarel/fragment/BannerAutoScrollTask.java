/*
 * Timer task that posts message code 131090 to HotTopicFragment's handler, where HotTopicHandler
 * moves the banner forward one page.
 */
package net.lorlarel.fragment;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    final HotTopicFragment fragment;

    BannerAutoScrollTask(HotTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(131090);
    }
    
}
