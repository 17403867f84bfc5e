/*
 * Lets the user view and edit a family member's record, chosen by the "userid" intent extra.
 * onCreate reads that extra before initViews binds the views. When the id is nonzero, initViews
 * starts a UserDataLoader thread through loadMemberInfo. showMemberInfo copies a response JSON
 * into the shared user object and every detail view. A new avatar comes back through
 * onActivityResult: gallery (request 0) and camera (request 1) results go to the system crop
 * screen, and its result (request 2) is scaled, saved as a JPEG and shown rounded. The save button
 * checks that the relation text is not blank, then runs a ModifyFamilyInfoRunnable on a new
 * thread.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppConfig;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.User;
import net.velsaro.app.bean.ApiResponse;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class ModifyMyFamilyInfoActivity extends BaseActivity implements
		View.OnClickListener {
	
    /**
     * Spinner dialog set up in initViews and shown by onClick just before the submit thread
     * starts.
     */
    private ProgressDialog progressDialog;
    
	AppContext appContext;
	
	/**
	 * Holds the crop result scaled to 128 by 128 pixels, built by saveCroppedAvatar.
	 */
	private Bitmap avatarBitmap;
	/**
	 * JPEG written by saveCroppedAvatar; its name comes from the logged-in user's id, not from the
	 * family member's userId.
	 */
	private File avatarFile;
	/**
	 * The province, city and area codes and names below are filled only by showMemberInfo.
	 */
	private int provinceCode;
	private String provinceName;
	private int counter = 0;
	TextView nameView;
	TextView relationView;

	private TextView titleView;
	private TextView birthView;
	private TextView cityView;
	private TextView heightView;
	private TextView weightView;
	private TextView saveView;
	private TextView weddingView;

	private TextView telView;

	private ImageView headPicView;
    private TextView sexView;
    private String cityName;
    private int gender;
    private TextView jinContactView;
    private TextView contactPhoneView;
	private TextView accountView;
	private Button delButton;
	private Intent intent;

	private ImageLoader imageLoader;
	/**
	 * Set from the "userid" extra in onCreate; 0 when the extra is absent, and then initViews
	 * loads nothing.
	 */
	int userId;
	User user;
	/**
	 * Snapshot of all regionMap keys, rebuilt on each showMemberInfo call.
	 */
	private String[] keyNames;
	
	/**
	 * Copy of user.getLocation() taken by onClick just before the submit thread starts.
	 */
	String location;
	private int areaCode;
	private int cityCode;
	
	SharedPreferences prefs;
	AppContext appCtx;
	
	/**
	 * Stays null until initHandler, which onCreate calls after initViews may already have started
	 * the loader thread.
	 */
	Handler refreshHandler = null;
	String placeholder;
	
	/**
	 * Created when the activity object is constructed, so it exists before onCreate runs.
	 */
	Handler handler = new ModifyFamilyInfoHandler(this);
	
	/**
	 * Each call starts a new thread and passes functionCode unchanged to the runnable; onClick
	 * passes 2.
	 */
	private void startSubmit(int functionCode) {
		Thread t = new Thread(new ModifyFamilyInfoRunnable(ModifyMyFamilyInfoActivity.this, functionCode));
		t.start();
	}

	/**
	 * Reads the bitmap under "data", which exists because startCrop asks for return-data. It
	 * returns without change when the extras or the bitmap are missing.
	 */
	private void saveCroppedAvatar(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo == null) {
				return;
			}

			int width = photo.getWidth();
			int height = photo.getHeight();
			Bitmap tmpBmp = null;

			// 压缩
			Matrix matrix = new Matrix();
			// For a 320 by 320 crop both factors are 0.4, so the result is 128 by 128. A
			// non-square input is stretched to a square.
			float scaleWidht = (float) 128 / width;
			float scaleHeight = (float) 128 / height;
			matrix.postScale(scaleWidht, scaleHeight);
			avatarBitmap = Bitmap.createBitmap(photo, 0, 0, width, height,
					matrix, true);

			// 保存图片
			avatarFile = new File(AppConfig.IMAGE_PATH, AppUtils.md5Hash16(appCtx.getUserId() + "") + ".jpg");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(avatarFile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				avatarBitmap
						.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				// Errors are only printed. If the write fails, avatarFile still names the path and
				// the preview below is still updated.
				fos.write(baos.toByteArray()); // 保存图片
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (avatarBitmap != null) {
				// 圆角
				int r = avatarBitmap.getWidth() >= avatarBitmap.getHeight() ? avatarBitmap.getWidth() / 2 
						: avatarBitmap.getHeight() / 2;
				tmpBmp = net.velsaro.app.common.BitmapUtils.roundCorners(avatarBitmap, r);

				headPicView.setImageBitmap(tmpBmp);
			}
		}
	}

	/**
	 * Needs intent and userId to be set already, so onCreate must call it after reading the extra.
	 * intent is read only when userId is nonzero.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(this);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("上传中...");

		appContext = (AppContext) getApplicationContext();

		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
		titleView = (TextView) findViewById(R.id.tv_title);
		saveView = (TextView)findViewById(R.id.tv_save_family);
		saveView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.tv_name);
		relationView = (TextView) findViewById(R.id.tv_relation);
		accountView = (TextView) findViewById(R.id.tv_account);
		telView = (TextView) findViewById(R.id.tv_tel);
		birthView = (TextView) findViewById(R.id.tv_birth);
		cityView = (TextView) findViewById(R.id.tv_city);

		heightView = (TextView) findViewById(R.id.tv_height);
		weightView = (TextView) findViewById(R.id.tv_weight);
		weddingView = (TextView) findViewById(R.id.tv_wedding);
		jinContactView = (TextView)findViewById(R.id.tv_jinjicontact);
		contactPhoneView = (TextView)findViewById(R.id.tv_contactphone);
		headPicView = (ImageView) findViewById(R.id.iv_headpic);
		sexView = (TextView)findViewById(R.id.tv_sex);
		delButton = (Button)findViewById(R.id.btn_del_family);
		appCtx = (AppContext) getApplicationContext();
		titleView.setText("修改家人信息");
		// Starts as an empty User. With userId 0 nothing is loaded and the delete button keeps its
		// layout visibility.
		user = new User();
		if (userId != 0) {
			user.setUid(userId);
			loadMemberInfo(true);
			String showBtn = intent.getStringExtra("showBtn");
			// Any value in "showBtn" hides the delete button; only a missing extra shows it.
			if (showBtn != null) {
				delButton.setVisibility(View.GONE);
			} else {
				delButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 初始化handler
	 */
	public void initHandler() {
        refreshHandler = new ModifyFamilyInfoResultHandler(this);
	}

	/**
	 * Request code 2 routes the result to the crop case of onActivityResult. aspectX and aspectY
	 * of 1 with a 320 output give a square, returned in the extras rather than as a file.
	 */
	public void startCrop(Uri uri) {
		Intent innerIntent = new Intent("com.android.camera.action.CROP");
		innerIntent.setDataAndType(uri, "image/*");
		innerIntent.putExtra("crop", "true");
		innerIntent.putExtra("aspectX", 1);
		innerIntent.putExtra("aspectY", 1);
		innerIntent.putExtra("outputX", 320);
		innerIntent.putExtra("outputY", 320);
		innerIntent.putExtra("return-data", true);
		startActivityForResult(innerIntent, 2);
	}


	/**
	 * 显示会员信息
	 * 
	 * @param json
	 */
	public void showMemberInfo(JSONObject json) {
		// Success needs "type" to be true and a first object in "jsonarray". Otherwise the "msg"
		// text, or a default string, is shown as a toast.
		if (json != null) {
			boolean errorMsg = json.optBoolean("type", false);
			JSONArray behavior = json.optJSONArray("jsonarray");
			JSONObject member = behavior == null ? null : behavior.optJSONObject(0);
			if (errorMsg && member != null) {
				user.setName(member.optString("mem_name"));
				user.setMobile(member.optString("mem_mobile"));
				user.setAccount(member.optString("mem_username"));
				user.setFace(member.optString("mem_headpic"));
				user.setHeight(member.optInt("men_shengao"));
				user.setWeight(member.optInt("men_tizhong"));
				user.setBirth(member.optString("mem_birth"));
				// The "guanxi" value is stored as the user's location and is what relationView and
				// the save check use.
				user.setLocation(member.optString("guanxi"));
				// These fallback codes apply only when a key is absent from the member object.
				user.setProvinceCode(member.optInt("mem_province", 10128));
				user.setCityCode(member.optInt("mem_city", 1));
				user.setAreaCode(member.optInt("mem_area", 0));
				user.setGender(member.optInt("mem_sex", 0));
				user.setJinContact_Person(member.optString("linkmantel"));
				user.setContact_Person(member.optString("sostel"));
			} else {
				String ecode = json.optString("msg", getString(R.string.unknow_error));
				AppUtils.showShortToastMsg(ModifyMyFamilyInfoActivity.this, ecode);
			}
		} else {
			AppUtils.showShortToastRes(ModifyMyFamilyInfoActivity.this, R.string.load_failed);
		}
		// Runs on success and on failure alike, so after a failed load the views show whatever
		// user already held.
		imageLoader.display(user.getFace(), headPicView);
		relationView.setText(user.getLocation());
		nameView.setText(user.getName());
		accountView.setText(user.getAccount());
		telView.setText(user.getMobile());
		birthView.setText(user.getBirth());
		
		provinceCode = user.getProvinceCode();
		cityCode = user.getCityCode();
		areaCode = user.getAreaCode();
		// Packs the three codes into one number: province 10128, city 1 and area 0 give 101280100.
		int locationCode = provinceCode * 10000 + cityCode * 100 + areaCode;
		String[] location = ApiResponse.getRegionNames(locationCode);
		// Index 0 is taken as the province name and index 1 as the city name.
		provinceName = location[0];
		cityName = location[1];
		
		cityView.setText(provinceName + " " + cityName);
		heightView.setText(user.getHeight() + " cm");
		gender = user.getGender();
		// Values other than 0, 1 and 2 leave the previous text in sexView.
		switch (gender) {
		case 0:
			sexView.setText("");
			break;
		case 1:
			sexView.setText("男");
			break;
		case 2:
			sexView.setText("女");
			break;
		default:
			break;
		}
		weightView.setText(user.getWeight() + " kg");
		jinContactView.setText(user.getJinContact_Person());
		contactPhoneView.setText(user.getContact_Person());
		
		keyNames = new String[ApiResponse.regionMap.keySet().size()];
		ApiResponse.regionMap.keySet().toArray(keyNames);
	}

	/**
	 * 读取会员信息
	 * 
	 * @param forceRefresh
	 */
	public void loadMemberInfo(final boolean forceRefresh) {
		// forceRefresh goes unchanged to UserDataLoader. Each call starts its own thread off the
		// UI thread.
		Thread t = new Thread(new UserDataLoader(this, forceRefresh));
		t.start();
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Only the delete button is handled. The plain builder is replaced by one with the Dialog
	 * style, and the confirm button hands off to DeleteFamilyClickListener.
	 */
	public void doMore(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LinearLayout layout = new LinearLayout(this);
		TextView tv = new TextView(this);
		layout.addView(tv);
		switch (v.getId()) {
		
		case R.id.btn_del_family:
			builder = new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.Dialog));
			builder.setTitle("悦伴提醒:");
			builder.setMessage(R.string.reminder);
			builder.setView(layout);
			builder.setPositiveButton("确认解除",new DeleteFamilyClickListener(this));
			builder.setNegativeButton("取消解除", null);
			builder.create().show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result except a cancel is handled, and super is always called afterwards.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				// 用户选择相册后返回
				if (data != null) {
					Uri uri = data.getData();
					// Three lookups are tried in order. The first fallback runs when the path is
					// empty, and the later ones only when it is null.
					String path = ScreenshotUtils.getPathFromUri(uri);
					if (StringUtils.isEmpty(path)) {
						path = ScreenshotUtils.queryPathFromUri(this, uri);
					}
					if (path == null) {
						path = ScreenshotUtils.resolvePathFromUri(this, uri);
					}
					if (path == null) {
						AppUtils.showShortToastMsg(ModifyMyFamilyInfoActivity.this, "获取数据失败!");
						return;
					}
					Uri fileUri = ScreenshotUtils.getUriFromPath(this, path);
					if (fileUri == null) {
						AppUtils.showShortToastMsg(ModifyMyFamilyInfoActivity.this, "获取数据失败!");
						return;
					}
					this.startCrop(fileUri);
				}
				break;
			case 1:
				// 用户使用相机后返回
				String state = Environment.getExternalStorageState();
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					// 对图片进行裁切
					Uri uri = Uri.fromFile(new File(AppConfig.IMAGE_PATH, AppUtils.md5Hash16(appCtx.getUserId() + "") + ".jpg"));
					this.startCrop(uri);

				} else {
					AppUtils.showLongToastRes(this, R.string.no_storage);
				}
				break;
			case 2:

				if (data != null) {
					// 保存截图
					this.saveCroppedAvatar(data);
				}

				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_save_family:
			// A relation that is blank after trimming blocks the save. The submit itself reads
			// user.getLocation(), not the view text.
			if (!relationView.getText().toString().trim().equals("")) {
				progressDialog.show();
				location = user.getLocation();
				this.startSubmit(2);
			} else {
				AppUtils.showLongToastText(ModifyMyFamilyInfoActivity.this, "备注不允许为空!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_myfamily_info);
		intent = getIntent();
		userId = intent.getIntExtra("userid", 0);
		// initViews must run first, because it reads intent and userId.
		initViews();
		initHandler();
	}

	/**
	 * Only ll_relation is handled. The edit text is prefilled with the current relation, and
	 * LocationInputClickListener receives it.
	 */
	public void setting(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		EditText ev = new EditText(this);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Converts 16 dp to pixels for the current screen, for example 32 pixels at a density of
		// 2.0.
		llp.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics());

		ev.setLayoutParams(llp);
		LinearLayout layout = new LinearLayout(this);
		layout.addView(ev);
		switch (v.getId()) {
		case R.id.ll_relation:
			ev.setInputType(InputType.TYPE_CLASS_TEXT);
			ev.setText(user.getLocation());
			builder.setTitle("请输入备注");
			builder.setView(layout);
			builder.setPositiveButton("确定", new LocationInputClickListener(this, ev));
			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		default:
			break;
		}
	}

}
