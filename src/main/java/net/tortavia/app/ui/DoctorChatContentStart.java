/*
 * Lets the user write a question for a doctor with text, up to nine pictures, age and gender, and
 * then post it. onCreate runs initData, then initViews, then startDataThread. Each picked or
 * captured picture comes back through onActivityResult. There its Uri is added to selectedUris and
 * its thumbnail goes into the slot in imageIndex. Posting calls uploadProblem, which turns every
 * Uri into a compressed file in imageFiles and starts PostProblemThread, and that thread reads its
 * other values from this activity's fields.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.Tweet;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.MediaTypeUtils;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.common.UIHelper;

import yx.nianjia.com.cnn.R;

/**
 * 问答内容界面
 * 
 */
public class DoctorChatContentStart extends BaseActivity {
	/**
	 * Path of the most recent picture from the library or camera; onActivityResult overwrites it
	 * on each result.
	 */
	private String imagePath;
	/** 缩略图文件 */
	private File thumbFile;
	/** 缩略图路径 */
	private String thumbPath;
	/**
	 * Settings key under which onActivityResult saves the latest thumbnail path.
	 */
	private String tempImageName = "temp_tweet_image";
	/** 性别 */
	private RadioGroup genderGroup;
	private RadioButton manRadio;
	AppContext appContext;
	User user;
	Tweet tweet;
	/**
	 * Comes from the "isShare" extra; when true, initData shows the tweet's images and
	 * onImageClick keeps those slots from being deleted.
	 */
	private boolean isShare;
	private Intent intent;
	/**
	 * Ten picture slots. Slot i+1 is made visible once slot i has a picture, so the first hidden
	 * slot marks the end of the chosen pictures.
	 */
	ImageButton[] imageButtons;
	/**
	 * Shared by both dialogs and replaced each time one is built.
	 */
	private String[] dialogItems;
	/**
	 * Slot the user last tapped, set in onClick before any dialog opens; onActivityResult puts the
	 * new thumbnail in this slot.
	 */
	int imageIndex = 0;
	/**
	 * Picked Uris in the order they arrived; uploadProblem walks them in this order.
	 */
	private List selectedUris;
	private TextView titleView;
	/** 发表 */
	TextView postButton;
	/** 发件内容 */
	private EditText contentEdit;
	/**
	 * For request 1, onActivityResult takes this Uri's path as the captured file.
	 */
	Uri cameraUri;
	private ImageLoader imageLoader;
	/** 弹出窗口. */
	ChatContentPopup popupWindow;
	Handler handler = null;
	/**
	 * Keys are "img0", "img1" and so on, taken from the map size at insert time; PostProblemParams
	 * sends the size as filenum.
	 */
	Map imageFiles = new HashMap<String, File>();
	/** 选择的日期 */
	private String dateStr;
	private TextView dateText;
	/** 年龄 */
	private EditText ageEdit;
	/** 年龄 */
	int age = 0;
	/** 性别 */
	String sex = "男";
	/**
	 * Read from the "yimai" preference in initData. Below 1 means that posting shows the popup
	 * instead, and that startDataThread also starts DelayThread.
	 */
	private int yimaiStatus = 0;

	private View.OnClickListener popupClickListener = new DismissClickListener(this);

	/**
	 * The handler is created first, on the thread that runs onCreate, so it is bound to the main
	 * looper before any background thread starts.
	 */
	private void startDataThread() {
		handler = new ContentStartHandler(this);
		if (yimaiStatus < 1) {
			new DelayThread(this).start();
		}
	}

	/**
	 * The key is "chunyu_" + uid + "_" + str + "_" + postion, for example uid 42, "yimai", 0 gives
	 * "chunyu_42_yimai_0". A missing key yields "0", so the result is 0, and a stored non-number
	 * throws NumberFormatException. user must already be loaded.
	 */
	public int getPrefInt(String str, int postion) {
		SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
		String value = sp.getString("chunyu_" + user.getUid() + "_" + str + "_"
				+ postion, "0");
		return Integer.parseInt(value);
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setOnClickListener(UIHelper.titleClickListener(this));

		postButton = (TextView) findViewById(R.id.tv_post);

		dateText = (TextView) findViewById(R.id.tt_datestr);
		dateText.setText(dateStr);

		ageEdit = (EditText) findViewById(R.id.edit_item);

		genderGroup = (RadioGroup) findViewById(R.id.gender);
		manRadio = (RadioButton) findViewById(R.id.rb_man);
		// A choice is preselected because uploadProblem reads the text of the checked button.
		genderGroup.clearCheck();
		manRadio.setChecked(true);

		// Only slots 0 to 8 handle taps in onClick. Slot 9 is only ever made visible as the slot
		// after the ninth picture.
		imageButtons = new ImageButton[10];
		imageButtons[0] = (ImageButton) findViewById(R.id.post_item_image_one);
		imageButtons[1] = (ImageButton) findViewById(R.id.post_item_image_two);
		imageButtons[2] = (ImageButton) findViewById(R.id.post_item_image_three);
		imageButtons[3] = (ImageButton) findViewById(R.id.post_item_image_four);
		imageButtons[4] = (ImageButton) findViewById(R.id.post_item_image_five);
		imageButtons[5] = (ImageButton) findViewById(R.id.post_item_image_six);
		imageButtons[6] = (ImageButton) findViewById(R.id.post_item_image_seven);
		imageButtons[7] = (ImageButton) findViewById(R.id.post_item_image_eight);
		imageButtons[8] = (ImageButton) findViewById(R.id.post_item_image_nine);
		imageButtons[9] = (ImageButton) findViewById(R.id.post_item_image_ten);

		contentEdit = (EditText) findViewById(R.id.edit_content);
	}

	/** 发表 问题 */
	public void uploadProblem(String cont) {
		File file = null;
		String[] pro = { MediaStore.Images.Media.DATA };
		for (Iterator iter = selectedUris.iterator(); iter.hasNext();) {
			Uri uri = (Uri) iter.next();
			// Each picture starts without a file, so a failed lookup doesn't reuse the last one.
			file = null;
			try {
				// If the query returns no cursor, the NullPointerException is caught; if there is
				// no DATA column, the IllegalArgumentException is caught. Both leave file null.
				Cursor c = managedQuery(uri, pro, null, null, null);
				int index = c
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				c.moveToFirst();
				String filePath = c.getString(index);
				file = new File(filePath);
			} catch (NullPointerException ne) {
				ne.printStackTrace();
			} catch (IllegalArgumentException ie) {
				ie.printStackTrace();
			}

			// Falls back to the Uri's own path, which is the case for a file Uri such as the
			// camera's.
			if (file == null) {
				System.out.println("uri.getPath()>>>>" + uri.getPath());
				file = new File(uri.getPath());
			}
			
			file = ScreenshotUtils.compressImage(file,100000);// 压一下
			
			// Numbering continues from the current map size, so a second call goes on after the
			// keys already there.
			imageFiles.put("img" + imageFiles.size(), file);
		}
		
		// sex and age are stored in fields because PostProblemThread and PostProblemParams read
		// them from the activity.
		RadioButton radioButton = (RadioButton) findViewById(genderGroup
				.getCheckedRadioButtonId());
		sex = radioButton.getText().toString();
		// An empty or non-numeric age becomes the fallback 0.
		age = ApiUtil.toInt(ageEdit.getText().toString().trim(), 0);

		new PostProblemThread(this, cont).start();
	}

	public void initData() {
		selectedUris = new ArrayList();
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.ico_share_up));
		appContext = (AppContext) getApplication();
		user = appContext.loadUserInfo();

		intent = getIntent();
		isShare = intent.getBooleanExtra("isShare", false);
		// Read before initViews runs, because initViews puts it in dateText.
		dateStr = intent.getStringExtra("datestr");
		if (isShare) {
			tweet = (Tweet) intent.getSerializableExtra("tweet");
			Doc imgDoc;
			// At most nine shared images are shown, and any whose "smallpic" is empty is skipped.
			for (int i = 0; i < tweet.getImages().size() && i < 9; i++) {
				imgDoc = (Doc) tweet.getImages().get(i);
				if (!imgDoc.get("smallpic").equals("")) {
					imageLoader.display(imgDoc.get("smallpic"), imageButtons[i]);
					imageButtons[i + 1].setVisibility(View.VISIBLE);
				}
			}
		} else {
			tweet = new Tweet();
		}
		// Needs user, which was loaded above.
		yimaiStatus = getPrefInt("yimai", 0); 
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			Bitmap bitmap = null;
			switch (requestCode) {
			// 图片
			case 0:
				if (intent != null) {
					Uri uri = intent.getData();
					// Three resolvers are tried in turn: first the direct conversion, then a query
					// if the result is empty, then a last resolver if it is still null. If all
					// three fail, a toast is shown and the method returns early.
					imagePath = ScreenshotUtils.getPathFromUri(uri);
					if (StringUtils.isEmpty(imagePath)) {
						imagePath = ScreenshotUtils.queryPathFromUri(this, uri);
					}
					if (imagePath == null) {
						imagePath = ScreenshotUtils.resolvePathFromUri(this, uri);
					}
					if (imagePath == null) {
						AppUtils.showShortToastMsg(this,"获取数据失败!");
						return;
					}
					tweet.addFile(new File(imagePath));
					String type = FileUtils.getFileExtension(imagePath);
					// The file extension must map to the "photo" media type; otherwise the method
					// toasts and returns before the Uri is recorded.
					if (!"photo".equals(MediaTypeUtils.getMediaType(type))) {
						AppUtils.showShortToastRes(this,R.string.choose_image);
						return;
					}
					// uploadProblem sends each picked picture
					selectedUris.add(uri);
					// On SDK 7 and above it first tries a stored thumbnail by file name, and if
					// that gives nothing it decodes the file scaled to 100 by 100.
					if (AppContext.isSdkAtLeast(7)) {
						bitmap = ScreenshotUtils.loadThumbnail(this,
								FileUtils.getFileName(imagePath), 3);
					}
					if (bitmap == null && !StringUtils.isEmpty(imagePath)) {
						bitmap = ScreenshotUtils.decodeScaledBitmap(imagePath, 100, 100);
					}
				}
				break;
			// 拍照
			case 1:
				imagePath = cameraUri.getPath();
				File file = new File(imagePath);
				tweet.addFile(file);
				selectedUris.add(cameraUri);
				// bitmap is still null here, so only the path check matters.
				if (bitmap == null && !StringUtils.isEmpty(imagePath)) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first decode reads only the dimensions so the sample size can be chosen
					// before the real decode.
					opts.inJustDecodeBounds = true;
					// 只读取尺寸
					BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
					opts.inJustDecodeBounds = false;
					int w = (int) 100;
					int h = (int) 100;
					int size = 1;
					// Downscale toward 100 px on the longer side, e.g. 3000x2000 gives size 30. A
					// square image takes the first branch.
					if (opts.outWidth >= opts.outHeight && opts.outWidth > w) {
						size = (int) (opts.outWidth / w);
					} else if (opts.outWidth < opts.outHeight
							&& opts.outHeight > h) {
						size = (int) (opts.outHeight / h);
					}
					// If the dimensions could not be read, outWidth and outHeight are -1, neither
					// branch runs, and size stays 1.
					if (size <= 0)
						size = 1;
					opts.inSampleSize = size;
					opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
					opts.inPurgeable = true;
					opts.inInputShareable = true;
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
				}
				break;
			}
			if (bitmap != null) {
				// Thumbnails are kept in a "velsaro/Camera" folder on external storage, which is
				// created if missing.
				String file_dir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/velsaro/Camera/";
				File file_dir_file = new File(file_dir);
				if (!file_dir_file.exists()) {
					file_dir_file.mkdirs();
				}
				String headName = FileUtils.getFileName(imagePath);
				String tmp_path = file_dir + headName;
				// A file that is already a "thumb_" file in that folder is reused as it is.
				// Otherwise "IMG_1.jpg" maps to "thumb_IMG_1.jpg", which is reused if present and
				// created otherwise.
				if (headName.startsWith("thumb_") && new File(tmp_path).exists()) {
					thumbPath = tmp_path;
					thumbFile = new File(thumbPath);
				} else {
					headName = "thumb_" + headName;
					thumbPath = file_dir + headName;
					if (new File(thumbPath).exists()) {
						thumbFile = new File(thumbPath);
					} else {
						try {
							ScreenshotUtils.createImageThumbnail(this, imagePath, thumbPath, 1024,
									80);
							thumbFile = new File(thumbPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				((AppContext) getApplication()).saveSetting(tempImageName,
						thumbPath);
				// The limit of 9 keeps imageIndex + 1 within the ten buttons.
				if (imageIndex < 9) {
					imageButtons[imageIndex].setImageBitmap(bitmap);
					imageButtons[imageIndex + 1].setVisibility(View.VISIBLE);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public void showImageSourceDialog() {
		dialogItems = new String[] { getString(R.string.media_library),
				getString(R.string.camera) };
		// Dialog positions follow the array order: 0 is the media library and 1 is the camera.
		new AlertDialog.Builder(this).setItems(dialogItems,
				new ContentStartImagePickDialogListener(this)).show();
	}

	/** 判断SD是否存在 */
	public boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public void showPopup() {
		popupWindow = new ChatContentPopup(this, popupClickListener);

		View parent = findViewById(R.id.tv_title);
		WindowManager windowManager = getWindowManager();
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		// Negating the offset puts the popup's left edge at (screenWidth - width) / 2. For
		// example, a 720 px screen and a 600 px popup give xOffset -60, so x is 60 and the popup
		// is centred. For height, 1280 and 400 give yOffset -440, and halving it gives y 220,
		// above centre.
		int xOffset = popupWindow.getWidth() / 2 - screenWidth / 2;
		int yOffset = popupWindow.getHeight() / 2 - screenHeight / 2;
		popupWindow.update();
		popupWindow.showAtLocation(parent, Gravity.TOP
				| Gravity.LEFT, -xOffset, -yOffset / 2);
	}

	public void showDeleteDialog() {
		dialogItems = new String[] { getString(R.string.delete) };
		new AlertDialog.Builder(this).setItems(dialogItems,
				new DeleteImageListener(this)).show();
	}

	/** 下一个图片位已显示时删除当前图片，否则选择图片 */
	private void onImageClick(final int index) {
		// A visible next slot means this slot holds a picture. In share mode, slots with shared
		// images ignore taps.
		if (imageButtons[index + 1].isShown()) {
			if (isShare && imageIndex < tweet.getImages().size()) {
				return;
			}
			showDeleteDialog();
		} else {
			showImageSourceDialog();
		}
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_post:
			// While yimaiStatus is below 1, the post button only shows the popup.
			if (yimaiStatus < 1) {
				showPopup();
			} else {
				// **** 调用API发现问答 ********
				String typeIdStr = contentEdit.getText().toString();
				// The text must be over 15 characters, so 15 is rejected and 16 is accepted.
				if (typeIdStr.length() > 15) {
					uploadProblem(contentEdit.getText().toString());
					// Disabled so the question can't be sent again while PostProblemThread runs.
					postButton.setEnabled(false);
					AppUtils.showShortToastRes(this, R.string.choose_doctorsubmit);
				} else {
					AppUtils.showShortToastRes(this, R.string.choose_doctorChat);
				}
			}
			break;
		// Each slot sets imageIndex before onImageClick, because the dialogs and onActivityResult
		// act on that index.
		case R.id.post_item_image_one:
			imageIndex = 0;
			onImageClick(0);
			break;
		case R.id.post_item_image_two:
			imageIndex = 1;
			onImageClick(1);
			break;
		case R.id.post_item_image_three:
			imageIndex = 2;
			onImageClick(2);
			break;
		case R.id.post_item_image_four:
			imageIndex = 3;
			onImageClick(3);
			break;
		case R.id.post_item_image_five:
			imageIndex = 4;
			onImageClick(4);
			break;
		case R.id.post_item_image_six:
			imageIndex = 5;
			onImageClick(5);
			break;
		case R.id.post_item_image_seven:
			imageIndex = 6;
			onImageClick(6);
			break;
		case R.id.post_item_image_eight:
			imageIndex = 7;
			onImageClick(7);
			break;
		case R.id.post_item_image_nine:
			imageIndex = 8;
			onImageClick(8);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorchat_content_start);
		initData();
		initViews();
		startDataThread();
	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
