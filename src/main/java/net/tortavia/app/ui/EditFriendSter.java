/*
 * Shows a circle passed as a JSON string in the "friendster" extra and lets its owner change the
 * icon, title and description. The owner is the user whose id equals mem_userid; anyone else sees
 * no save button or arrows, and their edit taps do nothing. onActivityResult routes gallery (0)
 * and camera (1) results into cropImage, which uses request 2. handleCropResult then writes the
 * scaled JPEG and starts UpdateFriendSterRunnable on a new thread. Save runs
 * EditFriendSterSubmitTask.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class EditFriendSter extends BaseActivity {

	private ImageLoader bmpManager;
	/**
	 * Parsed in onCreate. Every ownership check compares its mem_userid, which optInt reads as 0
	 * when absent.
	 */
	JSONObject friendSter;
	String name;
	String note;
	AppContext app;
	Handler handler = new EditFriendSterHandler(this);
	private ImageView iconView;
	TextView contentText;
	private TextView numText;
	TextView nameText;
	EditText editText;
	/**
	 * Set by handleCropResult to the file the cropped icon is written to before upload.
	 */
	File imageFile;
	private String[] menuItems;
	Button exitButton;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppContext)getApplication();
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.logo_default4));
		try {
			friendSter = new JSONObject(getIntent().getStringExtra(
					"friendster"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.edit_ster);
		iconView = ((ImageView) findViewById(R.id.edit_ster_img_icon));
		String imageUrl = friendSter.optString("fs_headpic",
				"http://app.example");
		if (imageUrl == null || imageUrl.equals("")
				|| imageUrl.length() < 7 || !imageUrl.startsWith("http://")) {
			iconView.setImageResource(R.drawable.logo_default4);
		} else {
			bmpManager.display(imageUrl, iconView);
		}
		contentText = ((TextView) findViewById(R.id.edit_ster_txt_content));
		numText = ((TextView) findViewById(R.id.edit_ster_txt_num)); 
		nameText = ((TextView) findViewById(R.id.edit_ster_txt_name)); 
		name = friendSter.optString("fs_name");
		note = friendSter.optString("fs_note");
		contentText.setText(friendSter.optString("fs_note"));
		// Member count with a unit suffix: 12 shows "12人", and a missing fs_num shows "0人".
		numText.setText(friendSter.optInt("fs_num", 0) + "人");
		nameText.setText(friendSter.optString("fs_name"));
		exitButton = (Button) findViewById(R.id.edit_ster_btn_exit);
		// For non-owners, save is removed and the edit arrows are hidden while keeping their
		// space.
		if (friendSter.optInt("mem_userid") != app.getUserId()) {
			findViewById(R.id.edit_ster_save).setVisibility(View.GONE);
			findViewById(R.id.edit_ster_item_icon_arrow).setVisibility(
					View.INVISIBLE);
			findViewById(R.id.edit_ster_item_name_arrow).setVisibility(
					View.INVISIBLE);
			findViewById(R.id.edit_ster_item_content_arrow).setVisibility(
					View.INVISIBLE);
		}

	} 
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.edit_ster_save:
			// The submit task receives the current user id as its only argument.
			new EditFriendSterSubmitTask(this).execute(new Integer[]{Integer.valueOf(this.app.getUserId())});
			break;
		case R.id.editster_tv_title:
			finish();
			break;
		case R.id.edit_ster_item_icon:
			if (friendSter.optInt("mem_userid") == app.getUserId()) {
				// Item order: media library first, camera second.
				menuItems = new String[] { getString(R.string.media_library),getString(R.string.camera) };
				new AlertDialog.Builder(this).setItems(menuItems,
						new PhotoSourceListener(this)).show();
			}
			break;
		case R.id.edit_ster_item_name:
			if (friendSter.optInt("mem_userid") == app.getUserId()) {
			editText = new EditText(this);
			editText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			editText.setHint("圈子标题");
			editText.setSingleLine();
			// Circle titles are single-line and capped at 8 characters.
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			new AlertDialog.Builder(this).setView(editText).setPositiveButton(
					R.string.confirm, new CircleNameConfirmListener(this)).show();
			}
			break;
		case R.id.edit_ster_item_num:
			Intent localIntent = new Intent(this, FriendSterMember.class);
			// The member screen is keyed only by fs_id.
			localIntent.putExtra("fsid", friendSter.optInt("fs_id"));
			this.startActivity(localIntent);
			break;
		case R.id.edit_ster_item_content:
			if (friendSter.optInt("mem_userid") == app.getUserId()) {

			editText = new EditText(this);
			editText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			editText.setHint("圈子描述");
			new AlertDialog.Builder(this).setView(editText).setPositiveButton(R.string.confirm,new CircleTextConfirmListener(this)).show();
			}
			break;
		case R.id.edit_ster_btn_exit:
			// Unfollowing needs confirmation first; only the positive button goes through
			// QuitCircleConfirmListener.
			new AlertDialog.Builder(this).setTitle("取消关注？")
					.setMessage("取消关注将收不到相关信息。")
					.setPositiveButton(R.string.confirm,
							new QuitCircleConfirmListener(this))
					.setNegativeButton(R.string.cancel,
							new NoOpDialogListener(this))
					.show();
			break;
		default:
			break;
		}
	}
	/**
	 * Scales the crop's bitmap to exactly 128×128 with separate factors per axis, e.g. a 320×320
	 * crop uses 0.4 on both, so a non-square bitmap is stretched. Nothing happens when the result
	 * has no extras.
	 */
	private void handleCropResult(Intent localIntent) {
		final Bundle extras = localIntent.getExtras();
		if (extras != null) {
			Bitmap bitmap = (Bitmap) extras.getParcelable("data");
			int i = bitmap.getWidth();
			int j = bitmap.getHeight();
			float f3 = 128.0F / i;
			float f4 = 128.0F / j;
			Matrix localMatrix = new Matrix();
			localMatrix.postScale(f3, f4);
			final Bitmap map1 = Bitmap.createBitmap(bitmap, 0, 0, i, j,
					localMatrix, true);
			iconView.setImageBitmap(map1);
			// This is the same path the camera case in onActivityResult crops from, so the cropped
			// icon overwrites that file.
			imageFile = new File(Environment.getExternalStorageDirectory()
					+ "/faceImagelogo.jpg");
			try {
				FileOutputStream localFileOutputStream = new FileOutputStream(
						imageFile);
				ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
				// Encoded as JPEG at quality 80 into memory first, then written in one call.
				map1.compress(Bitmap.CompressFormat.JPEG, 80,
						localByteArrayOutputStream);
				localFileOutputStream.write(localByteArrayOutputStream
						.toByteArray());
				localFileOutputStream.close();
			} catch (FileNotFoundException localFileNotFoundException) {
				localFileNotFoundException.printStackTrace();
				// A write failure reports -1 to the handler and skips the upload.
				handler.sendEmptyMessage(-1);
				return;
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
				handler.sendEmptyMessage(-1);
				return;
			}
			// The upload starts only after the file is fully written and closed.
			new Thread(new UpdateFriendSterRunnable(this)).start();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode 0 is RESULT_CANCELED, so cancelled picks and crops are ignored; any other
		// code proceeds.
		if (resultCode != 0) {
			switch (requestCode) {
			case 1: // 手机拍摄
				// The camera result is read from the fixed file on external storage, so storage
				// must be mounted.
				if (AppUtils.isExternalStorageMounted()) {
					cropImage(Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/faceImagelogo.jpg")));
				} else {
					AppUtils
							.showLongToastRes(this, R.string.no_storage);
				}
				break;
			case 0: // 图库选择图片
				// Up to three ScreenshotUtils lookups resolve the image path in turn, and the path
				// is then turned back into a Uri for cropping. A failure at either stage shows a
				// toast and returns early, which skips super.onActivityResult.
				if (data != null) {
					Uri imgUri = data.getData();
					String originalPath = ScreenshotUtils
							.getPathFromUri(imgUri);
					if (StringUtils.isEmpty(originalPath)) {
						originalPath = ScreenshotUtils
								.queryPathFromUri(this, imgUri);
					}
					if (originalPath == null) {
						originalPath = ScreenshotUtils
								.resolvePathFromUri(this, imgUri);
					}
					if (originalPath == null) {
						AppUtils
								.showShortToastMsg(this, "获取数据失败!");
						return;
					}
					imgUri = ScreenshotUtils
							.getUriFromPath(this, originalPath);
					if (imgUri == null) {
						AppUtils
								.showShortToastMsg(this, "获取数据失败!");
						return;
					}
					cropImage(imgUri);
				}
				break;
			case 2: // 裁剪头像
				if (data != null) { 
					handleCropResult(data);
				}
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	public void cropImage(Uri paramUri) {
		// Uses the platform crop action with a 1:1 aspect and 320×320 output under request code 2.
		// return-data makes the bitmap arrive in the "data" extra that handleCropResult reads.
		Intent localIntent = new Intent("com.android.camera.action.CROP");
		localIntent.setDataAndType(paramUri, "image/*");
		localIntent.putExtra("crop", "true");
		localIntent.putExtra("aspectX", 1);
		localIntent.putExtra("aspectY", 1);
		localIntent.putExtra("outputX", 320);
		localIntent.putExtra("outputY", 320);
		localIntent.putExtra("return-data", true);
		startActivityForResult(localIntent, 2);
	}
	/**
	 * Back finishes the screen and is consumed; other keys fall through to the default handling.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return paramInt == KeyEvent.KEYCODE_BACK || super.onKeyDown(paramInt, paramKeyEvent);
	}
}
