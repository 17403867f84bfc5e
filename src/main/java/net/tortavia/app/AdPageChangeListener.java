/*
 * Keeps the ad carousel's dots and caption in step with the pager. When a page is selected, that
 * page's dot gets the focused background and every other dot the normal one, and the caption shows
 * that page's ImageItem title. Scroll events are ignored.
 */
package net.tortavia.app;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import net.tellatra.viewpager.ImageItem;
import yx.nianjia.com.cnn.R;

//页面改变监听器
class AdPageChangeListener implements OnPageChangeListener {
	final AppAdPic pic;
	AdPageChangeListener(AppAdPic pic) { this.pic = pic; }
    @Override
	public void onPageSelected(int position) {
		//当前选中点高亮
		for(int i=0;i<pic.pageDots.length;i++){
			pic.pageDots[position].setBackgroundResource(R.drawable.dot_focused);
			//标题切换
			pic.adText.setText(((ImageItem) pic.adItems.get(position)).getTitle());
			//非选中的点设为普通样式
			if(position!=i){
				pic.pageDots[i].setBackgroundResource(R.drawable.dot_normal);
			}
		}
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
