/*
 * Builds the ad pager's screen when a message arrives. For a non-negative what, it installs a
 * ViewPagerAdapter over the shared AppAdPic's adItems, hooks an AdPageChangeListener, shows the
 * first item's title and adds one indicator dot per item. All of this is written straight into
 * AppAdPic fields.
 */
package net.tortavia.app;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tellatra.viewpager.ImageItem;
import net.tellatra.viewpager.ViewPagerAdapter;

import yx.nianjia.com.cnn.R;

class AdPicHandler extends Handler {
	final AppAdPic pic;

	AdPicHandler(AppAdPic paramAppAdPic) {
		this.pic = paramAppAdPic;
	}

	public void handleMessage(Message paramMessage) {
		if (paramMessage.what >= 0) {
			AppAdPic adPic = this.pic;
			ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(
					this.pic, this.pic.adItems);
			adPic.adapter = viewPagerAdapter;
			this.pic.viewPager.setAdapter(this.pic.adapter);
			this.pic.viewPager
					.setOnPageChangeListener(new AdPageChangeListener(this.pic));
			AppAdPic adPic1 = this.pic;
			ImageView[] imageViews = new ImageView[this.pic.adItems.size()];
			adPic1.pageDots = imageViews;
			TextView textView = this.pic.adText;
			// Reads index 0, so adItems must hold at least one item before the message is sent.
			String str = ((ImageItem) this.pic.adItems.get(0)).getTitle();
			textView.setText(str);
			for (int i = 0; i < this.pic.adItems.size(); i++) {
				AppAdPic adPic2 = this.pic;
				ImageView imageView = new ImageView(this.pic);
				adPic2.pageImage = imageView;
				// Sizes are raw pixels. Each dot is 25 by 25 with 15 on each side, so three items
				// take 3 × (25 + 30) = 165 pixels of the row.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(25, 25);
				lp.setMargins(15, 0, 15, 0);
				this.pic.pageImage.setLayoutParams(lp);
				this.pic.pageDots[i] = this.pic.pageImage;
				if (i == 0)
					this.pic.pageDots[0]
							.setBackgroundResource(R.drawable.dot_focused);
				else
					this.pic.pageDots[i]
							.setBackgroundResource(R.drawable.dot_normal);
				this.pic.indicatorGroup.addView(this.pic.pageDots[i]);
			}
		} else {
			int what = paramMessage.what;
		}
	}
}
