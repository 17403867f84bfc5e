/*
 * Shows a circle's settings from the "ster" JSON extra and gates editing by a role read from
 * is_guanliyuan. Rows open SterMember, PersonalHomepage, SterLabel (request 4) or SterNote
 * (request 3), and the last two get sterInfo as JSON text. Their results are written back into
 * both the views and sterInfo, so later launches see current values. A logo change goes through a
 * picker dialog; results for codes 0 or 1 feed startCrop, and the crop result (code 2) is scaled,
 * saved to a fixed external-storage file and uploaded by a SettingsUpdateTask on a new thread.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 圈子设置页面
 */
public class SterSettings extends BaseActivity {
	
	private ImageView logoView, iconView;
	private TextView nameView, nickView, memberView, typeView, labelView, noteView;
	Button exitButton;
	/**
	 * Assigned in handleCropResult, pointing at the saved JPEG, before the upload thread starts.
	 */
	File logoFile;
	
	/**
	 * Role from is_guanliyuan, -1 when missing. Roles 0 and -1 cannot change the logo, tags or
	 * note, -1 and 1 cannot leave the circle, and only 1 and 2 may open the tag and note editors.
	 */
	private int role;
	private ImageLoader imageLoader;
	
	JSONObject sterInfo;
	AppContext appContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(this.getResources(), R.drawable.pic1));
		
		try {
			sterInfo = new JSONObject(getIntent().getStringExtra("ster"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.ster_setting);
		
		logoView 	= (ImageView) findViewById(R.id.setting_iv_logo);
		iconView 	= (ImageView) findViewById(R.id.setting_iv_icon);
		nameView 	= (TextView)  findViewById(R.id.setting_tv_name);
		nickView	= (TextView)  findViewById(R.id.setting_tv_nick);
		memberView 	= (TextView)  findViewById(R.id.setting_tv_member);
		typeView 	= (TextView)  findViewById(R.id.setting_tv_type);
		labelView 	= (TextView)  findViewById(R.id.setting_tv_label);
		noteView 	= (TextView)  findViewById(R.id.setting_tv_note);
		exitButton  = (Button) 	  findViewById(R.id.setting_btn_exit);
		
		//异步加载圈子图标
		String url = sterInfo.optString("fs_headpic");
		if (!StringUtils.isEmpty(url) && url.startsWith("http://")) {
			imageLoader.display(url, logoView);
		}
		//异步加载圈子用户头像
		url = sterInfo.optString("mem_headpic");
		if (!StringUtils.isEmpty(url) && url.startsWith("http://")) {
			imageLoader.display(url, iconView);
		}
		nameView.setText(	sterInfo.optString("fs_name",  "妙圈"));
		nickView.setText(	sterInfo.optString("mem_name", "游客"));
		// A missing fs_num shows "0人".
		memberView.setText(	sterInfo.optString("fs_num", "0") + "人");
		typeView.setText(	sterInfo.optString("fs_leibie"));	
		noteView.setText(	sterInfo.optString("fs_note"));
		//圈子标签列表
		JSONArray labels = sterInfo.optJSONArray("fs_tag");
		String label = "";
		// The null check in the loop condition covers a missing fs_tag. Tags are joined with "、"
		// and the last separator is dropped, so [a, b] shows "a、b", while no non-empty tags leave
		// the label view unchanged.
		for(int i = 0; labels != null && i < labels.length(); i++) {
			String tagName = labels.optJSONObject(i).optString("tag_name");
			if(!StringUtils.isEmpty(tagName)) label += tagName + "、";
		}
		if(!StringUtils.isEmpty(label)) {
			labelView.setText(label.substring(0, label.length()-1));
		}
		//当前用户身份
		role = sterInfo.optInt("is_guanliyuan", -1);
		//游客视图
		if (role == 0 || role == -1) {
			findViewById(R.id.setting_iv_logo_arrow).setVisibility(View.INVISIBLE);
			findViewById(R.id.setting_iv_label_arrow).setVisibility(View.INVISIBLE);
			findViewById(R.id.setting_iv_note_arrow).setVisibility(View.INVISIBLE);
		}
		// The exit button is hidden for -1 and 1, and onClick checks the same values again.
		if (role == -1 || role == 1) {
			exitButton.setVisibility(View.GONE);
		}
	}

	Handler handler = new SettingsHandler(this);
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_ib_back:
			finish();
			break;
		case R.id.setting_ll_logo:
			if (role == 0 || role == -1) break; //游客无权修改logo
			DialogInterface.OnClickListener dialogListener = new ImagePickDialogListener(this);
			Resources res = getResources();
			// Item 0 is the media library and item 1 the camera; the dialog passes the chosen
			// index to ImagePickDialogListener.
			String[] items = {	
					res.getString(R.string.media_library),
					res.getString(R.string.camera)};
			new AlertDialog.Builder(this).setItems(items, dialogListener).show();
			break;
		case R.id.setting_ll_member:
			Intent intent = new Intent(this, SterMember.class);
			// SterMember reads this as "fsID" and falls back to 0.
			intent.putExtra("fsID", sterInfo.optInt("fs_id"));
			startActivity(intent);
			break;
		case R.id.setting_ll_admin:
			intent = new Intent(this, PersonalHomepage.class);
			intent.putExtra("userID", sterInfo.optInt("mem_userid"));
			startActivity(intent);
			break;
		case R.id.setting_ll_label:
			if (role == 1 || role == 2) {
				intent = new Intent(this, SterLabel.class);
				intent.putExtra("ster", sterInfo.toString());
				// Request code 4 is handled in onActivityResult, which reads a "labels" string
				// list from the result.
				startActivityForResult(intent, 4);
			}
			break;
		case R.id.setting_ll_note:
			if (role == 1 || role == 2) {
				intent = new Intent(this, SterNote.class);
				intent.putExtra("ster", sterInfo.toString());
				// Request code 3: the result's "note" extra replaces both the shown note and
				// fs_note.
				startActivityForResult(intent, 3);
			}
			break;
		case R.id.setting_btn_exit:
			if (role == 1 || role == -1) break;
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("退出圈子？");
			dialog.setMessage("退出圈子将收不到相关信息。");
			dialog.setPositiveButton(R.string.confirm, new QuitCircleDialogListener(this));
			dialog.setNegativeButton(R.string.cancel, null);
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results skip every case, but the super call still runs.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1: 
				//拍照上传
				if(AppUtils.isExternalStorageMounted()) {
					// This is the same fixed path that handleCropResult writes the cropped logo
					// to.
					File file = new File(Environment.getExternalStorageDirectory() + "/miaoimagelogo.jpg");
					Uri newUri = Uri.fromFile(file);
					startCrop(newUri);
					break;
				}
				else {
					AppUtils.showLongToast(this, R.string.no_storage);
					break;
				}
			case 0:
				//从图库选择上传
				if (data != null) {
					Uri uri = data.getData();
		            // Three path lookups are tried in turn. The first result is replaced when
		            // empty, the later ones only when null. If none gives a path, a toast is shown
		            // and the method returns before the super call.
		            String pathString = ScreenshotUtils.getPathFromUri(uri);
		            if(StringUtils.isEmpty(pathString)) 
		            	pathString = ScreenshotUtils.queryPathFromUri(this, uri);
		            if(pathString == null)
		            	pathString = ScreenshotUtils.resolvePathFromUri(this, uri);
		            if(pathString == null) {
		            	AppUtils.showShortToastText(this, "获取数据失败!");
		            	return;
		            }
		            
		            // The path is turned back into a Uri for the crop intent; a null result ends
		            // the same way, with the toast.
		            Uri newUri = ScreenshotUtils.getUriFromPath(this, pathString);
		            if(newUri == null) {
		            	AppUtils.showShortToastText(this, "获取数据失败!");
		            	return;
		            }
		            startCrop(newUri);
				}
				break;
			case 2: 
				//裁剪结果回掉
				if (data != null) {
					handleCropResult(data);
				}
				break;
			case 3:
				//修改备注
				if(data != null) {
					try {
						noteView.setText(data.getStringExtra("note"));
						// Keeping sterInfo in step means the next SterNote launch prefills the new
						// note.
						sterInfo.put("fs_note", data.getStringExtra("note"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 4:
				//设置标签
				if (data != null) {
					@SuppressWarnings("unchecked")
					ArrayList<String> labels = data.getStringArrayListExtra("labels");
					// Builds a fresh fs_tag array of tag_name objects and the display string
					// together, skipping empty labels: [a, "", b] gives two objects and "a、b". The
					// array replaces fs_tag entirely, so the next SterLabel launch starts from
					// these labels.
					JSONArray array = new JSONArray();
					String string = "";
					for (String label : labels) {
						if (!StringUtils.isEmpty(label)) {
							string += label + "、";
							try {
								array.put(new JSONObject().put("tag_name", label));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					try {
						sterInfo.put("fs_tag", array);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// With no non-empty labels the view is cleared here, whereas onCreate leaves
					// it untouched.
					if(StringUtils.isEmpty(string)) {
						labelView.setText("");
					}
					else {
						labelView.setText(string.substring(0, string.length()-1));
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 处理裁剪图像结果
	 * @param data 裁剪返回数据
	 */
	private void handleCropResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			// Because startCrop sets return-data, the cropped bitmap comes back in the "data"
			// extra.
			Bitmap srcBitmap = bundle.getParcelable("data");
			int srcWidth = srcBitmap.getWidth();
			int srcHeight = srcBitmap.getHeight();
			
			// Scale factors are computed per axis. A crop returned at the requested 320×320 scales
			// by 128/320 = 0.4 both ways to 128×128, and a non-square crop is stretched to a
			// square.
			int targetWidth = 128, targetHeight = 128;
			Matrix matrix = new Matrix();
			matrix.postScale(targetWidth / (float) srcWidth, targetHeight / (float) srcHeight);
			final Bitmap cutPhoto = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
            logoView.setImageBitmap(cutPhoto);
            
            // This overwrites the camera file. The upload thread below starts after the try block
            // only if the write succeeded.
            logoFile = new File(Environment.getExternalStorageDirectory() + "/miaoimagelogo.jpg");
            FileOutputStream fos = null;
            try {
				fos = new FileOutputStream(logoFile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// JPEG at quality 80, buffered in memory and then written to the file in one call.
				cutPhoto.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				fos.write(baos.toByteArray());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Both failure paths send message 131080 to handler.
				handler.sendEmptyMessage(131080);
				return;
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(131080);
				return;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
            //异步上传文件
            new Thread(new SettingsUpdateTask(this)).start();
		}
	}
	
	/**
	 * 开始裁剪图像
	 * @param outputUri 待裁剪的图片地址
	 */
	public void startCrop(Uri outputUri) {
		// Any app that answers this crop action handles it, and its result comes back as request
		// code 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(outputUri, "image/*");
		//开启裁剪框
		intent.putExtra("crop", "true");  
		//设置宽高比
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);  
		// Asks for a 320×320 output, which handleCropResult then scales to 128×128.
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		//是否返回数据
		intent.putExtra("return-data", true);  
		startActivityForResult(intent, 2);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
