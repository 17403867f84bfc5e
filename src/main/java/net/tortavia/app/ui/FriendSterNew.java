/*
 * Runs a chat-style screen for one friendster whose JSON arrives in the launching intent. onCreate
 * loads the user, then initData parses the intent and wires the views, initEmojiPager builds the
 * emoticon table and sendHandler, initLayout binds the messages list to ListView_xiaoxiAdapter,
 * and loadInfo posts the "showjigou" request to infoHandler. Typed text, phrases returned by other
 * screens, gallery or camera pictures and held-to-record voice clips all leave through
 * sendRequest. sendRequest closes the emoji panel and keyboard and starts a JsonUploadThread that
 * is handed sendHandler. Pictures and voice files are placed under "img" in uploadParams before
 * the request, and recording is a two-state machine in onTouchEvent keyed on recordState.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.tellatra.util.AudioRecorder;
import net.velsaro.app.adapter.MyViewPagerAdapter;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.widget.LineEditText;
import net.velsaro.app.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class FriendSterNew extends BaseActivity implements View.OnClickListener {

	/**
	 * Static handle to the most recent instance, assigned in onCreate so code outside the activity
	 * can reach it.
	 */
	public static Context currentContext;// 当前activity

	/**
	 * Forty drawable ids; loadEmoticons reads entry i-1 for i from 1 to 40, so the order here
	 * fixes which id each "[wwe_b_NNN]" key maps to.
	 */
	private static int[] mImageIds = {
			R.drawable.wwe_b_001,
			R.drawable.wwe_b_002,
			R.drawable.wwe_b_003,
			R.drawable.wwe_b_004,
			R.drawable.wwe_b_005,
			R.drawable.wwe_b_006,
			R.drawable.wwe_b_007,
			R.drawable.wwe_b_008,
			R.drawable.wwe_b_009,
			R.drawable.wwe_b_010,
			R.drawable.wwe_b_011,
			R.drawable.wwe_b_012,
			R.drawable.wwe_b_013,
			R.drawable.wwe_b_014,
			R.drawable.wwe_b_015,
			R.drawable.wwe_b_016,
			R.drawable.wwe_b_017,
			R.drawable.wwe_b_018,
			R.drawable.wwe_b_019,
			R.drawable.wwe_b_020,
			R.drawable.wwe_b_021,
			R.drawable.wwe_b_022,
			R.drawable.wwe_b_023,
			R.drawable.wwe_b_024,
			R.drawable.wwe_b_025,
			R.drawable.wwe_b_026,
			R.drawable.wwe_b_027,
			R.drawable.wwe_b_028,
			R.drawable.wwe_b_029,
			R.drawable.wwe_b_030,
			R.drawable.wwe_b_031,
			R.drawable.wwe_b_032,
			R.drawable.wwe_b_033,
			R.drawable.wwe_b_034,
			R.drawable.wwe_b_035,
			R.drawable.wwe_b_036,
			R.drawable.wwe_b_037,
			R.drawable.wwe_b_038,
			R.drawable.wwe_b_039,
			R.drawable.wwe_b_040 };

	JSONObject jsonData;
	JSONArray jsonArray;

	Button sendTextButton;// 发送text
	private Button sendPicButton;
	private Button sendPhotoButton;

	TextView recordButton;// 按住说话
	private TextView weekText;
	private TextView monthText;

	private ImageView popUpImage;
	private ImageView volumeImage;

	private RelativeLayout btnBottomLayout;
	private LineEditText messageEdit;// 输入信息
	private ImageView recordImage;
	private ImageView scImage;// 录音背景

	AudioRecorder voiceRecorder;

	View recordPopup;
	private LinearLayout deleteLayout;// 放开手即删除
	private LinearLayout spinnerLayout;

	Spinner firstSpinner;
	Spinner secondSpinner;
	Spinner thirdSpinner;
	List kindergartenNames;

	private Uri photoUri;

	private List emoticonDocs;
	private Doc emoticonDoc;

	List wisdomStarNames;
	List abcNames;
	ArrayAdapter kindergartenAdapter;
	ArrayAdapter wisdomStarAdapter;
	ArrayAdapter abcAdapter;

	private String recordFileName;
	// 语音时间
	private long recordStartTime;
	private long recordEndTime;

	LinearLayout loadingHintLayout;
	LinearLayout recordingHintLayout;
	LinearLayout tooShortHintLayout;
	private LinearLayout footerLayout;

	private ImageView emojiButton;// 表情
	private ImageView switchModeImage;// 切换图标
	private RelativeLayout emojiLayout;// 表情布局
	private ViewPager emojiPager;
	private MyViewPagerAdapter emojiAdapter;

	// 发送消息时用的handler
	private Handler sendHandler;

	private RelativeLayout inputBarLayout;
	private InputMethodManager inputMethodManager;

	AppContext appContext;
	User currentUser;
	Handler infoHandler;
	LoadingDialog loadingDialog;
	ListView_xiaoxiAdapter listAdapter;

	private ImageButton backButton;
	private ImageButton detailButton;
	private TextView titleText;

	private JSONObject friendsterObject;
	private Context context = this;

	/**
	 * The same list object is handed to ListView_xiaoxiAdapter in initLayout, so entries added
	 * here change what the adapter counts and draws; onDestroy also pages through its size.
	 */
	List messages = new ArrayList();
	private List pendingMessages = new ArrayList();

	String action = "";
	private String readme = "";
	private String name = "";
	private String friendsterData = "";
	String friendsterId = "";
	private Doc requestDoc = new Doc();

	/**
	 * Carries the file to upload under the key "img"; sendPicture and the voice path in
	 * onTouchEvent put it here right before calling sendRequest.
	 */
	Map uploadParams = new HashMap();

	private boolean voiceMode = false;
	boolean messageMode = false;
	boolean autoSwitch = false;

	/**
	 * Recording state for onTouchEvent: 1 means idle and lets ACTION_DOWN start a recording, 2
	 * means recording and lets ACTION_UP finish or cancel it.
	 */
	private int recordState = 1;
	/**
	 * Main-thread handler on which stopRunnable, hideRunnable and the short hint tasks from
	 * onTouchEvent are posted.
	 */
	Handler uiHandler = new Handler();
	boolean tooShort = false;

	private ArrayList emoticonPages = new ArrayList();
	List dataList = new ArrayList();
	int currentPoint = 0;

	String tempTweetKey = "temp_tweet";
	private String tempTweetImageKey = "temp_tweet_image";

	private int sentCount = 0;
	private boolean destroyed = false;
	boolean needsSync = false;
	long lastSyncTime = 0L;
	int pageIndex = 1;
	int startIndex = 0;
	String lastTimeText = "";
	String userId = "";
	int msgCount = 0;

	private Runnable stopRunnable = new FriendSterNewStarter(this);
	/**
	 * Posted 300 ms after startRecording begins; stopRecording removes it together with
	 * stopRunnable from uiHandler.
	 */
	Runnable hideRunnable = new PeriodicRefreshTask(this);

	/**
	 * Reads the friendster JSON and the other extras from the launching intent, looks up the views
	 * that onClick and onTouchEvent use, fills the three spinners from fixed name lists and
	 * registers the listeners; it must run before initEmojiPager and loadInfo, which use views
	 * found here.
	 */
	public void initData() {

		friendsterData = getIntent().getStringExtra("friendster");

		try {
			// On a JSONException, name and friendsterId keep their empty-string defaults, so the
			// title is blank.
			friendsterObject = new JSONObject(friendsterData);
			name = friendsterObject.optString("name");
			friendsterId = friendsterObject.optString("fs_id");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		System.out.println("friendster:" + friendsterData);

		action = getIntent().getStringExtra("action");
		readme = getIntent().getStringExtra("readme");
		msgCount = getIntent().getIntExtra("msgcount", 0);
		userId = getIntent().getStringExtra("userid");

		// readme and action are overwritten after being read from the intent, so the branch below
		// takes the readme "2" path and the "lianxi" checks do not match.
		readme = "2";
		requestDoc.put("title", "智慧星幼儿园");
		action = "";

		kindergartenNames = new ArrayList();
		kindergartenNames.add("幼儿园1");
		kindergartenNames.add("幼儿园2");

		wisdomStarNames = new ArrayList();
		wisdomStarNames.add("智慧星1");
		wisdomStarNames.add("智慧星2");

		abcNames = new ArrayList();
		abcNames.add("ABC1");
		abcNames.add("ABC2");

		backButton = (ImageButton) findViewById(R.id.bt_fanhui);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton.setOnClickListener(UIHelper.titleClickListener(this));

		detailButton = (ImageButton) findViewById(R.id.bt_xiangqing);

		titleText.setText(name);
		btnBottomLayout = (RelativeLayout) findViewById(R.id.btn_bottom);
		inputBarLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		footerLayout = (LinearLayout) findViewById(R.id.jiayuanfootlayout);
		spinnerLayout = (LinearLayout) findViewById(R.id.ll_xiaoxilist_spinner);
		deleteLayout = (LinearLayout) findViewById(R.id.del_re);
		recordingHintLayout = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
		loadingHintLayout = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
		tooShortHintLayout = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);

		emojiButton = (ImageView) findViewById(R.id.btn_biaoqin);

		switchModeImage = (ImageView) findViewById(R.id.ivdaohang);
		popUpImage = (ImageView) findViewById(R.id.ivPopUp);

		volumeImage = (ImageView) findViewById(R.id.volume);
		recordPopup = findViewById(R.id.rcChat_popup);
		recordImage = (ImageView) findViewById(R.id.img1);
		scImage = (ImageView) findViewById(R.id.sc_img1);

		sendTextButton = (Button) findViewById(R.id.btn_sendtext);

		sendPicButton = (Button) findViewById(R.id.btn_sendpic);
		sendPhotoButton = (Button) findViewById(R.id.btn_sendphoto);
		recordButton = (TextView) findViewById(R.id.btn_rcd);

		monthText = (TextView) findViewById(R.id.txt_sendyue);
		weekText = (TextView) findViewById(R.id.txt_sendzhou);

		sendPicButton.setOnClickListener(this);
		sendPhotoButton.setOnClickListener(this);

		firstSpinner = (Spinner) findViewById(R.id.spinner1);
		secondSpinner = (Spinner) findViewById(R.id.spinner2);
		thirdSpinner = (Spinner) findViewById(R.id.spinner3);

		// The visibility calls below, and then toggleInputMode reached from loadInfo, set several
		// of these same views again; the last call made decides what is shown.
		if (readme.equals("0")) {
			inputBarLayout.setVisibility(View.GONE);
		} else if (action.equals("lianxi")) {
			// 如果是联系
			inputBarLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.VISIBLE);
		} else if (readme.equals("2")) {
			switchModeImage.setVisibility(View.VISIBLE);
			messageMode = false;
			popUpImage.setVisibility(View.GONE);
			btnBottomLayout.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			spinnerLayout.setVisibility(View.VISIBLE);
		}

		if (action.equals("lianxi")) {
			monthText.setVisibility(View.VISIBLE);
			weekText.setVisibility(View.VISIBLE);
		}

		switchModeImage.setVisibility(View.VISIBLE);

		spinnerLayout.setVisibility(View.GONE);
		popUpImage.setVisibility(View.VISIBLE);

		btnBottomLayout.setVisibility(View.VISIBLE);

		recordButton.setVisibility(View.VISIBLE);

		voiceRecorder = new AudioRecorder();

		messageEdit = (LineEditText) findViewById(R.id.et_sendmessage);// 文字输入信息

		messageEdit.setOnClickListener(this);
		messageEdit.addTextChangedListener(new MessageTextWatcher(this));

		kindergartenAdapter = new ArrayAdapter(this, R.layout.myspinner,
				kindergartenNames);
		kindergartenAdapter.setDropDownViewResource(R.layout.myspinner_item);

		firstSpinner.setAdapter(kindergartenAdapter);
		firstSpinner.setOnItemSelectedListener(new SpinnerSelectNoOpFirst(this));

		wisdomStarAdapter = new ArrayAdapter(this, R.layout.myspinner,
				wisdomStarNames);
		wisdomStarAdapter.setDropDownViewResource(R.layout.myspinner_item);

		secondSpinner.setAdapter(wisdomStarAdapter);
		secondSpinner.setOnItemSelectedListener(new SpinnerSelectNoOpSecond(this));

		abcAdapter = new ArrayAdapter(this, R.layout.myspinner,
				abcNames);
		abcAdapter.setDropDownViewResource(R.layout.myspinner_item);

		thirdSpinner.setAdapter(abcAdapter);
		thirdSpinner.setOnItemSelectedListener(new SpinnerSelectNoOpThird(this));

		detailButton.setOnClickListener(this);
		sendTextButton.setOnClickListener(this);
		sendPicButton.setOnClickListener(this);
		sendPhotoButton.setOnClickListener(this);
		switchModeImage.setOnClickListener(this);

		popUpImage.setOnClickListener(this);

		recordButton.setOnTouchListener(new PassThroughTouchListener(this));
	}

	/**
	 * Creates infoHandler, clears messageMode so toggleInputMode takes its text-entry branch, then
	 * asks for page pageIndex of "showjigou" with message code 1.
	 */
	private void loadInfo() {

		infoHandler = new MenuDataHandler(this);

		messageMode = false;

		toggleInputMode();

		postRequest("showjigou", pageIndex, infoHandler, 1, action);
	}

	/**
	 * Only handler, what, action_type and pageIndex are handed to JigouRequestTask; the work runs
	 * on a new thread, so this returns at once.
	 */
	final void postRequest(final String action_type, final int pageIndex, final Handler handler,
			final int what, final String data) {
		new Thread(new JigouRequestTask(this, handler, what, action_type, pageIndex)).start();
	}

	/**
	 * Cancels both pending runnables first so neither runs after the recorder stops, then stops
	 * the recorder and resets the volume image to its lowest level.
	 */
	final void stopRecording() {
		uiHandler.removeCallbacks(stopRunnable);
		uiHandler.removeCallbacks(hideRunnable);

		// Elapsed time between the two thread-time stamps, only logged here; the too-short check
		// is made in onTouchEvent.
		int time = (int) (recordEndTime - recordStartTime);
		System.out.println(recordEndTime + " time:" + time + ";" + recordStartTime);

		voiceRecorder.stopRecording();
		volumeImage.setImageResource(R.drawable.amp1);
	}

	/**
	 * Picks one of seven volume images from amp truncated to int: each image covers two levels up
	 * to 11, and every other value shows amp7.
	 */
	private void setVolumeLevel(double amp) {

		// Example: amp 5.7 truncates to 5 and shows amp3; 12 or more, and values such as -1.5 that
		// truncate to -1, fall to default and show amp7.
		switch ((int) amp) {
		case 0:
		case 1:
			volumeImage.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volumeImage.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			volumeImage.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volumeImage.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volumeImage.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volumeImage.setImageResource(R.drawable.amp6);
			break;
		default:
			volumeImage.setImageResource(R.drawable.amp7);
			break;

		}

	}

	// Lets the volume refresh task set the level from outside this class.
	static void setVolumeLevel(FriendSterNew activity, double amp) {
		activity.setVolumeLevel(amp);
	}

	/**
	 * Closes the emoji panel and keyboard, then starts a JsonUploadThread. Callers pass the
	 * request name as action and this activity's action field as action_type, e.g.
	 * sendRequest("savexiaoxi", 1, sendHandler, 1, text, action).
	 */
	private void sendRequest(String action, int pageIndex, Handler handler,
			int arg, String data, String action_type) {

		// 发送请求之前 需要消除表情
		if (emojiLayout.getVisibility() == View.VISIBLE) {
			emojiLayout.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.msg_text_mode_default);
		}

		hideKeyboard();

		// The thread takes its arguments in a different order from this method: action_type first,
		// then arg, handler, action, pageIndex and data.
		new JsonUploadThread(this, action_type, arg, handler, action, pageIndex, data)
				.start();

	}

	/**
	 * Acts only on RESULT_OK: code 0 is a gallery pick, 1 a camera shot written to photoUri, and
	 * 101 and 102 return a text under "msg" that is sent like typed text.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 0:
				if (data != null) {
					sendPicture(data.getData());
				}
				break;
			case 1:// 拍照

				// The camera result is read from photoUri, set in onClick before the capture
				// intent, and only while external storage is mounted.
				if (isSdCardMounted()) {
					sendPicture(photoUri);
				} else {
					Toast.makeText(context, R.string.no_storage, Toast.LENGTH_LONG).show();
				}
				break;
			case 101:// 选中短语

				if (data != null) {
					String message = data.getStringExtra("msg");
					// An empty message returns at once and skips super.onActivityResult below; a
					// non-empty one makes the send button unclickable before the request starts.
					if (!StringUtils.isEmpty(message)) {

						sendTextButton.setClickable(false);

						sendRequest("savexiaoxi", 1, sendHandler, 1, message, action);

					} else
						return;
				}
				break;

			case 102:

				if (data != null) {
					String message = data.getStringExtra("msg");

					if (!StringUtils.isEmpty(message)) {
						String text = "" + message;

						sendTextButton.setClickable(false);

						sendRequest("savexiaoxi", 1, sendHandler, 1, text, action);

					} else
						return;
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Reached for every result except codes 101 and 102 that return an empty message.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * recordFileName is handed to AudioRecorder as given, and hideRunnable is scheduled 300 ms
	 * later.
	 */
	private void startRecording(String recordFileName) {
		voiceRecorder.startRecording(recordFileName);
		// 录音的时候，开启任务
		uiHandler.postDelayed(hideRunnable, 300);
	}

	/**
	 * Builds the emoticon table first, because the pager adapter is constructed with emoticonPages
	 * as loadEmoticons leaves it; it also creates sendHandler, which every sendRequest call passes
	 * on, so it must run before any send.
	 */
	public void initEmojiPager() {

		loadEmoticons();
		emojiLayout = (RelativeLayout) findViewById(R.id.bqfootlayout);

		emojiPager = (ViewPager) findViewById(R.id.myviewpager);
		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));

		emojiAdapter = new MyViewPagerAdapter(this, emoticonPages);
		emojiPager.setAdapter(emojiAdapter);

		emojiButton.setOnClickListener(this);

		sendHandler = new MessageSendHandler(this);
	}

	/**
	 * Moves the highlighted page dot from currentPoint to index by swapping the backgrounds of the
	 * two children.
	 */
	public void selectPoint(int index) {
		LinearLayout gallery = (LinearLayout) findViewById(R.id.gallery_point_linear);

		View oldV = gallery.getChildAt(currentPoint);
		View newV = gallery.getChildAt(index);

		// If either dot is missing, e.g. an index past the last child, nothing changes and
		// currentPoint keeps its old value.
		if (oldV == null || newV == null)
			return;

		ImageView oldV_t = (ImageView) oldV;
		ImageView newV_t = (ImageView) newV;

		oldV_t
				.setBackgroundResource(R.drawable.kakalib_huoyan_download1_clicked);
		newV_t
				.setBackgroundResource(R.drawable.kakalib_huoyan_download_clicked);

		currentPoint = index;
	}

	public void onPageScrolled(int arg0, int arg1, int arg2) {

	}

	/**
	 * 切换输入模式
	 */
	public void toggleInputMode() {
		// In message mode, hides the popup icon, bottom buttons and record button, shows the
		// spinners and leaves message mode. Otherwise it shows text entry, leaves voice mode and
		// enters message mode only when autoSwitch is set. Both paths then hide the keyboard and
		// the emoji panel.
		if (messageMode) {
			popUpImage.setVisibility(View.GONE);
			btnBottomLayout.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);

			spinnerLayout.setVisibility(View.VISIBLE);
			messageMode = false;
			switchModeImage.setImageResource(R.drawable.chatting_setmode_msg_btn);
		} else {
			popUpImage.setVisibility(View.VISIBLE);
			switchModeImage.setImageResource(R.drawable.chatting_setmode_voice_btn);
			emojiButton.setImageResource(R.drawable.chat_emotion_icon);

			if (autoSwitch)
				messageMode = true;

			spinnerLayout.setVisibility(View.GONE);

			recordButton.setVisibility(View.GONE);

			btnBottomLayout.setVisibility(View.VISIBLE);

			voiceMode = false;

			popUpImage.setImageResource(R.drawable.chatting_setmode_msg_btn);
		}
		hideKeyboard();
		emojiLayout.setVisibility(View.GONE);
	}

	/**
	 * Builds one Doc per emoticon with "appicon" and "appname", and fills emoticonDoc as a map
	 * from each bracketed key to its drawable id.
	 */
	public void loadEmoticons() {
		emoticonDoc = new Doc();
		emoticonDocs = new ArrayList();
		Doc doc = null;
		for (int i = 1; i <= 40; i++) {
			doc = new Doc();
			doc.putI("appicon", mImageIds[i - 1]);
			// Zero-pads i to three digits: i 7 gives "[wwe_b_007]", i 12 gives "[wwe_b_012]".
			if (i < 10) {
				doc.put("appname", "[wwe_b_" + "00" + i + "]");
				emoticonDoc.putI("[wwe_b_" + "00" + i + "]", mImageIds[i - 1]);
			} else {
				doc.put("appname", "[wwe_b_" + "0" + i + "]");
				emoticonDoc.putI("[wwe_b_" + "0" + i + "]", mImageIds[i - 1]);
			}
			emoticonDocs.add(doc);
		}

		LinearLayout gallery = (LinearLayout) findViewById(R.id.gallery_point_linear);
		// emoticonDocs.size() / 18 is integer division done before Math.ceil, so 40 entries give x
		// = 2.
		int x = (int) Math.ceil(emoticonDocs.size() / 18);
		emoticonPages = new ArrayList();

		for (int y = 0; y < x; y++) {
		}
	}

	/**
	 * Hides the soft keyboard from messageEdit's window only while the input method reports itself
	 * active.
	 */
	public void hideKeyboard() {
		if (inputMethodManager.isActive())
			inputMethodManager.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
	}

	/**
	 * Also closes the emoji panel so the keyboard does not open over it.
	 */
	private void showKeyboard() {
		if (!inputMethodManager.isActive())
			inputMethodManager.showSoftInput(messageEdit, 0);
		emojiLayout.setVisibility(View.GONE);
	}

	/**
	 * True only for MEDIA_MOUNTED; read-only or removed storage gives false.
	 */
	public boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		return status.equals(Environment.MEDIA_MOUNTED);
	}

	@Override
	public void onClick(View v) {

		// Each view id is handled in its own case; an unknown id does nothing.
		switch (v.getId()) {

		case R.id.bt_xiangqing:

			Intent intent = new Intent(context, FriendSterjieshao.class);
			intent.putExtra("friendster", friendsterData);
			startActivity(intent);

			break;

		case R.id.ivdaohang:

			toggleInputMode();

			break;

		case R.id.ivPopUp: {

			// ivPopUp toggles between voice input (record button shown, bottom buttons hidden) and
			// text input; on either side the keyboard and emoji panel are closed afterwards.
			if (voiceMode) {

				recordButton.setVisibility(View.GONE);
				btnBottomLayout.setVisibility(View.VISIBLE);
				voiceMode = false;
				popUpImage.setImageResource(R.drawable.chatting_setmode_msg_btn);

			} else {

				recordButton.setVisibility(View.VISIBLE);
				btnBottomLayout.setVisibility(View.GONE);

				popUpImage.setImageResource(R.drawable.chatting_setmode_voice_btn);
				emojiButton.setImageResource(R.drawable.chat_emotion_icon);
				messageEdit.setFocusable(true);
				messageEdit.setFocusableInTouchMode(true);
				messageEdit.requestFocus();
				messageEdit.requestFocusFromTouch();
				voiceMode = true;
			}

			hideKeyboard();
			emojiLayout.setVisibility(View.GONE);
			break;
		}

		case R.id.btn_sendtext:

			// Blank input only shows a toast; otherwise the field is cleared and the send button
			// made unclickable before "savexiaoxi" is requested with the text.
			String text = messageEdit.getText().toString();
			if (StringUtils.isEmpty(text)) {
				AppUtils.showShortToastText(v.getContext(), "请输入内容");
				break;

			}

			messageEdit.setText("");

			sendTextButton.setClickable(false);

			sendRequest("savexiaoxi", 1, sendHandler, 1, text, action);

			break;

		case R.id.btn_biaoqin:

			if (emojiLayout.getVisibility() == View.VISIBLE) {
				emojiLayout.setVisibility(View.GONE);
				emojiButton
						.setImageResource(R.drawable.chat_emotion_icon);
				showKeyboard();
			} else {
				// 打开表情模式
				emojiLayout.setVisibility(View.VISIBLE);
				emojiButton
						.setImageResource(R.drawable.msg_text_mode_default);
				messageEdit.setTag(null);

				hideKeyboard();
			}
			// Refreshes the pager after either change of the panel.
			emojiAdapter.notifyDataSetChanged();

			break;

		case R.id.et_sendmessage: {
			showKeyboard();
			break;
		}

		case R.id.btn_sendpic:

			Intent intent1 = new Intent();
			intent1.setType("image/*");
			intent1.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 0 routes the picked image to sendPicture through onActivityResult.
			startActivityForResult(intent1, 0);
			break;
		case R.id.btn_sendphoto:

			Intent intentPhotos = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// Without mounted external storage no capture starts and a toast is shown; otherwise
			// photoUri is kept on this activity so onActivityResult code 1 can read it.
			if (isSdCardMounted()) {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				photoUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), ""));
				intentPhotos.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intentPhotos, 1);
			} else {
				AppUtils.showShortToast(context,
						R.string.no_storage);

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.appxiaoxi_list);
		currentUser = appContext.loadUserInfo();

		currentContext = this;

		// Fetched before initData so hideKeyboard, which loadInfo reaches through toggleInputMode,
		// has it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		initData();

		// Order matters: initData finds emojiButton, which initEmojiPager wires, and
		// initEmojiPager sets emojiLayout, which toggleInputMode in loadInfo hides.
		initEmojiPager();
		initLayout();

		loadInfo();
	}

	@Override
	public void onDestroy() {

		destroyed = false;

		// 按每页20条遍历消息列表
		if (needsSync) {
			// Splits messages into full pages of 20 plus a remainder: 45 messages give round 2 and
			// yu 5, so onPageScrolled is called with (startIndex-1, 45, 20), (startIndex-2, 45,
			// 20) and then (0, 40, 5).
			int round = (int) Math.floor(messages.size() / 20.0F);
			int yu = messages.size() - round * 20;

			for (int i = 0; i < round; i++) {
				onPageScrolled(startIndex - i - 1, round * 20 + yu,
						20);
			}
			if (yu > 0)
				onPageScrolled(0, round * 20, yu);
		}
		// Saves lastTimeText whether or not the paging above ran.
		appContext.saveSetting("xiaoxi_lastTime", lastTimeText);

		super.onDestroy();

	}

	/**
	 * Back finishes the screen and is consumed. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK)
			finish();
		return paramInt == KeyEvent.KEYCODE_BACK || super.onKeyDown(paramInt, paramKeyEvent);

	}

	/**
	 * When external storage is missing, a toast is shown and false returned. Otherwise, in voice
	 * mode, the event drives recording: a press on the record button starts it, a release inside
	 * deleteLayout cancels it and deletes the file, and a release elsewhere stops it and uploads
	 * the clip; the finger's height also shows or hides the cancel area.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled;

		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
			handled = false;
		} else {

			if (voiceMode) {

				// Window positions of the record button and the cancel area are read fresh for
				// each event and feed the hit tests below.
				int[] location = new int[2];
				recordButton.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
				int btn_rc_Y = location[1];
				int btn_rc_X = location[0];

				int temp[] = new int[2];
				deleteLayout.getLocationInWindow(temp);

				int delLayoutY = temp[1];

				int delLayoutX = temp[0];

				if (ev.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG)
								.show();
						return false;
					}
					// Starts only when the touch lies below and to the right of the button's
					// top-left corner.
					if (ev.getY() > btn_rc_Y && ev.getX() > btn_rc_X) {
						recordButton.setBackgroundResource(R.drawable.chat_button_p);

						recordPopup.setVisibility(View.VISIBLE);

						loadingHintLayout.setVisibility(View.VISIBLE);
						recordingHintLayout.setVisibility(View.GONE);
						tooShortHintLayout.setVisibility(View.GONE);

						uiHandler.postDelayed(new ShowEmptyViewTask(this), 10);

						recordImage.setVisibility(View.VISIBLE);
						deleteLayout.setVisibility(View.GONE);

						// SystemClock.currentThreadTimeMillis counts this thread's running time,
						// not wall time; both ends of the recording use it.
						recordStartTime = SystemClock.currentThreadTimeMillis();

						// The start stamp names the file, e.g. 5230 gives "5230.amr"; later steps
						// look for it directly under the external storage root.
						recordFileName = recordStartTime + ".amr";

						startRecording(recordFileName);
						// Only after this does ACTION_UP take the stop branch.
						recordState = 2;
					}
				} else if (ev.getAction() == MotionEvent.ACTION_UP && recordState == 2) {
					recordButton.setBackgroundResource(R.drawable.chat_button_n);

					// A release inside deleteLayout's bounds, inclusive on all four edges,
					// cancels: the recorder is stopped and any file found is deleted.
					if (ev.getY() >= delLayoutY && ev.getY() <= (delLayoutY + deleteLayout.getHeight())
							&& ev.getX() >= delLayoutX && ev.getX() <= (delLayoutX + deleteLayout.getWidth())) {
						// 松开在删除区域内：取消录音

						recordPopup.setVisibility(View.GONE);

						recordImage.setVisibility(View.VISIBLE);
						deleteLayout.setVisibility(View.GONE);
						recordEndTime = SystemClock.currentThreadTimeMillis();

						stopRecording();
						recordState = 1;

						File file = new File(Environment.getExternalStorageDirectory() + "/" + recordFileName);
						if (file.exists()) {
							file.delete();
						}
					} else {

						File file = new File(Environment.getExternalStorageDirectory()
								+ "/"
								+ recordFileName);
						if (file.exists()) {
							Log.v("", "存在 = " + recordFileName);
						}

						recordingHintLayout.setVisibility(View.GONE);

						recordEndTime = SystemClock.currentThreadTimeMillis();

						long mytime = System.currentTimeMillis();

						stopRecording();

						recordState = 1;

						// A difference under 1 counts as too short: the too-short hint is shown
						// and false returned, so nothing is uploaded and the file is not deleted.
						if ((int) (recordEndTime - recordStartTime) < 1) {
							tooShort = true;

							loadingHintLayout.setVisibility(View.GONE);
							recordingHintLayout.setVisibility(View.GONE);
							tooShortHintLayout.setVisibility(View.VISIBLE);
							uiHandler.postDelayed(new HideLoadingTask(this), 10);
							return false;
						}

						// 此处上传录音文件
						uploadParams.put("img", file);

						// The record button stays disabled once the "savexiaoximusic" request
						// starts; the file goes out through uploadParams under "img".
						recordButton.setEnabled(false);

						sendRequest("savexiaoximusic", 1, sendHandler, 1, "", action);

						recordPopup.setVisibility(View.GONE);
					}
				}

				// Runs for each voice-mode event that gets this far: above the button's top edge
				// the cancel area is shown, with the focused background and both animations when
				// the finger is inside it; otherwise the cancel area is hidden and its background
				// cleared.
				if (ev.getY() < btn_rc_Y) {

					Animation mLitteAnimation = AnimationUtils.loadAnimation(this,
							R.anim.cancel_rc);
					Animation mBigAnimation = AnimationUtils.loadAnimation(this,
							R.anim.cancel_rc2);

					recordImage.setVisibility(View.GONE);

					deleteLayout.setVisibility(View.VISIBLE);

					deleteLayout
							.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);

					if (ev.getY() >= delLayoutY && ev.getY() <= (delLayoutY + deleteLayout.getHeight())
							&& ev.getX() >= delLayoutX && ev.getX() <= (delLayoutX + deleteLayout.getWidth())) {

						deleteLayout
								.setBackgroundResource(R.drawable.voice_rcd_cancel_bg_focused);
						scImage.startAnimation(mLitteAnimation);
						scImage.startAnimation(mBigAnimation);
					}

				} else {
					recordImage.setVisibility(View.VISIBLE);

					deleteLayout.setVisibility(View.GONE);

					deleteLayout.setBackgroundResource(0);
				}
			}
			// The default Activity handling decides the return value after any recording work.
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}

	/**
	 * Resolves uri to a file path through the MediaStore DATA column, compresses the file and
	 * sends it with "savexiaoxipic" through uploadParams.
	 */
	private void sendPicture(Uri uri) {
		File f = null;
		try {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// A missing column throws IllegalArgumentException and a null cursor or path a
			// NullPointerException; both are printed and leave f null.
			Cursor c = managedQuery(uri, filePathColumn, null, null, null);
			int index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			c.moveToFirst();

			String picturePath = c.getString(index);
			f = new File(picturePath);

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		// Falls back to the uri's own path when the media query gave no file.
		if (f == null) {
			f = new File(uri.getPath());
		}

		// The file returned by ScreenshotUtils.compressImage replaces the original before upload;
		// 100000 is passed to it unchanged.
		f = ScreenshotUtils.compressImage(f, 100000);

		uploadParams.put("img", f);

		sendRequest("savexiaoxipic", 1, sendHandler, 1, "", action);
	}

	/**
	 * Binds messages to the list view; each row uses the adapter's fixed left-hand text layout.
	 */
	public void initLayout() {
		listAdapter = new ListView_xiaoxiAdapter(this, this, messages,
				R.layout.appxiaoxi_chatting_item_msg_text_left);
		((ListView) findViewById(R.id.listview)).setAdapter(listAdapter);
	}

}
