/*
 * Composes a text post, optionally with one photo given as the "path" extra, and hands it to
 * AppService to send. onCreate prepares a Tweet with zero defaults and the current user id. For a
 * photo path it decodes a downscaled preview and attaches the file. onClick posts the text or
 * closes the screen.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppService;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Tweet;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.MediaTypeUtils;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class Talk extends BaseActivity {

	/** 待发布的动态 */
	private Tweet tweet;
	/** 回帖内容 */
	private EditText contentEdit;

	private AppContext appContext;

	/** 点击事件 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.talk_tv_title:
			finish();
			break;
		case R.id.talk_tv_post:
			// Empty text shows a toast and keeps the screen open. Otherwise the body is set, the
			// tweet goes to AppService in the "tweet" extra, and the screen closes without waiting
			// for the send.
			String content = contentEdit.getText().toString();
			if (content != null && content.length() > 0) {
				tweet.setBody(content);
				Intent creatTweetIntent = new Intent(this, AppService.class);
				creatTweetIntent.putExtra("tweet", tweet);
				startService(creatTweetIntent);
				finish();
			} else {
				AppUtils.showShortToastMsg(this, "写点什么吧...");
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings({ "unused", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.talk);
		contentEdit = (EditText) findViewById(R.id.talk_et_moment);
		tweet = new Tweet();
		tweet.setFsid(0);
		tweet.setShareArtID(0);
		tweet.setIsShare(0);
		tweet.setIsPlaza(0);
		tweet.setAuthorId(appContext.getUserId());

		String path = getIntent().getStringExtra("path");
		if (!StringUtils.isEmpty(path)) {
			String imgType = MediaTypeUtils.getMediaType(FileUtils.getFileExtension(path));
			// A path whose extension is not a photo type closes the screen after the toast.
			if (!"photo".equals(imgType)) {
				AppUtils.showShortToastRes(this, R.string.choose_image);
				finish();
			} else {
				final File img = new File(path);
				Bitmap bmp = null;
				// 此处为了确认加载图片的大小
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first decode only fills outWidth and outHeight without allocating pixels;
				// the flag is reset so the second decode returns a bitmap.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(img.getAbsolutePath(), opts);
				opts.inJustDecodeBounds = false;
				// 获取原始图片的宽高
				final int width = opts.outWidth;
				final int height = opts.outHeight;
				// 此处是用于确认图片将压缩的大小
				float max_width = 196.0f;
				float max_height = 196.0f;
				// Example: a 1000x500 image gives a 392x196 target and inSampleSize
				// (int)(1000/392) = 2. A 500x1000 image gives 196x392 and also 2. A square image
				// is scaled by its width.
				if (width * 1.0f / height > 1) {
					max_width = 196 * ((float) width / height);
					max_height = 196;
				} else {
					max_width = 196;
					max_height = 196 / ((float) width / height);
				}
				int inSampleSize = 1;
				// The sample size is the longer side divided by its target, truncated. A picture
				// no larger than the target, or an unreadable one whose sizes are -1, keeps
				// inSampleSize at 1.
				if (width >= height && width > max_width)// 按照宽度来计算的缩放比例
				{
					inSampleSize = (int) (opts.outWidth / max_width);
				} else if (width < height && height > max_height) {
					inSampleSize = (int) (opts.outHeight / max_height);
				}
				if (inSampleSize <= 0)
					inSampleSize = 1;
				opts.inSampleSize = inSampleSize;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;// 更清晰
				opts.inPurgeable = true;// 同时设置才会有效
				opts.inInputShareable = true;
				bmp = BitmapFactory.decodeFile(img.getAbsolutePath(), opts);
				// If decoding fails, no preview is shown and the file is not attached, so the post
				// goes out as text only.
				if (null != bmp) {
					((ImageView) findViewById(R.id.talk_iv_photo))
							.setImageBitmap(bmp);
					tweet.addFile(img);

				}

			}
		}

	}

}
