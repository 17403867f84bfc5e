/*
 * Lets the user write a topic from text and up to nine pictures, then sends it in the background.
 * addImg remembers the tapped slot and opens a chooser. onActivityResult finds the picked or shot
 * file, shrinks it, re-encodes it as JPEG, appends it to imageFiles and fills the remembered slot,
 * which reveals the next slot. Long-pressing a filled slot offers to remove it. publish checks
 * that there is text or a picture, swaps the buttons for the loading image and starts
 * AddTopicPostTask on a new thread.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.MediaTypeUtils;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

public class AddTopicActivity extends BaseActivity implements View.OnLongClickListener {

	AppContext appContext;	
	/**
	 * Camera target: when a result with request code 1 arrives, its path is read back as the image
	 * path.
	 */
	Uri photoUri;
	String content = "";
	/**
	 * Frames for the loading image; initViews sets the first one, and publish posts
	 * showLoadingTask to uiHandler.
	 */
	int[] loadingIcons = {R.drawable.loading1, R.drawable.loading2, 
			R.drawable.loading3, R.drawable.loading4, R.drawable.loading5, R.drawable.loading6, 
			R.drawable.loading7,R.drawable.loading8, R.drawable.loading9, R.drawable.loading10, 
			R.drawable.loading11, R.drawable.loading12,R.drawable.loading13};
	int loadingIndex = 0;
	Runnable showLoadingTask = new RotateBackgroundTask(this);	
	
	/**
	 * Processed JPEG files in the order they were added; its size is also the index of the next
	 * empty slot, as onLongClick relies on.
	 */
	ArrayList<File> imageFiles;
	private String imagePath;
	private String channelId = "";
	private String organizationId = "";

	/**
	 * Nine picture slots in three rows of three (imgContent1 to imgContent3); showSelectedImage
	 * reveals the slot after each filled one, and also the next row after the third and sixth
	 * slots.
	 */
	ImageButton[] imageButtons = new ImageButton[9];
	
	ImageView loadingView;
	Button refreshButton;
	Button publishButton;
	private TextView titleView;
    private EditText contentEdit;
	private LinearLayout imgContent1;
    private LinearLayout imgContent2;
    private LinearLayout imgContent3;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_topic_activity);
		
		initViews();
	}	
	
	private void initViews() {
		appContext = (AppContext)getApplicationContext();
		// getStringExtra returns null for an absent extra, so these fields become null rather than
		// keeping their empty defaults.
		channelId = getIntent().getStringExtra("channel_id");
		organizationId = getIntent().getStringExtra("organization_id");
		imageFiles = new ArrayList();		
		
		titleView = (TextView)findViewById(R.id.tv_head_title);
		titleView.setText("发表话题");
		loadingView = (ImageView) findViewById(R.id.iv_loading);
		loadingView.setBackgroundResource(loadingIcons[0]);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		publishButton = (Button) findViewById(R.id.btn_publish);				
		contentEdit = (EditText)findViewById(R.id.et_content);
		imageButtons[0] = (ImageButton)findViewById(R.id.ib_img1);
		imageButtons[1] = (ImageButton)findViewById(R.id.ib_img2);
		imageButtons[2] = (ImageButton)findViewById(R.id.ib_img3);
		imageButtons[3] = (ImageButton)findViewById(R.id.ib_img4);
		imageButtons[4] = (ImageButton)findViewById(R.id.ib_img5);
		imageButtons[5] = (ImageButton)findViewById(R.id.ib_img6);
		imageButtons[6] = (ImageButton)findViewById(R.id.ib_img7);
		imageButtons[7] = (ImageButton)findViewById(R.id.ib_img8);
		imageButtons[8] = (ImageButton)findViewById(R.id.ib_img9);
		imageButtons[0].setOnLongClickListener(this);
		imageButtons[1].setOnLongClickListener(this);
		imageButtons[2].setOnLongClickListener(this);
		imageButtons[3].setOnLongClickListener(this);
		imageButtons[4].setOnLongClickListener(this);
		imageButtons[5].setOnLongClickListener(this);
		imageButtons[6].setOnLongClickListener(this);
		imageButtons[7].setOnLongClickListener(this);
		imageButtons[8].setOnLongClickListener(this);				
		imgContent1 = (LinearLayout)findViewById(R.id.ll_img_content1);
		imgContent2 = (LinearLayout)findViewById(R.id.ll_img_content2);
		imgContent3 = (LinearLayout)findViewById(R.id.ll_img_content3);
	}
	
	Handler uiHandler = new AddTopicHandler(this);
    private Map params = new HashMap();
	/**
	 * Slot tapped in addImg; onActivityResult puts the new picture into this one.
	 */
	private ImageButton pendingButton;
	
	/**
	 * Each call starts another thread, so the network work stays off the UI thread.
	 */
	private void startUpload(int page) {
		Thread thread = new Thread(new AddTopicPostTask(this, page));
		thread.start();	
	}
	
	private void showSelectedImage(ImageButton button, File imgFile) {
		// Every slot uses the first slot's measured width and height as the thumbnail target.
		Bitmap resizedBitmap = ScreenshotUtils.decodeScaledBitmap(imgFile.getAbsolutePath(), imageButtons[0].getWidth(), imageButtons[0].getHeight());
		Drawable bd = ScreenshotUtils.bitmapToDrawable(resizedBitmap);
		button.setBackgroundDrawable(bd);
        
		// reveal the next slot (and its row) after the one just filled
		switch (button.getId()) {
        	// Filling the third slot also shows the second row, and filling the sixth shows the
        	// third row; the ninth slot has no successor, so it falls to default.
        	case R.id.ib_img1:
        		imageButtons[1].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img2:
            	imageButtons[2].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img3:
            	imgContent2.setVisibility(View.VISIBLE);
            	imageButtons[3].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img4:
            	imageButtons[4].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img5:
            	imageButtons[5].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img6:
            	imgContent3.setVisibility(View.VISIBLE);
            	imageButtons[6].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img7:
            	imageButtons[7].setVisibility(View.VISIBLE);
                break;
            case R.id.ib_img8:
            	imageButtons[8].setVisibility(View.VISIBLE);
                break;
            default:
            	break;
		}		
	}
	
	/**
	 * Bound as a click handler, with the tapped slot as view. The dialog listener receives the
	 * choice, and pendingButton records the slot. Setting pendingButton after show() still works
	 * because the picture only comes back later, in onActivityResult.
	 */
	public void addImg(View view) {
		String[] items = new String[] { getString(R.string.media_library), getString(R.string.camera) };

		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setTitle("添加图片").setCancelable(true)
				.setItems(items, new AddTopicPhotoDialogListener(this))
				.show();
		
		pendingButton = (ImageButton)view;
	}
	
	public void back(View view) {
		finish();
	}
	
	public void refresh(View view) {
        publish(view);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0: // file of media library
				if (data != null) {
					// Three resolvers are tried in turn; an empty result from the first, or null
					// from the second, moves on to the next, and the pick fails only when all
					// three give nothing.
					Uri fileUri = data.getData();					
					this.imagePath = ScreenshotUtils.getPathFromUri(fileUri);
					if (StringUtils.isEmpty(this.imagePath)) {
						this.imagePath = ScreenshotUtils.queryPathFromUri(AddTopicActivity.this, data.getData());
					}
					if (this.imagePath == null) {
						this.imagePath = ScreenshotUtils.resolvePathFromUri(AddTopicActivity.this, fileUri);
					}
					if (this.imagePath == null) {
						AppUtils.showShortToastText(this, "获取数据失败!");
						return;
					}
					// check the file type
					String extension = FileUtils.getFileExtension(this.imagePath);
					// Only extensions that MediaTypeUtils classes as photo are accepted.
					String type = MediaTypeUtils.getMediaType(extension);
					if (!"photo".equals(type)) {						
						AppUtils.showShortToastRes(this, R.string.choose_image);
						return;
					}
				}
				break;
			case 1: // photo shot
				// Camera results are read from the file behind photoUri, so photoUri must be set
				// before the camera is launched.
				this.imagePath = this.photoUri.getPath();
				break;
			default:
				break;
			}

			File imgFile = new File(this.imagePath);
			Bitmap bitmap = null;
			
			// decode the picture, downsampled to at most about 720x1280
			if (bitmap == null && !StringUtils.isEmpty(this.imagePath)) {				
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first decode reads only the dimensions and allocates no pixels, so the
				// sample size can be chosen before the real decode.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
				opts.inJustDecodeBounds = false;
				float outWidth = opts.outWidth;
				float outHeight = opts.outHeight;
				// Worked example: a 3000x2000 landscape gives ratio (int)(3000/720) = 4, while a
				// 1080x1920 portrait gives (int)(1920/1280) = 1. Square images take the first
				// branch.
				int ratio = 1;
				
				if (outWidth >= outHeight && outWidth > 720f) {
					ratio = (int)(opts.outWidth / 720f);
				}
				else if (outWidth < outHeight && outHeight > 1280f) {
					ratio = (int)(opts.outHeight / 1280f);
				}
				
				if (ratio <= 0) {
					ratio = 1;
				}
				// BitmapFactory treats inSampleSize as a divisor of each side; a ratio of 4 on
				// 3000x2000 gives about 750x500.
				opts.inSampleSize = ratio;
				// make sure the config to ARGB_8888
		        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		        opts.inPurgeable = true;
		        opts.inInputShareable = true;
		        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
			}
			// re-compress the picture as JPEG; a picked picture goes to a copy in the cache, so the
			// library's own file stays as it was
			if (bitmap != null) {					
				// The camera's shot at imagePath is replaced by the re-encoded JPEG.
				File newFile = requestCode == 0 ? new File(getCacheDir(), this.imagePath.hashCode() + ".jpg")
						: new File(this.imagePath);
				FileOutputStream fos = null;
				try {
					if (!newFile.exists()) {
						newFile.createNewFile();
					}
					fos = new FileOutputStream(newFile);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					fos.write(baos.toByteArray());
					fos.close();
				} catch (IOException e) {
					// On failure the picture is dropped with a toast; the finally block still
					// closes the stream and recycles the bitmap.
					e.printStackTrace();
					AppUtils.showShortToastText(this, "获取数据失败!");
					return;
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Recycling frees the pixels right away, so the bitmap must not be used after
					// this.
					bitmap.recycle();//释放内存
				}
				
				if (newFile.exists()) {
					if (newFile.length() == 0) {
						AppUtils.showShortToastText(this, "选择的是空文件");
					}
					else if (!imageFiles.contains(newFile)) {
						// File equality compares paths, so this catches a second pick of the same
						// library picture or of the same camera path.
						imageFiles.add(newFile);
						showSelectedImage(pendingButton, newFile);
					}
					else {
						AppUtils.showShortToastText(this, "已经添加了该图片");
						return;
					}
				}
				else {
					AppUtils.showShortToastText(this, "选择文件不存在");
				}	
			}
		}
        super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Worked example: with two pictures, slots 0 and 1 are filled and slot 2 is the visible empty
	 * one, so a long press on slot 2 returns false and gets the default handling. With nine
	 * pictures the index comparison is skipped, which also keeps imageButtons[9] from being read.
	 */
	@Override
	public boolean onLongClick(View view) {
	    // the next empty slot cannot be removed; when every slot is filled, all can
	    if (imageFiles.size() > 0 && (imageFiles.size() >= imageButtons.length
	            || view.getId() != imageButtons[imageFiles.size()].getId())) {
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
			dlgAlert.setMessage("是否要将该图片从上传列表中删除？");
			dlgAlert.setPositiveButton("删除", new RemoveImageDialogListener(this, view));
			dlgAlert.setNegativeButton("取消", null);		
			AlertDialog dialog = dlgAlert.create();
			dialog.show();
			return true;
	    }
	    return false;
	}
	
	public void publish(View view) {
		content = contentEdit.getText().toString();
		int count = imageFiles.size();
		// Either text or at least one picture is required; whitespace-only text counts as content
		// because only its length is checked.
		if (content.length() <= 0 && count <= 0) {
			AppUtils.showShortToastText(this, "请输入内容或添加图片");
		}
		else {
			publishButton.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			uiHandler.post(showLoadingTask);
			startUpload(1);
		}
	}
}
