/*
 * Lets the user write a text post with up to nine images and hand it to AppService. The image
 * slots are a row of buttons. The slot after the last filled one is revealed as the next open
 * slot, and tapping a slot records its position in imageIndex. Picked or captured images come back
 * in onActivityResult, which adds the file to tweet, shows a thumbnail in the slot and reveals the
 * next one. When started with isShare, tweet comes from the intent and its existing images prefill
 * the slots.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppService;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.Friendster;
import net.velsaro.app.bean.Tweet;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.common.MediaTypeUtils;

import yx.nianjia.com.cnn.R;

public class PostMoment extends BaseActivity {
	/**
	 * Shared by the three pickers; each overwrites it before showing its dialog, so it holds the
	 * items of the most recent dialog.
	 */
	String[] options;
	/**
	 * Not assigned in this class; showGroupPicker needs it non-null.
	 */
	List<Friendster> groups;
	AppContext app;
	Tweet tweet;
	boolean isShare;
	private String content;
	Intent intent;
	EditText contentInput;
	TextView shareLabel;
	ImageButton[] imageButtons;
	private ImageLoader imageLoader;
	Uri imageUri;
	private String imagePath;
	private String thumbPath;
	private File thumbFile;
	private String tempImageName = "temp_tweet_image";
	/**
	 * Slot of the last tapped image button; onActivityResult draws the new thumbnail into this
	 * slot.
	 */
	int imageIndex = 0;

	public void showPhotoPicker() {
		options = new String[] { getString(R.string.media_library),
				getString(R.string.camera) };
		new AlertDialog.Builder(this)
				.setItems(options, new PickImageListener(this)).show();
	}
	
	public boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}
	
	/**
	 * Option i is the name of groups.get(i), so dialog positions line up with the list; with no
	 * groups only a toast is shown.
	 */
	public void showGroupPicker() {
		if (groups.size() > 0) {
			options = new String[groups.size()];
			for (int i = 0; i < groups.size(); i++) {
				options[i] = new String(((Friendster) groups.get(i)).getName());
			}
			
			new AlertDialog.Builder(this)
					.setItems(options, new FriendPickListener(this)).show();
		} else {
			AppUtils.showShortToastText(this, "你还没有加入任何圈子哦");
		}
	}
	
	public void showDeletePicker() {
		options = new String[] { getString(R.string.delete) };
		new AlertDialog.Builder(this)
				.setItems(options, new PostMomentDeleteImageListener(this)).show();
	}

	/**
	 * Request 0 is a library pick and request 1 a camera capture; other codes, or a result other
	 * than OK, go straight to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap thumb = null;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Tries three ways to turn the content URI into a file path, each only when the one
			// before gave nothing; if all fail, a toast is shown and the method returns without
			// calling super.
			case 0:
				if (data != null) {
					Uri uri = data.getData();
					imagePath = ScreenshotUtils.getPathFromUri(uri);
					if (StringUtils.isEmpty(imagePath))
						imagePath = ScreenshotUtils.queryPathFromUri(this, uri);
					if (imagePath == null)
						imagePath = ScreenshotUtils.resolvePathFromUri(this, uri);
					if (imagePath == null) {
						AppUtils.showShortToastText(this, "获取数据失败!");
						return;
					}
					File imgFile = new File(imagePath);
					String mime = FileUtils.getFileExtension(imagePath);
					// Only files whose extension maps to the photo media type are accepted;
					// anything else returns with a toast and nothing added.
					if (!"photo".equals(MediaTypeUtils.getMediaType(mime))) {
						AppUtils.showShortToastRes(this, R.string.choose_image);
						return;
					}
					// The file joins the post before any thumbnail work, so a failed thumbnail
					// still leaves the image in the post.
					this.tweet.addFile(imgFile);
					// Uses loadThumbnail when AppContext.isSdkAtLeast(7) holds, and falls back to
					// decoding the file scaled to 100 by 100.
					if (AppContext.isSdkAtLeast(7))
						thumb = ScreenshotUtils.loadThumbnail(this,
								FileUtils.getFileName(imagePath), 3);
					if (thumb == null && !StringUtils.isEmpty(imagePath)) {
						thumb = ScreenshotUtils.decodeScaledBitmap(imagePath, 100, 100);
					}
				}
				break;
			case 1:
				// imageUri must already point at the capture file when this result arrives. Since
				// thumb is still null here, the two-pass decode below runs whenever the path is
				// non-empty.
				imagePath = imageUri.getPath();
				
				File imgFile = new File(imagePath);
				this.tweet.addFile(imgFile);
				if (thumb == null && !StringUtils.isEmpty(imagePath)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
							options);
					options.inJustDecodeBounds = false;
					int w = options.outWidth;
					int h = options.outHeight;
					float hh = 100f;
					float ww = 100f;
					// The sample size is the longer side divided by 100, truncated. For example,
					// 4000 by 3000 gives 40 and 150 by 120 gives 1, while 80 by 60 matches neither
					// branch and stays 1.
					int be = 1;
					// A square image takes the height branch, so it is sampled like a portrait
					// image.
					if (w > h && w > ww) {
						be = (int) (options.outWidth / ww);
					} else if (w <= h && h > hh) {
						be = (int) (options.outHeight / hh);
					}
					if (be <= 0)
						be = 1;
					options.inSampleSize = be;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					options.inPurgeable = true;
					options.inInputShareable = true;
					thumb = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
							options);
				}
				break;
			}

			// Thumbnails live under velsaro/Camera on external storage and are reused when already
			// present, so picking the same image again does not rewrite the file.
			if (thumb != null) {
				String thumbDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/velsaro/Camera/";
				File dir = new File(thumbDir);
				if (!dir.exists())
					dir.mkdirs();
				String name = FileUtils.getFileName(imagePath);
				String path = thumbDir + name;
				// A thumb_ name whose file already exists in the thumbnail directory is used as
				// is, so it is not thumbnailed a second time.
				if (name.startsWith("thumb_") && new File(path).exists()) {
					thumbPath = path;
					thumbFile = new File(thumbPath);
				} else {
					// 否则使用缩略图文件
					name = "thumb_" + name;
					// Otherwise the target is thumb_ plus the source name, so IMG_1.jpg becomes
					// thumb_IMG_1.jpg. An existing file of that name is reused, which means two
					// sources with the same file name share one thumbnail.
					thumbPath = thumbDir + name;
					if (new File(thumbPath).exists()) {
						thumbFile = new File(thumbPath);
					} else {
						try {
							// On IOException the trace is printed and thumbFile keeps its previous
							// value.
							ScreenshotUtils.createImageThumbnail(this, imagePath, thumbPath, 1024, 80);
							thumbFile = new File(thumbPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// 保存用户图片的设置
				AppContext ac = (AppContext) getApplication();
				// Only the latest thumbnail path is kept, because each result overwrites the same
				// key.
				ac.saveSetting(this.tempImageName, thumbPath);
				// Only slots 0 to 8 are written. Revealing slot imageIndex + 1 is what marks this
				// slot as filled for onClick.
				if (imageIndex < 9) {
					imageButtons[imageIndex].setImageBitmap(thumb);
					imageButtons[imageIndex+1].setVisibility(View.VISIBLE);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Every image case follows one rule. If the next slot is hidden, this slot is the open one and
	 * gets the photo picker. If it is shown, this slot holds an image: in share mode an index
	 * below tweet.getImages().size() does nothing, and any other slot gets the delete dialog.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			this.finish();
			break;
		case R.id.post_item_image_one:
			imageIndex = 0;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_two:
			imageIndex = 1;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_three:
			imageIndex = 2;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_four:
			imageIndex = 3;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_five:
			imageIndex = 4;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_six:
			imageIndex = 5;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_seven:
			imageIndex = 6;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_eight:
			imageIndex = 7;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.post_item_image_nine:
			imageIndex = 8;
			if (!imageButtons[imageIndex+1].isShown())
				this.showPhotoPicker();
			else if (isShare && imageIndex < tweet.getImages().size()) {
			} else
				showDeletePicker();
			break;
		case R.id.miao_post:
			// Posting needs non-empty text. The tweet, with its files and body, travels to
			// AppService inside the intent, so Tweet must stay serializable, and the activity
			// finishes without waiting for the upload.
			content = contentInput.getText().toString();
			if (content != null && content.length()>0) {
				tweet.setBody(content);
				AppUtils.showShortToastText(this, "正在发布");
				
				Intent intent = new Intent(this, AppService.class);
				intent.putExtra("tweet", tweet);
				this.startService(intent);
				this.finish();
			} else {
				AppUtils.showShortToastText(this, "写点什么吧...");
			}
			break;
		case R.id.post_share_friendster:
			showGroupPicker();
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_moment);
		
		shareLabel = ((TextView)findViewById(R.id.post_txt_share_friendster));
		imageButtons = new ImageButton[10];
		imageButtons[0] = (ImageButton)findViewById(R.id.post_item_image_one);
		imageButtons[1] = (ImageButton)findViewById(R.id.post_item_image_two);
		imageButtons[2] = (ImageButton)findViewById(R.id.post_item_image_three);
		imageButtons[3] = (ImageButton)findViewById(R.id.post_item_image_four);
		imageButtons[4] = (ImageButton)findViewById(R.id.post_item_image_five);
		imageButtons[5] = (ImageButton)findViewById(R.id.post_item_image_six);
		imageButtons[6] = (ImageButton)findViewById(R.id.post_item_image_seven);
		imageButtons[7] = (ImageButton)findViewById(R.id.post_item_image_eight);
		imageButtons[8] = (ImageButton)findViewById(R.id.post_item_image_nine);
		imageButtons[9] = (ImageButton)findViewById(R.id.post_item_image_ten);
		contentInput = ((EditText) findViewById(R.id.post_edit_content));
		this.imageLoader = new ImageLoader(
				BitmapFactory.decodeResource(this.getResources(),
						R.drawable.ico_share_up));
		
		app = ((AppContext) getApplication());
		intent = this.getIntent();
		
		this.isShare = intent.getBooleanExtra("isShare", false);
		if (this.isShare) {
			tweet = (Tweet) intent.getSerializableExtra("tweet");
			// Prefills at most nine slots in order. An image whose smallpic is empty gets no
			// picture and does not reveal the following slot.
			for (int i = 0; i < tweet.getImages().size() && i<9; i++) {
				Doc d = (Doc) tweet.getImages().get(i);
				if (!d.get("smallpic").equals("")) {
					this.imageLoader.display(d.get("smallpic"), this.imageButtons[i]);
					this.imageButtons[i+1].setVisibility(View.VISIBLE);
				}
			}
		} else {
			this.tweet = new Tweet();
		}
		
		FriendsLoadTask flt = new FriendsLoadTask(this);
		flt.execute(new Integer[] { app.getUserId() });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is consumed, and it finishes the activity; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
