/*
 * Runs a screen for composing a post with a title, a body, optional labels and up to nine images,
 * for the group described by the JSON string extra "ster". onCreate binds the views, fills the
 * label grid and header from that JSON, and builds the Tweet that later steps fill in. onClick
 * switches between the label and photo panels, showing or hiding the soft keyboard as it goes, and
 * records which image slot was tapped in selectedIndex before opening a dialog. onActivityResult
 * handles request codes 0 (gallery) and 1 (camera): it attaches the file to the tweet, decodes a
 * small preview, reuses or creates a "thumb_" copy on external storage, shows the preview in the
 * selected slot and reveals the next slot. Posting checks the title and body, hands the tweet to
 * AppService and closes the screen.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppService;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.LabelGridViewAdapter;
import net.velsaro.app.bean.Tweet;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.MediaTypeUtils;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class Post extends BaseActivity {
	
	private AppContext appContext;
	/**
	 * Parsed from the "ster" extra in onCreate; its fs_tag, fs_name and fs_id fields feed the
	 * label grid, the header and the tweet.
	 */
	private JSONObject sterInfo;
	private EditText titleEdit;
	private EditText contentEdit;
	
	ImageButton labelButton, photoButton;
	GridView labelGrid;
	private LabelGridViewAdapter labelAdapter;
	LinearLayout photoLayout;
	
	private InputMethodManager inputManager;
	
	/**
	 * Ten slots indexed 0 to 9. Slot n counts as filled once slot n+1 is visible, so the
	 * visibility of each button doubles as state.
	 */
	ImageButton[] imageButtons;
	
	/**
	 * Replaced every time a dialog opens, so it always holds the items of the dialog shown last.
	 */
	private String[] dialogItems;
	
	/**
	 * Read only in the camera branch of onActivityResult, so it must be set before a camera result
	 * arrives.
	 */
	Uri cameraUri;
	
	private String imagePath;
	
	private String thumbPath;
	
	/**
	 * Set only when a thumbnail already exists or was just created; if creation throws, it keeps
	 * its earlier value.
	 */
	private File thumbFile;
	
	/**
	 * Settings key for the thumbnail path; each new image overwrites the value saved before.
	 */
	private String tempImageKey = "temp_tweet_image";
	
	Tweet tweet;
	
	/**
	 * Set to 0 to 8 by the slot clicks; onActivityResult puts the preview in this slot and reveals
	 * slot selectedIndex + 1.
	 */
	int selectedIndex = 0;
	
	
	public void showImageSourceDialog() {
		// The item order is fixed here: index 0 is the media library and index 1 is the camera.
		dialogItems = new String[]{getString(R.string.media_library), getString(R.string.camera)};
		new AlertDialog.Builder(this).setItems(dialogItems, new PostImageChooserListener(this)).show();
	}
	
	public void showDeleteDialog() {
		dialogItems = new String[]{getString(R.string.delete)};
		new AlertDialog.Builder(this).setItems(dialogItems, new PostDeleteImageListener(this)).show();
	}
	
	/**
	 * 检查 sdcard 是否可用
	 */
	public boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results skip all handling but still reach super at the end.
		if (resultCode == Activity.RESULT_OK) {
			Bitmap originBitmap = null;	// 原图
			switch (requestCode) {
				case 0:
					if (data != null) {
						// The path is resolved by three helpers in turn: getPathFromUri, then
						// queryPathFromUri if that gave an empty result, then resolvePathFromUri
						// if the path is still null.
						Uri originalUri = data.getData(); 
				        String path = ScreenshotUtils.getPathFromUri(originalUri);
				        
				        if (StringUtils.isEmpty(path)) {
				        	imagePath = ScreenshotUtils.queryPathFromUri(this, originalUri);
				        } else {
				        	imagePath = path;
				        }
				        
				        if (imagePath == null) {
							// 取得绝对路径
					        imagePath = ScreenshotUtils.resolvePathFromUri(this, originalUri);
				        }
				        
				        if (imagePath == null) {
				        	AppUtils.showShortToastText(this, "获取数据失败!");
				            // Returning here also skips super.onActivityResult, as does the
				            // non-photo return below.
				            return;
				        }
				        // The file is attached to tweet only after the media-type check passes.
						
						if ("photo".equals(MediaTypeUtils.getMediaType(FileUtils.getFileExtension(imagePath)))) {
							tweet.addFile(new File(imagePath));
							
							// loadThumbnail is tried only on ECLAIR_MR1 or later; if it yields
							// null, the image is decoded at 100 by 100 instead.
							if (AppContext.isSdkAtLeast(Build.VERSION_CODES.ECLAIR_MR1)) {
								originBitmap = ScreenshotUtils.loadThumbnail(this, FileUtils.getFileName(imagePath), 3);
							}
							
							if (originBitmap == null && !StringUtils.isEmpty(imagePath)) {
								originBitmap = ScreenshotUtils.decodeScaledBitmap(imagePath, 100, 100);
							}
						} else {
							AppUtils.showShortToastRes(this, R.string.choose_image);
							return;
						}
					}
					break;
				case 1:
					// The camera file is attached with no media-type check, unlike gallery picks.
					imagePath = cameraUri.getPath();
					File tempFile = new File(imagePath);
					tweet.addFile(tempFile);
					
					// originBitmap is still null here, so only the non-empty path check matters.
					if (originBitmap == null && !StringUtils.isEmpty(imagePath)) {
						
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// This first pass reads only the image size; no pixels are decoded.
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
						opts.inJustDecodeBounds = false;
						
						int tweetWidth = opts.outWidth;
						int tweetHeight = opts.outHeight;
						
						int be = 1;
						// Sample factor is the longer side divided by 100, truncated; e.g.
						// 3264x2448 gives 32, decoding to about 102x76. A square image takes
						// the first branch.
						if (tweetWidth >= tweetHeight && tweetWidth > 100f) {
							be = (int) (opts.outWidth / 100f);
						} else if (tweetWidth < tweetHeight && tweetHeight > 100f) {
							be = (int) (opts.outHeight / 100f);
						}
						// Images no larger than 100 on either side skip both branches, so be stays
						// 1; for example, 150x80 gives be = 1.
						if (be <= 0)
							be = 1;
						
						opts.inSampleSize = be;
						opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
						opts.inPurgeable = true;
						opts.inInputShareable = true;
						
						originBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
					}
					break;
				default:
					break;
			}
			// Without a preview nothing is saved or shown; for example, a gallery result with null
			// data ends here.
			if (originBitmap != null) {
				// we need to know the origin image which is used to save thumb
				String externalImageDir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/velsaro/Camera/").toString();
		        File file = new File(externalImageDir);
		        if (!file.exists()) {
		            file.mkdirs();
		        }
				String originImageName = FileUtils.getFileName(imagePath);
				String originImagePath = new StringBuilder(externalImageDir).append(originImageName).toString();
				// A picked image that is already a thumb_ file in this folder is reused, which
				// avoids names such as thumb_thumb_.
				if (originImageName.startsWith("thumb_") && new File(originImagePath).exists()) {
					thumbPath = originImagePath;
					thumbFile = new File(thumbPath);
				} else {
					String thumbImageName = new StringBuilder("thumb_").append(originImageName).toString();
					thumbPath = new StringBuilder(externalImageDir).append(thumbImageName).toString();
					// An existing thumbnail with the same file name is reused without being
					// regenerated, even when it came from a different image.
					if (new File(thumbPath).exists()) {
						thumbFile = new File(thumbPath);
					} else {
						try {
							// If this throws, thumbPath is still saved below although the file may
							// not exist.
							ScreenshotUtils.createImageThumbnail(this, imagePath, thumbPath, 1024, 80);
							thumbFile = new File(thumbPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			    AppContext ac = (AppContext)getApplication();
			    ac.saveSetting(tempImageKey, thumbPath);
			    // With slot clicks limited to 0 to 8 this always holds, and it keeps selectedIndex
			    // + 1 inside the ten-element array.
			    if (selectedIndex < 9) {
			    	imageButtons[selectedIndex].setImageBitmap(originBitmap);
			    	imageButtons[selectedIndex + 1].setVisibility(View.VISIBLE);
			    }
			}
		}
		// Reached on every path except the early returns in the gallery branch.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.post_ib_back:
		        finish();
				break;
			case R.id.post_tv_post:
				
				// The title is checked before the body; the first empty field shows a toast, and
				// the break leaves the screen open with the text intact.
				String title = titleEdit.getText().toString().trim();
				if (!StringUtils.isEmpty(title)) {
					tweet.setTitle(title);
				} else {
					AppUtils.showShortToastText(this, "要加标题哦");
					break;
				}
				
				String content = contentEdit.getText().toString().trim();
				if (!StringUtils.isEmpty(content)) {
					tweet.setBody(content);
				} else {
					AppUtils.showShortToastText(this, "写点什么吧");
					break;
				}
				
				Intent toService = new Intent(this, AppService.class);
				// putExtra accepts this object only as a Serializable or Parcelable, so Tweet must
				// be one of them.
				toService.putExtra("tweet", tweet);
				toService.putExtra("shareTo", 0);
				startService(toService);
				// The screen closes right after the service starts; this method does not wait for
				// the upload result.
				finish();
				break;
			case R.id.post_et_title:
				// Tapping either text field closes both panels and leaves the keyboard as it is.
				labelButton.setSelected(false);
				photoButton.setSelected(false);
				photoLayout.setVisibility(View.GONE);
				labelGrid.setVisibility(View.GONE);
				break;
			case R.id.post_et_content:
				labelButton.setSelected(false);
				photoButton.setSelected(false);
				photoLayout.setVisibility(View.GONE);
				labelGrid.setVisibility(View.GONE);
				break;
			case R.id.post_ib_label:
				// The label and photo panels are exclusive: opening one hides the keyboard and
				// closes the other, and closing it shows the keyboard on the focused view again.
				if (labelButton.isSelected()) {
					labelGrid.setVisibility(View.GONE);
					labelButton.setSelected(false);
					inputManager.showSoftInput(getCurrentFocus(), 0);
					break;
				} else {
					labelGrid.setVisibility(View.VISIBLE);
					labelButton.setSelected(true);
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					if (photoButton.isSelected()) {
						photoButton.setSelected(false);
						photoLayout.setVisibility(View.GONE);
					}
					break;
				}
			case R.id.post_ib_photo:
				if (photoButton.isSelected()) {
					photoLayout.setVisibility(View.GONE);
					photoButton.setSelected(false);
					inputManager.showSoftInput(getCurrentFocus(), 0);
					break;
				} else {
					photoButton.setSelected(true);
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					if (labelButton.isSelected()) {
						labelButton.setSelected(false);
						labelGrid.setVisibility(View.GONE);
					}
					photoLayout.setVisibility(View.VISIBLE);
					break;
				}
			case R.id.post_ib_one:
				selectedIndex = 0;
				// The slot is judged by the next button: if slot 2 is hidden, slot 1 is empty and
				// the source dialog opens; otherwise the delete dialog opens. The tenth button has
				// no case here.
				if (!imageButtons[1].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_two:
				selectedIndex = 1;
				if (!imageButtons[2].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_three:
				selectedIndex = 2;
				if (!imageButtons[3].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_four:
				selectedIndex = 3;
				if (!imageButtons[4].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_five:
				selectedIndex = 4;
				if (!imageButtons[5].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_six:
				selectedIndex = 5;
				if (!imageButtons[6].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_seven:
				selectedIndex = 6;
				if (!imageButtons[7].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_eight:
				selectedIndex = 7;
				if (!imageButtons[8].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
			case R.id.post_ib_nine:
				selectedIndex = 8;
				if (!imageButtons[9].isShown()) {
					showImageSourceDialog();
				} else {
					showDeleteDialog();
				}
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = (AppContext) getApplication();
		setContentView(R.layout.post);
		
		// Ten buttons for nine usable slots; the tenth only marks the ninth as filled.
		imageButtons = new ImageButton[10];
		imageButtons[0] = (ImageButton) findViewById(R.id.post_ib_one);
		imageButtons[1] = (ImageButton) findViewById(R.id.post_ib_two);
		imageButtons[2] = (ImageButton) findViewById(R.id.post_ib_three);
		imageButtons[3] = (ImageButton) findViewById(R.id.post_ib_four);
		imageButtons[4] = (ImageButton) findViewById(R.id.post_ib_five);
		imageButtons[5] = (ImageButton) findViewById(R.id.post_ib_six);
		imageButtons[6] = (ImageButton) findViewById(R.id.post_ib_seven);
		imageButtons[7] = (ImageButton) findViewById(R.id.post_ib_eight);
		imageButtons[8] = (ImageButton) findViewById(R.id.post_ib_nine);
		imageButtons[9] = (ImageButton) findViewById(R.id.post_ib_ten);
		
		labelButton = (ImageButton) findViewById(R.id.post_ib_label);
		photoButton = (ImageButton) findViewById(R.id.post_ib_photo);
		
		labelGrid = (GridView) findViewById(R.id.post_gridview);
		photoLayout = (LinearLayout) findViewById(R.id.post_ll_photo);
		
		titleEdit = (EditText) findViewById(R.id.post_et_title);
		contentEdit = (EditText) findViewById(R.id.post_et_content);
		
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		try {
			// A JSONException is only logged, which leaves the label grid and header unset.
			sterInfo = new JSONObject(getIntent().getStringExtra("ster"));
			labelAdapter = new LabelGridViewAdapter(this, sterInfo.optJSONArray("fs_tag"));
			labelGrid.setAdapter(labelAdapter);
			TextView sterInfoText = (TextView) this.findViewById(R.id.post_tv_ster);
			// The header falls back to a default group name when fs_name is missing.
			sterInfoText.setText(new StringBuilder("发帖到：").append(sterInfo.optString("fs_name", "妙圈")).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The tweet gets its group from fs_id (0 if absent), zeroed share and plaza flags, and the
		// current user as author.
		tweet = new Tweet();
		tweet.setFsid(sterInfo.optInt("fs_id"));
		tweet.setIsPlaza(0);
		tweet.setShareArtID(0);
		tweet.setIsShare(0);
		tweet.setAuthorId(appContext.getUserId());
		
		// One listener instance serves both text fields.
		PostFocusListener postFocus = new PostFocusListener(this);
		titleEdit.setOnFocusChangeListener(postFocus);
		contentEdit.setOnFocusChangeListener(postFocus);
	}

	@Override
	protected void onPause() {
		// Both lifecycle overrides only call through to the superclass.
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
