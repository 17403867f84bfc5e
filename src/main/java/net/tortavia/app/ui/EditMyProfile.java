/*
 * Activity screen that shows one user's profile and lets them edit it through a series of dialogs,
 * then submits the result. onCreate picks the data source: with no userid extra it copies the
 * locally cached user through applyCachedUser. Otherwise it starts UserDataUploadRunnable on a
 * thread, and loadProfile later fills the views from the JSON reply. The field user is the working
 * copy that the save branch of onClick validates and hands to SubmitProfileTask. The avatar passes
 * through onActivityResult in stages: gallery or camera, then startCrop, then handleCropResult,
 * which scales and saves the image and starts UserProfileLoadRunnable on a new thread.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.ApiResponse;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 编辑个人资料
 */
public class EditMyProfile extends BaseActivity {

	ImageView iconImage;
	TextView sexText;
	TextView birthText;
	TextView nickText;
	TextView heightText;
	TextView weightText;
	TextView phoneText;
	TextView cityText;
	TextView pswText;
	TextView urgentContactText;
	TextView contactText;
	private TextView accountText;
	private View pswDialogView;

	/**
	 * fsName is filled only by loadProfile and shown in pswText; provinceName and cityName are
	 * looked up from areaCode and shown together in cityText.
	 */
	String fsName;
	String provinceName;
	String cityName;
	private NumberPicker numberPicker = null;
	private AlertDialog alertDialog = null;
	ImageLoader imageLoader;
	Dialog progressDialog;

	/**
	 * Stored user loaded from appContext in onCreate; it is the source in applyCachedUser and the
	 * reference for the old-password check in validatePasswordInput.
	 */
	User cachedUser;
	/**
	 * Working copy of the profile that the dialogs edit, that the save branch validates and that
	 * is passed to SubmitProfileTask; it starts as an empty User in onCreate.
	 */
	User user;
	/**
	 * Read from the "userid" intent extra; 0 selects the cached-user path in onCreate and the
	 * titled, cancelable variant of the password dialog.
	 */
	int userId = 0;
	/**
	 * Packed region key built as province*10000 + city*100 + area, e.g. province 12, city 3, area
	 * 4 gives 120000 + 300 + 4 = 120304, then passed to ApiResponse.getRegionNames.
	 */
	int areaCode;
	/**
	 * These three strings are what validatePasswordInput checks; PasswordChangeParams reads
	 * oldPassword and confirmPassword when building the request.
	 */
	String oldPassword;
	String newPassword;
	String confirmPassword;

	/**
	 * Shared by the nick, phone, urgent-contact and contact-phone dialogs; each call replaces it,
	 * so it always refers to the field of the most recently opened one.
	 */
	EditText inputEdit;
	/**
	 * Bound to the views of the edit_password layout in showPasswordDialog; oldPasswordInput is
	 * bound to the edit_psw_new view and confirmPasswordInput to edit_psw_confirm.
	 */
	EditText oldPasswordField;
	EditText oldPasswordInput;
	EditText confirmPasswordInput;
	/**
	 * Target file that handleCropResult writes the scaled JPEG avatar to.
	 */
	File avatarFile;

	/**
	 * Parts of the "yyyy-MM-dd" birth string, with a 1-based month as stored; showBirthDialog
	 * fills them before opening the date picker.
	 */
	int birthYear;
	int birthMonth;
	int birthDay;
	/**
	 * Labels of the list dialog currently shown; the avatar and gender dialogs each overwrite it.
	 */
	String[] dialogItems;
	/**
	 * Region names taken from the keys of ApiResponse.regionMap, in the map's key-set order, used
	 * as the items of the city dialog.
	 */
	String[] cityItems;
	private JSONObject profileResponse;

	AppContext appContext;

	/**
	 * Handler created with this activity, so messages it receives can reach the activity's fields.
	 */
	Handler handler = new EditMyProfileHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		this.userId = getIntent().getIntExtra("userid", 0);
		// The cached user is loaded in both paths, because validatePasswordInput compares against
		// its password even when the profile comes from the server.
		this.cachedUser = appContext.loadUserInfo();
		// The array is sized to the key count first so that toArray fills it in place instead of
		// allocating a new one.
		this.cityItems = new String[ApiResponse.regionMap.keySet().size()];
		ApiResponse.regionMap.keySet().toArray(cityItems);
		// The decoded default logo is what the loader is constructed with.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.logo_default1));
		setContentView(R.layout.edit_myprofile);
		
		// 初始化控件
		iconImage = (ImageView) findViewById(R.id.edit_myprofile_img_icon);
		accountText = (TextView) findViewById(R.id.edit_myprofile_txt_account);
		nickText = (TextView) findViewById(R.id.edit_myprofile_txt_nick);
		phoneText = (TextView) findViewById(R.id.edit_myprofile_txt_phone);
		birthText = (TextView) findViewById(R.id.edit_myprofile_txt_birth);
		sexText = (TextView) findViewById(R.id.edit_myprofile_txt_sex);
		heightText = (TextView) findViewById(R.id.edit_myprofile_txt_height);
		weightText = (TextView) findViewById(R.id.edit_myprofile_txt_weight);
		cityText = (TextView) findViewById(R.id.edit_myprofile_txt_city);
		pswText = (TextView) findViewById(R.id.edit_myprofile_txt_psw);
		urgentContactText = (TextView) findViewById(R.id.edit_jincontact_person);
		contactText = (TextView) findViewById(R.id.edit_contact_person);
		
		user = new User();
		// A userid of 0 means no id was passed, so the profile comes from the local cache and no
		// network request or progress dialog is made.
		if (this.userId == 0) {
			applyCachedUser();
		} else {
			user.setUid(userId);
			requestUserData(true);
			// Indeterminate and cancelable by back; loadProfile dismisses it once the reply has
			// been handled.
			progressDialog = ProgressDialog.show(this, null, "请稍后",
					true, true, new EmptyCancelListener(this));
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Dispatches on the clicked view's id; the item rows open their edit dialogs, and the title
	 * row finishes the activity.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit_myprofile_title:
			finish();
			break;
		case R.id.edit_myprofile_item_icon:
			showAvatarDialog();
			break;
		case R.id.edit_myprofile_item_sex:
			showGenderDialog();
			break;
		case R.id.edit_myprofile_item_birth:
			showBirthDialog();
			break;
		case R.id.edit_myprofile_item_phone:
			showPhoneDialog();
			break;
		case R.id.edit_myprofile_item_height:
			showHeightDialog();
			break;
		case R.id.edit_myprofile_item_weight:
			showWeightDialog();
			break;
		case R.id.edit_myprofile_item_nick:
			showNickDialog();
			break;
		case R.id.edit_myprofile_item_psw:
			showPasswordDialog();
			break;
		case R.id.edit_myprofile_item_city:
			showCityDialog();
			break;
		case R.id.edit_myprofile_save:
			// Save checks run in order: network, name non-empty and at most 32 chars,
			// JinContact_Person at least 2 chars, Contact_Person exactly 11 chars, then not equal
			// to the own account. The first failure shows a toast and returns without submitting.
			if (!appContext.isNetworkAvailable()) {
				AppUtils.showShortToastMsg(this, "请连接网络!");
				return;
			}
			if (this.user.getName() == null || this.user.getName().length() < 1) {
				AppUtils.showShortToastText(this, "昵称不能为空");
				return;
			}
			if (this.user.getName().length() > 32) {
				AppUtils.showShortToastMsg(this, "昵称最大长度为32个字符");
				return;
			}
			if (this.user.getJinContact_Person() == null || this.user.getJinContact_Person().length() < 2) {
				AppUtils.showShortToastMsg(this, "紧急联系人必须填写!");
				return;
			}
			if (this.user.getContact_Person() == null || this.user.getContact_Person().length() != 11) {
				AppUtils.showShortToastMsg(this, "紧急联系人手机号不为空,且必须为11位!");
				return;
			}
			// This check reads the displayed contactText rather than user, and reloads the stored
			// user from appContext to get the account to compare with.
			if (this.contactText.getText().toString().equals(appContext.loadUserInfo().getAccount())) {
				AppUtils.showShortToastMsg(this, "不允许添加自已的手机号!");
				return;
			}
			new SubmitProfileTask(this).execute(this.user);
			break;
		case R.id.linear_jincontact_person:
			showUrgentContactDialog();
			break;
		case R.id.linear_contact_person:
			showContactPhoneDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 改变头像
	 */
	private void showAvatarDialog() {
		// The media library comes first and the camera second; AvatarSourceDialogListener receives
		// the index of the item the user picked.
		dialogItems = new String[] { getString(R.string.media_library),
				getString(R.string.camera) };
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setTitle("修改头像")
				.setCancelable(true)
				.setItems(dialogItems, new AvatarSourceDialogListener(this))
				.show();
	}

	/**
	 * 选择性别
	 */
	private void showGenderDialog() {
		dialogItems = new String[] { getString(R.string.male),
				getString(R.string.female) };
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setTitle("修改性别").setCancelable(true)
				.setItems(dialogItems, new GenderSelectListener(this)).show();
	}

	/**
	 * 选择出生日期
	 */
	private void showBirthDialog() {
		// A missing birth, or one shorter than 8 chars, is replaced by 1990-01-01. Because
		// Calendar.JANUARY is 0 and the day is 1, neither decrement below can fire, so the age
		// becomes the current year minus 1990.
		if (this.user.getBirth() == null || this.user.getBirth().length() < 8) {
			this.user.setBirth("1990-01-01");
			Calendar c = Calendar.getInstance();
			int birthMonth = Calendar.JANUARY;
			int birthDay = 1;
			int age = c.get(Calendar.YEAR) - 1990;
			if (birthMonth > c.get(Calendar.MONTH)) {
				age--;
			} else if (birthMonth == c.get(Calendar.MONTH)
					&& birthDay > c.get(Calendar.DATE)) {
				age--;
			}
			this.user.setAge(age);
		}
		// Assumes three dash-separated integer parts; any other format makes the indexing or
		// parseInt throw.
		String[] bin = this.user.getBirth().split("-");
		this.birthYear = Integer.parseInt(bin[0]);
		this.birthMonth = Integer.parseInt(bin[1]);
		this.birthDay = Integer.parseInt(bin[2]);

		// DatePickerDialog takes a 0-based month, so the stored month is reduced by one;
		// "1990-01-01" opens at month 0, day 1.
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new BirthdayDateSetListener(this), birthYear, birthMonth - 1,
				birthDay);
		datePickerDialog.setCancelable(true);
		datePickerDialog.setCanceledOnTouchOutside(true);
		datePickerDialog.show();
	}

	private void showNickDialog() {
		inputEdit = new EditText(this);
		inputEdit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Prefilled with the current name; the confirm button is handled by NameInputListener.
		inputEdit.setText(this.user.getName());
		inputEdit.setSingleLine();
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setView(inputEdit).setTitle("修改昵称").setCancelable(true)
				.setPositiveButton(R.string.confirm, new NameInputListener(this))
				.show();
	}

	/**
	 * 绑定手机号
	 */
	private void showPhoneDialog() {
		// 清除cookie
		appContext.clearCookie();
		// 清除缓存
		appContext.clearAllCache();
		// Both branches run after the cookie and cache are cleared. With no mobile it jumps
		// straight to BindingAccount; with a mobile it first shows it read-only and asks whether
		// to change it.
		if (StringUtils.isEmpty(this.user.getMobile())) {

			Intent intent = new Intent(EditMyProfile.this, BindingAccount.class);
			// The uid is passed as a string, by concatenation with "".
			intent.putExtra("userid", this.user.getUid() + "");
			intent.putExtra("mobile", this.user.getMobile());
			intent.putExtra("isjump", "isjump");
			startActivity(intent);

		} else {
			inputEdit = new EditText(this);
			inputEdit.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			inputEdit.setText(this.user.getMobile());
			// Not focusable, so the number is shown but cannot be edited here.
			inputEdit.setFocusable(false);
			inputEdit.setSingleLine();
			new AlertDialog.Builder(new ContextThemeWrapper(this,
					R.style.Dialog)).setView(inputEdit)
					.setTitle("是否修改绑定手机号")
					.setPositiveButton(R.string.confirm, new BindAccountClickListener(this))
					.show();
		}

	}

	private void showHeightDialog() {
		this.numberPicker = new NumberPicker(this);
		// Range is 120 to 230 cm; a height of 0 means unset, so the picker starts at 170.
		numberPicker.setMinValue(120);
		numberPicker.setMaxValue(230);
		if (this.user.getHeight() == 0) {
			numberPicker.setValue(170);
		} else {
			numberPicker.setValue(this.user.getHeight());
		}
		numberPicker.setOnValueChangedListener(new EditMyProfileHeightPickerListener(this));
		// Kept in alertDialog, which each height or weight dialog replaces; the confirm action
		// sits on the negative-button slot.
		this.alertDialog = new AlertDialog.Builder(this)
				.setTitle("修改身高 (cm)").setView(numberPicker)
				.setCancelable(true)
				.setNegativeButton("确定", new HeightConfirmListener(this))
				.create();

		this.alertDialog.show();
	}

	private void showWeightDialog() {
		this.numberPicker = new NumberPicker(this);
		// Range is 20 to 200 kg; a weight of 0 means unset, so the picker starts at 60.
		numberPicker.setMinValue(20);
		numberPicker.setMaxValue(200);
		if (this.user.getWeight() == 0) {
			numberPicker.setValue(60);
		} else {
			numberPicker.setValue(this.user.getWeight());
		}
		numberPicker.setOnValueChangedListener(new EditMyProfileWeightPickerListener(this));
		this.alertDialog = new AlertDialog.Builder(this)
				.setTitle("修改体重 (kg)").setView(numberPicker)
				.setCancelable(true)
				.setNegativeButton("确定", new WeightConfirmListener(this))
				.create();
		this.alertDialog.show();
	}
	
	private void showCityDialog() {
		// RegionPickerListener receives the index into cityItems that the user picked.
		new AlertDialog.Builder(this).setItems(cityItems,
				new RegionPickerListener(this)).show();
	}

	private void showPasswordDialog() {
		// A new view is inflated on each call, so the three password fields never keep text from
		// an earlier dialog.
		this.pswDialogView = LayoutInflater.from(this).inflate(
				R.layout.edit_password, null);
		oldPasswordField = (EditText) this.pswDialogView
				.findViewById(R.id.edit_psw_old);
		oldPasswordInput = (EditText) this.pswDialogView
				.findViewById(R.id.edit_psw_new);
		confirmPasswordInput = (EditText) this.pswDialogView
				.findViewById(R.id.edit_psw_confirm);
		// With no userid the dialog is titled and cancelable and uses ProfileSaveListener;
		// otherwise it cannot be dismissed by back and offers a separate cancel button.
		if (this.userId == 0) {
			new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
					.setTitle("修改密码")
					.setView(this.pswDialogView)
					.setCancelable(true)
					.setPositiveButton(R.string.confirm,
							new ProfileSaveListener(this)).show();
		} else {
			new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
					.setView(this.pswDialogView).setCancelable(false)
					.setPositiveButton(R.string.confirm,
							new PasswordChangeListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this)).show();
		}
	}

	/**
	 * 紧急联系人
	 */
	private void showUrgentContactDialog() {
		inputEdit = new EditText(this);
		inputEdit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Prefilled only when a value exists, so a null value leaves the field empty.
		if (this.user.getJinContact_Person() != null) {
			inputEdit.setText(this.user.getJinContact_Person());
		}
		inputEdit.setSingleLine();
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setView(inputEdit).setTitle("修改紧急联系人")
				.setCancelable(true)
				.setPositiveButton(R.string.confirm, new ContactPersonInputListener(this))
				.show();

	}

	/**
	 * 紧急联系人手机号
	 */
	private void showContactPhoneDialog() {
		inputEdit = new EditText(this);
		inputEdit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if (this.user.getContact_Person() != null) {
			inputEdit.setText(this.user.getContact_Person());
		}
		// Phone input type, so the keyboard offers digits, matching the 11-char length check on
		// save.
		inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		inputEdit.setSingleLine();
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setView(inputEdit).setTitle("修改紧急联系人手机号")
				.setCancelable(true)
				.setPositiveButton(R.string.confirm, new PhoneNumberInputListener(this))
				.show();
	}

	/**
	 * Copies the cached user into both the views and user. Ids, mobile, account, gender and
	 * contacts are copied unconditionally; name, height, weight, birth and contacts reach their
	 * views only when present, so absent values keep the layout's text.
	 */
	private void applyCachedUser() {
		this.areaCode = this.cachedUser.getProvinceCode() * 10000
				+ this.cachedUser.getCityCode() * 100
				+ this.cachedUser.getAreaCode();
		// getRegionNames returns the province name at index 0 and the city name at index 1.
		String[] ret = ApiResponse.getRegionNames(this.areaCode);
		this.provinceName = ret[0];
		this.cityName = ret[1];

		// 填充用户数据
		this.accountText.setText(this.cachedUser.getAccount());
		this.phoneText.setText(this.cachedUser.getMobile());
		this.cityText.setText(this.provinceName + " " + this.cityName);

		this.user.setProvinceCode(this.cachedUser.getProvinceCode());
		this.user.setCityCode(this.cachedUser.getCityCode());
		this.user.setAreaCode(this.cachedUser.getAreaCode());
		this.user.setMobile(this.cachedUser.getMobile());
		this.user.setAccount(this.cachedUser.getAccount());
		this.user.setUid(this.cachedUser.getUid());
		this.user.setGender(this.cachedUser.getGender());
		this.user.setJinContact_Person(this.cachedUser.getJinContact_Person());
		this.user.setContact_Person(this.cachedUser.getContact_Person());
		
		// Gender 2 shows the female label; any other value, including 0, shows the male label.
		if (this.cachedUser.getGender() == 2) {
			this.sexText.setText("女");
		} else {
			this.sexText.setText("男");
		}

		if (this.cachedUser.getName() != null
				&& this.cachedUser.getName().length() > 0) {
			this.nickText.setText(this.cachedUser.getName());
			this.user.setName(this.cachedUser.getName());
		}
		if (this.cachedUser.getHeight() > 0) {
			this.heightText.setText(this.cachedUser.getHeight() + "cm");
			this.user.setHeight(this.cachedUser.getHeight());
		}
		if (this.cachedUser.getWeight() > 0) {
			this.weightText.setText(this.cachedUser.getWeight() + "kg");
			this.user.setWeight(this.cachedUser.getWeight());
		}
		
		if (this.cachedUser.getBirth() != null
				&& this.cachedUser.getBirth().length() > 0) {
			this.birthText.setText(this.cachedUser.getBirth());
			this.user.setBirth(this.cachedUser.getBirth());
			// Age is copied only together with birth, so the two stay consistent.
			this.user.setAge(this.cachedUser.getAge());
		}
		
		if (this.cachedUser.getJinContact_Person() != null
				&& this.cachedUser.getJinContact_Person().length() > 0) {
			this.urgentContactText.setText(this.cachedUser.getJinContact_Person());
			this.user.setJinContact_Person(this.cachedUser.getJinContact_Person());
		}
		
		if (this.cachedUser.getContact_Person() != null
				&& this.cachedUser.getContact_Person().length() > 0) {
			this.contactText.setText(this.cachedUser.getContact_Person());
			this.user.setContact_Person(this.cachedUser.getContact_Person());
		}
		
		if (StringUtils.isEmpty(this.cachedUser.getFace())
				|| !this.cachedUser.getFace().startsWith("http://")) {
			this.iconImage.setImageResource(R.drawable.logo_default1);

		} else {
			this.imageLoader.display(this.cachedUser.getFace(), this.iconImage);
		}
	}

	/**
	 * Asks a crop activity for a square 320x320 result returned inline as bitmap data, under
	 * request code 2, which onActivityResult routes to handleCropResult.
	 */
	public void startCrop(Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		// 设置是否可以剪裁
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is Activity.RESULT_CANCELED, so a cancelled pick, photo or crop is handed
		// to super and nothing else happens.
		if (resultCode == 0) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		Uri _uri = null;
		switch (requestCode) {
		// 如果是直接从相册获取
		case 0:
			// Three resolvers are tried in turn to get a file path; the path is then turned back
			// into a Uri for the crop intent. Either step failing shows a toast and stops.
			if (data != null) {
				_uri = data.getData();
				String imagePath = ScreenshotUtils.getPathFromUri(_uri);
				if (StringUtils.isEmpty(imagePath)) {
					imagePath = ScreenshotUtils.queryPathFromUri(this, _uri);
				}
				if (imagePath == null) {
					imagePath = ScreenshotUtils.resolvePathFromUri(this, _uri);
				}
				if (imagePath == null) {
					AppUtils.showShortToastText(this, "获取数据失败!");
					return;
				}
				_uri = ScreenshotUtils.getUriFromPath(this, imagePath);
				if (_uri == null) {
					AppUtils.showShortToastText(this, "获取数据失败!");
					return;
				}
				this.startCrop(_uri);
			}
			break;
		// 如果是调用相机拍照时
		case 1:
			// The capture is cropped from the fixed faceImagelogo.jpg path on external storage;
			// without mounted storage only a toast is shown.
			if (isExternalStorageMounted()) {
				String path = Environment.getExternalStorageDirectory() + "/faceImagelogo.jpg";
				_uri = Uri.fromFile(new File(path));
				this.startCrop(_uri);
			} else {
				AppUtils.showShortToastRes(this, R.string.no_storage);
			}
			break;
		// 取得裁剪后的图片
		case 2:
			if (data != null) {
				this.handleCropResult(data);
			}
			break;
		default:
			break;
		}
		// Reached for every non-cancelled result after the switch has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Scales the cropped bitmap to exactly 128x128, shows it, writes it as a JPEG to avatarFile
	 * and then starts UserProfileLoadRunnable.
	 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// 对图片压缩
			int width = photo.getWidth();
			int height = photo.getHeight();
			// Scale factors are computed per axis: a 320x320 crop gives 128/320 = 0.4 on both,
			// while a 320x240 bitmap gives 0.4 and about 0.533, so the image is stretched rather
			// than letterboxed.
			int newWidth = 128;
			int newHeight = 128;
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			photo = Bitmap.createBitmap(photo, 0, 0, width, height, matrix,
					true);
			// 显示图片
			this.iconImage.setImageBitmap(photo);
			// The same path the camera branch reads from, so each new avatar overwrites the
			// previous file.
			String path = Environment.getExternalStorageDirectory() + "/faceImagelogo.jpg";
			this.avatarFile = new File(path);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(this.avatarFile);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// JPEG at quality 80 is encoded into memory first, then written to the file in one
				// call.
				photo.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				fos.write(bos.toByteArray());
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
			// The thread is started after the write attempt finishes, whether or not the write
			// succeeded, since both exceptions are caught above.
			new Thread(new UserProfileLoadRunnable(this)).start();
		}
	}

	/**
	 * The bLogin flag is passed unchanged to UserDataUploadRunnable, which runs on a new thread.
	 */
	public void requestUserData(boolean bLogin) {
		UserDataUploadRunnable r = new UserDataUploadRunnable(this, bLogin);
		new Thread(r).start();
	}

	/**
	 * Handles the userdata reply. null shows a load-failure toast; "type" true fills user and the
	 * views from the first element of "jsonarray"; otherwise the server "msg" is shown, or
	 * unknow_error when none is given. The progress dialog is dismissed in all three cases.
	 */
	void loadProfile(JSONObject response) {
		if (response == null) {
			AppUtils.showShortToastRes(this, R.string.load_failed);
		} else if (response.optBoolean("type", false)) {
			JSONObject dat = response.optJSONArray("jsonarray").optJSONObject(0);
			// optString yields an empty string and optInt yields 0 (or the given default) when a
			// key is missing, so absent fields never become null here.
			this.user.setName(dat.optString("mem_name"));
			this.user.setMobile(dat.optString("mem_mobile"));
			this.user.setAccount(dat.optString("mem_username"));
			this.user.setFace(dat.optString("mem_headpic"));
			this.user.setHeight(dat.optInt("men_shengao"));
			this.user.setWeight(dat.optInt("men_tizhong"));
			this.user.setBirth(dat.optString("mem_birth"));
			this.user.setProvinceCode(dat.optInt("mem_province", 10128));
			this.user.setCityCode(dat.optInt("mem_city", 1));
			this.user.setAreaCode(dat.optInt("mem_area", 0));
			this.user.setGender(dat.optInt("mem_sex", 0));
			this.user.setJinContact_Person(dat.optString("linkmantel"));	
			this.user.setContact_Person(dat.optString("sostel"));
			this.fsName = dat.optString("fs_name");
			// In the server path the password row shows fs_name and its title label is set to the
			// change-password text.
			pswText.setText(this.fsName);
			TextView pswTitle = (TextView) findViewById(R.id.edit_myprofile_txt_psw_title);
			pswTitle.setText("修改密码");
			if (StringUtils.isEmpty(this.user.getFace())
					|| !this.user.getFace().startsWith("http://")) {
				this.iconImage.setImageResource(R.drawable.logo_default1);
			} else {
				this.imageLoader.display(this.user.getFace(), this.iconImage);
			}
			this.nickText.setText(this.user.getName());
			this.birthText.setText(this.user.getBirth());
			// Height and weight of 0 count as unset, so their labels keep the layout's text.
			if (this.user.getHeight() > 0) {
				this.heightText.setText(this.user.getHeight() + "cm");
			}
			if (this.user.getWeight() > 0) {
				this.weightText.setText(this.user.getWeight() + "kg");
			}
			if (this.user.getGender() == 2) {
				this.sexText.setText("女");
			} else {
				this.sexText.setText("男");
			}
			// The same packing as in applyCachedUser, here built from the values just parsed into
			// user.
			this.areaCode = this.user.getProvinceCode() * 10000
					+ this.user.getCityCode() * 100
					+ this.user.getAreaCode();
			String[] ret = ApiResponse.getRegionNames(this.areaCode);
			this.provinceName = ret[0];
			this.cityName = ret[1];

			this.accountText.setText(this.user.getAccount());
			this.phoneText.setText(this.user.getMobile());
			this.cityText.setText(this.provinceName + " " + this.cityName);
			this.urgentContactText.setText(this.user.getJinContact_Person());
			this.contactText.setText(this.user.getContact_Person());
		} else {
			AppUtils.showShortToastText(this,response.optString("msg",
							getString(R.string.unknow_error)));
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Checks run in order, and the first failure shows a toast. All three must be non-empty and 3
	 * to 32 chars inclusive, old must equal the cached password, and confirm must equal new. E.g.
	 * "abcd" and "abce" pass every length check but fail the final match, so it returns false.
	 */
	public boolean validatePasswordInput() {
		boolean bPass = false;
		if (this.oldPassword == null || this.oldPassword.length() < 1) {
			AppUtils.showShortToastMsg(this, "密码不能为空");
		} else if (this.newPassword == null || this.newPassword.length() < 1) {
			AppUtils.showShortToastMsg(this,"密码不能为空");
		} else if (this.confirmPassword == null || this.confirmPassword.length() < 1) {
			AppUtils.showShortToastMsg(this, "密码不能为空");
		} else if (oldPassword.length() < 3) {
			AppUtils.showShortToastMsg(this, "密码最小长度为3");
		} else if (oldPassword.length() > 32) {
			AppUtils.showShortToastMsg(this,"密码最大长度为32");
		} else if (newPassword.length() < 3) {
			AppUtils.showShortToastMsg(this,"密码最小长度为3");
		} else if (newPassword.length() > 32) {
			AppUtils.showShortToastMsg(this,"密码最大长度为32");
		} else if (confirmPassword.length() < 3) {
			AppUtils.showShortToastMsg(this, "密码最小长度为3");
		} else if (confirmPassword.length() > 32) {
			AppUtils.showShortToastMsg(this, "密码最大长度为32");
		} else if (!this.oldPassword.equals(this.cachedUser.getPwd())) {
			AppUtils.showShortToastMsg(this, "原始密码错误");
		} else if (!confirmPassword.equals(newPassword)) {
			AppUtils.showShortToastMsg(this, "重复密码不一致");
		} else {
			bPass = true;
		}
		return bPass;
	}

	public boolean isExternalStorageMounted() {
		// True only for MEDIA_MOUNTED, which means mounted with read and write access.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the event; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
