/*
 * Shows one circle's details from the JSON record in the "friendster" intent extra: icon, name,
 * note and member count. The owner can edit the icon, name and note and can save; others can only
 * view, follow, leave or open the member list. The owner is the user whose id matches the record's
 * mem_userid. An icon change goes through onActivityResult. A picked image (request 0) or the
 * camera file (request 1) goes to cropImage, whose result (request 2) saveCroppedBitmap scales,
 * shows, writes to external storage and hands to a background runnable. onCreate must parse the
 * record before any handler runs, because each one reads it.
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

public class FriendSterjieshao extends BaseActivity {
	/**
	 * Parsed circle record; fields are read with opt* calls, so missing keys yield defaults (0 or
	 * empty text) rather than exceptions.
	 */
	JSONObject friendSterData;
	private ImageView iconView;
	Button followButton;
	EditText inputEdit;
	TextView nameView;
	TextView contentView;
	private TextView numView;

	String groupName;
	String groupNote;
	private String[] options;

	Handler handler = new QuitCircleHandler(this);
	AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		// The loader gets the decoded logo_default4 bitmap, the same drawable used below when the
		// record has no usable picture URL.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.logo_default4));

		try {
			friendSterData = new JSONObject(getIntent().getStringExtra(
					"friendster"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.edit_ster);

		iconView = (ImageView) findViewById(R.id.edit_ster_img_icon);
		String fspic = friendSterData.optString("fs_headpic",
				"http://api.example");
		if (fspic != null && !fspic.equals("") && fspic.length() >= 7
				&& fspic.startsWith("http://")) {
			imageLoader.display(fspic, iconView);
		} else {
			iconView.setImageResource(R.drawable.logo_default4);
		}
		contentView = (TextView) findViewById(R.id.edit_ster_txt_content);
		numView = (TextView) findViewById(R.id.edit_ster_txt_num);
		nameView = (TextView) findViewById(R.id.edit_ster_txt_name);
		groupName = friendSterData.optString("fs_name");
		groupNote = friendSterData.optString("fs_note");

		contentView.setText(friendSterData.optString("fs_note"));
		// The count gets the 人 suffix, e.g. fs_num 12 gives "12人" and a missing key gives "0人".
		numView.setText(friendSterData.optInt("fs_num", 0) + "人");
		nameView.setText(friendSterData.optString("fs_name"));

		followButton = (Button) findViewById(R.id.edit_ster_btn_guanzu);

		// Non-owners lose the save button entirely (GONE), while the three edit arrows become
		// INVISIBLE and keep their space so the rows stay aligned.
		if (friendSterData.optInt("mem_userid") != appContext.getUserId()) {
			findViewById(R.id.edit_ster_save).setVisibility(View.GONE);
			findViewById(R.id.edit_ster_item_icon_arrow).setVisibility(
					View.INVISIBLE);
			findViewById(R.id.edit_ster_item_name_arrow).setVisibility(
					View.INVISIBLE);
			findViewById(R.id.edit_ster_item_content_arrow).setVisibility(
					View.INVISIBLE);

		}
	}

	/**
	 * Dispatches on the clicked view's id; the three edit cases repeat the owner check, so taps by
	 * non-owners on those rows do nothing.
	 */
	public void onClick(View v) {
		final int viewId = v.getId();
		switch (viewId) {
		case R.id.editster_tv_title:
			finish();
			break;

		case R.id.edit_ster_save:

			// The current user id is the task's only argument.
			new SubmitFriendTask(this)
					.execute(new Integer[] { Integer.valueOf(appContext.getUserId()) });

			break;

		case R.id.edit_ster_item_icon:
			if (friendSterData.optInt("mem_userid") == appContext.getUserId()) {
				// Option order fixes the indexes the dialog listener receives: media library first
				// (0), camera second (1).
				options = new String[] { this.getString(R.string.media_library),
						this.getString(R.string.camera) };
				new AlertDialog.Builder(this).setItems(
						options, new FriendSterjieshaoAvatarDialogListener(this)).show();
			}

			break;

		case R.id.edit_ster_item_name:
			if (friendSterData.optInt("mem_userid") == appContext.getUserId()) {
				inputEdit = new EditText(this);
				inputEdit.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				inputEdit.setHint("圈子标题");
				inputEdit.setSingleLine();
				// Circle names are capped at 8 characters on one line; the note dialog below sets
				// neither limit.
				inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				new AlertDialog.Builder(this).setView(inputEdit)
						.setPositiveButton(R.string.confirm,
								new CircleNameDialogListener(FriendSterjieshao.this)).show();
			}
			break;
		case R.id.edit_ster_item_num:
			Intent in = new Intent(FriendSterjieshao.this,
					FriendSterMember.class);
			in.putExtra("fsid", friendSterData.optInt("fs_id"));
			startActivity(in);
			break;
		case R.id.edit_ster_item_content:
			if (friendSterData.optInt("mem_userid") == appContext.getUserId()) {
				inputEdit = new EditText(this);
				inputEdit.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				inputEdit.setHint("圈子描述");

				new AlertDialog.Builder(
						FriendSterjieshao.this).setView(inputEdit)
						.setPositiveButton(R.string.confirm,
								new CircleIntroDialogListener(FriendSterjieshao.this))
						.show();
			}
			break;

		case R.id.edit_ster_btn_exit:
			new AlertDialog.Builder(this).setTitle("退出圈子？")
					.setMessage("退出圈子将收不到相关信息。")
					.setPositiveButton(R.string.confirm, new ApplyJoinDialogListener(FriendSterjieshao.this))
					.setNegativeButton(R.string.cancel, new DialogNoopClickListener(FriendSterjieshao.this)).show();

			break;

		case R.id.edit_ster_btn_guanzu:
			// Each tap starts a new plain thread, so repeated taps run the task more than once.
			Thread thread = new Thread(new AddMemberTask(this));
			thread.start();

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and is reported as handled; every other key goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	File imageFile;
	private ImageLoader imageLoader;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored; otherwise the request code picks the step: 0 gallery
		// pick, 1 camera file, 2 crop output.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				if (data != null) {
					Uri originalUri = data.getData();
					// Three path lookups are tried in turn, each only if the previous one failed;
					// the first failure test also treats an empty path as missing.
					String file = ScreenshotUtils.getPathFromUri(originalUri);
					if (StringUtils.isEmpty(file))
						file = ScreenshotUtils.queryPathFromUri(this, originalUri);
					if (file == null)
						file = ScreenshotUtils.resolvePathFromUri(this, originalUri);
					if (file == null) {
						AppUtils
								.showShortToastText(FriendSterjieshao.this, "获取数据失败!");
						return;
					}
					// The resolved path is turned back into a Uri for the crop activity; if either
					// step fails, a toast is shown and the crop is never started.
					Uri uri = ScreenshotUtils.getUriFromPath(FriendSterjieshao.this, file);
					if (uri == null) {
						AppUtils
								.showShortToastText(FriendSterjieshao.this, "获取数据失败!");
						return;
					}
					cropImage(uri);
				}
				break;
			case 1:
				if (AppUtils.isExternalStorageMounted()) {
					// The camera image is read from faceImagelogo.jpg at the external storage
					// root, the same file saveCroppedBitmap later overwrites with the cropped
					// icon.
					cropImage(Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/faceImagelogo.jpg")));
				} else {
					AppUtils
							.showShortToastRes(
									this,
									R.string.no_storage);
				}
				break;
			case 2:
				if (data != null) {
					saveCroppedBitmap(data);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveCroppedBitmap(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// The crop activity returns the bitmap under "data" because cropImage requests
			// return-data.
			Bitmap bmp = (Bitmap) extras.getParcelable("data");
			int width = bmp.getWidth();
			int height = bmp.getHeight();

			Bitmap newbmp;
			Matrix matrix = new Matrix();

			// Width and height are scaled separately to 128 pixels, e.g. a 320x320 crop uses
			// factors 0.4 and 0.4; a non-square bitmap would be stretched to 128x128.
			matrix.postScale(128f / width, 128f / height);
			newbmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
			iconView.setImageBitmap(newbmp);

			imageFile = new File(Environment.getExternalStorageDirectory()
					+ "/faceImagelogo.jpg");

			// The stream is closed in the try and again in finally; a write failure returns before
			// the upload runnable starts.
			FileOutputStream afos = null;
			try {
				afos = new FileOutputStream(imageFile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// JPEG at quality 80 is encoded into memory first and then written to the file in
				// one call.
				newbmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				afos.write(baos.toByteArray());
				afos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			} finally {
				if (afos != null) {
					try {
						afos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Reached only after the file was written, so the runnable can read the new icon from
			// disk.
			new Thread(new FriendDetailRunnable(FriendSterjieshao.this))
					.start();

		}
	}

	/**
	 * Launches the system crop action for a square 320x320 result returned inline; the result
	 * comes back as request code 2 and is handled by saveCroppedBitmap.
	 */
	public void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX , aspectY :宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY : 裁剪图片宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
}
