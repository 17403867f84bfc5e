/*
 * Screen for one problem's conversation: on create it reads the intent extras, wires the views and
 * starts a ChatHistoryLoader for page 1, whose result goes to a ChatRefreshHandler. Sending
 * appends a locally built Doc to messages, refreshes the adapter and starts a ChatSyncThread with
 * the text. Gallery or camera images are compressed into attachedImages and sent at once. In voice
 * mode, touches drive a two-state recorder through onTouchEvent, with handler runnables posted
 * while recording and removed by stopRecording. Request codes from the gallery, camera, rating and
 * new-question screens decide what happens when each returns.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.tellatra.util.AudioRecorder;
import net.velsaro.app.adapter.DoctorChatContentAdapter;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class DoctorChatContent extends BaseActivity implements View.OnClickListener {

	Context context = this;
	/**
	 * Created with the activity, so it runs on the main thread; the recording runnables are posted
	 * here and stopRecording removes them.
	 */
	Handler handler = new Handler();
	/**
	 * Backing list for the adapter; each entry is a Doc, and sendMessage appends new ones at the
	 * end.
	 */
	List messages = new ArrayList();
	boolean isMine;
	private Doc draftDoc = new Doc();
	private LinearLayout deleteLayout;
	private LinearLayout followUpLayout;
	private ListView listView;
	private Button sendMsgButton;
	private Button askButton;
	private Button commentButton;
	private Button sendPicButton;
	private Button takePhotoButton;
	private ImageView emojiButton;
	EditText messageInput;
	private RelativeLayout bottomLayout;
	List tempList = new ArrayList();
	private ArrayList pendingItems = new ArrayList();
	private TextView recordButton;
	private TextView overQuestionButton;
	private int stateIdle = 0;
	// 1 while idle, 2 while a voice message is being recorded
	private int recordState = 1;
	boolean tooShort = false;
	private boolean voiceMode = false;
	private String draftText = "";
	private String draftTitle = "";
	int pendingCount = 0;
	LinearLayout recordingHint, loadingHint, tooShortHint;
	private ImageView modeToggle;
	RelativeLayout emojiLayout;
	/**
	 * Kept in a field because the camera result is read from this file, not from the returned
	 * intent.
	 */
	private Uri photoUri;
	private LinearLayout commentLL;
	private ImageView volumeImage;
	private InputMethodManager imm;
	/**
	 * Maps a slot key to a compressed image file; attachImage writes only key img0, replacing any
	 * earlier image, and sendMessage checks its size.
	 */
	Map attachedImages;
	AppContext appContext;
	User currentUser;
	PullToRefreshListView pullListView;
	private long startVoiceT;
	private long endVoiceT;
	private String voiceName;
	private ImageView voiceImg;
	private ImageView cancelImg;
	private TextView titleTextView;
	int commentCount;
	int replyCount;
	int problemId;
	LoadingDialog progressDialog;
	String dateText;
	Handler detailHandler;
	AudioRecorder recorder;
	View recordPopup;
	DoctorChatContentAdapter adapter;
	long lastTime = 0L;

	Handler resultHandler = new ChatMessageHandler(this);

	String tempTweetKey = "temp_tweet";
	private String tempTweetImageKey = "temp_tweet_image";
	private Runnable amplitudeTask = new ChatLoadRunnable(this);

	/**
	 * Truncates the level toward zero and maps each pair of values to one image, 0–1 to amp1 up to
	 * 10–11 to amp6; 12 and above, and -1 or below, fall to amp7. For example 5.8 becomes 5 and
	 * shows amp3.
	 */
	void setVolumeLevel(double paramDouble) {
		switch ((int) paramDouble) {
		case 0:
		case 1:
			this.volumeImage.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			this.volumeImage.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			this.volumeImage.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			this.volumeImage.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			this.volumeImage.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			this.volumeImage.setImageResource(R.drawable.amp6);
			break;
		default:
			this.volumeImage.setImageResource(R.drawable.amp7);
			break;
		}
	}

	Runnable volumeTask = new ChatVolumeUpdater(this);

	int resultLevel = 30;

	/**
	 * Starts a ChatHistoryLoader for the given page; the result reaches the caller through
	 * paramHandler, not through a return value.
	 */
	void loadProblemDetail(int pageState, Handler paramHandler,
			int pageIndex) {
		new ChatHistoryLoader(this, pageIndex, pageState, paramHandler).start();
	}

	/**
	 * Resolves the Uri to a file path through the MediaStore DATA column, compresses that file,
	 * stores it as the attached image and sends it at once along with whatever text is in the
	 * input.
	 */
	private void attachImage(Uri uri) {
		String uriStr = "";
		String[] uriPath = { MediaStore.Images.Media.DATA };

		File file = null;

		try {
			// A null cursor, a null path or a missing column throws here; the exception is caught
			// and file stays null, which leads to the raw Uri path below.
			Cursor cursor = managedQuery(uri, uriPath, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			uriStr = cursor.getString(columnIndex);
			file = new File(uriStr);
		} catch (NullPointerException nullPointerEx) {
			nullPointerEx.printStackTrace();
		} catch (IllegalArgumentException illeArgumentEx) {
			illeArgumentEx.printStackTrace();
		}

		if (file == null) {
			// uriStr is then empty or null, so sendMessage records no uri_image for this send.
			file = new File(uri.getPath());
		}

		File imgFile = ScreenshotUtils.compressImage(file, 100000);

		// The non-empty map lets sendMessage go ahead even when the text box is empty.
		attachedImages.put("img0", imgFile);
		try {
			sendMessage(uriStr);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	private void startRecording(String voiceName) {
		this.recorder.startRecording(voiceName);
		// The first volume update runs 300 ms after the recorder starts.
		this.handler.postDelayed(this.volumeTask, 300L);
	}

	private void hideEmojiPanel() {
		// A non-null tag makes updateInputMethod show the keyboard; the emoji toggle sets it to
		// null to hide it.
		this.messageInput.setTag(Integer.valueOf(1));
		updateInputMethod();
		this.emojiLayout.setVisibility(View.GONE);
	}

	/**
	 * Uses the tag of messageInput as a flag: null hides the soft keyboard, any other value shows
	 * it, so callers set the tag first.
	 */
	private void updateInputMethod() {
		if (this.messageInput.getTag() == null)
			this.imm.hideSoftInputFromWindow(this.messageInput.getWindowToken(), 0);
		else
			this.imm.showSoftInput(this.messageInput, 0);
	}

	/**
	 * Both polling runnables are removed before the recorder stops, so neither runs against a
	 * stopped recorder. Callers set endVoiceT first, because the logged difference uses it.
	 */
	final void stopRecording() {
		this.handler.removeCallbacks(this.amplitudeTask);
		this.handler.removeCallbacks(this.volumeTask);
		// Both times come from SystemClock.elapsedRealtime, so this difference is elapsed time
		// in milliseconds.
		int timeDiff = (int) (this.endVoiceT - this.startVoiceT);
		System.out.println(this.endVoiceT + "time:" + timeDiff + ";"
				+ this.startVoiceT);
		this.recorder.stopRecording();
		// Resets the meter to the image setVolumeLevel uses for levels 0 and 1.
		this.volumeImage.setImageResource(R.drawable.amp1);
	}

	private void loadProblemData() {
		detailHandler = new ChatRefreshHandler(this);
		// Requests page 1 with state 0; the ChatRefreshHandler receives the loaded history.
		loadProblemDetail(0, detailHandler, 1);
	}

	/**
	 * Must run after initData, because which buttons show depends on isMine, commentCount and
	 * replyCount from the intent.
	 */
	public void initViews() {
		this.titleTextView = (TextView) findViewById(R.id.tv_title);
		this.titleTextView.setOnClickListener(UIHelper.titleClickListener(this));
		this.emojiButton = (ImageView) findViewById(R.id.btn_biaoqin);
		this.sendMsgButton = (Button) findViewById(R.id.btn_sendMsg);
		this.commentButton = (Button) findViewById(R.id.btn_pinglun);
		this.askButton = (Button) findViewById(R.id.btn_tiwen);
		this.sendPicButton = (Button) findViewById(R.id.btn_sendpic);
		this.takePhotoButton = (Button) findViewById(R.id.btn_sendphoto);
		this.recordButton = ((TextView) findViewById(R.id.btn_rcd));
		this.overQuestionButton = ((TextView) findViewById(R.id.btn_overqus));
		this.bottomLayout = ((RelativeLayout) findViewById(R.id.rl_bottom));
		this.modeToggle = ((ImageView) findViewById(R.id.ivPopUp));
		this.volumeImage = ((ImageView) findViewById(R.id.volume));
		this.voiceImg = ((ImageView) findViewById(R.id.img1));
		this.cancelImg = ((ImageView) findViewById(R.id.sc_img1));
		this.deleteLayout = ((LinearLayout) findViewById(R.id.del_re));
		this.recordingHint = ((LinearLayout) findViewById(R.id.voice_rcd_hint_rcding));
		this.loadingHint = ((LinearLayout) findViewById(R.id.voice_rcd_hint_loading));
		this.tooShortHint = ((LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort));
		this.commentLL = ((LinearLayout) findViewById(R.id.ll_pinglun));
		this.recordPopup = findViewById(R.id.rcChat_popup);
		this.messageInput = ((EditText) findViewById(R.id.et_sendmessage));
		this.modeToggle.setOnClickListener(this);
		this.sendMsgButton.setOnClickListener(this);
		this.commentButton.setOnClickListener(this);
		this.emojiButton.setOnClickListener(this);
		this.askButton.setOnClickListener(this);
		this.sendPicButton.setOnClickListener(this);
		this.takePhotoButton.setOnClickListener(this);
		this.followUpLayout = (LinearLayout) findViewById(R.id.ll_zhuiwen);
		// Three cases: another user's problem hides the follow-up bar and rating button and shows
		// askButton; the user's own problem with commentCount above 0 shows overQuestionButton
		// instead; the user's own problem with no comment keeps the follow-up bar and hides the
		// rating row until there is at least one reply.
		if (!isMine || commentCount > 0) {
			this.followUpLayout.setVisibility(View.GONE);
			this.commentButton.setVisibility(View.GONE);
			if (!isMine) {
				this.askButton.setVisibility(View.VISIBLE);
			} else if (commentCount > 0) {
				this.overQuestionButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (replyCount < 1)
				this.commentLL.setVisibility(View.GONE);
			initEmojiLayout();
		}
		recorder = new AudioRecorder();
		this.messageInput.addTextChangedListener(new InputTextWatcher(this));
		this.recordButton.setOnTouchListener(new RecordTouchListener(this));
		adapter = new DoctorChatContentAdapter(this, this.messages);
        this.pullListView = (PullToRefreshListView) findViewById(R.id.listview);
        // Only pull-down refresh stays on; loading more by pulling up or scrolling to the bottom
        // is off.
        this.pullListView.setPullLoadEnabled(false);
        this.pullListView.setScrollLoadEnabled(false);
        this.listView = this.pullListView.getRefreshableView();
        this.listView.setAdapter(adapter);
        this.pullListView.setOnRefreshListener(new ChatPullRefreshListener(this));
		this.listView.setOnTouchListener(new ChatTouchListener(this));
	}

	/**
	 * Returns without doing anything when the trimmed text is empty and no image is attached;
	 * otherwise it shows the message locally first and only then starts the background send.
	 */
	public void sendMessage(String uri) throws UnsupportedEncodingException {
		String localMsg = this.messageInput.getText().toString().trim();
		if (localMsg.equals("") && attachedImages.size() < 1)
			return;
		// The box is cleared before sending; the text is already held in localMsg, which
		// ChatSyncThread receives.
		this.messageInput.setText("");
		Doc localDoc = new Doc();
		// The local entry carries the user's uid in both user keys, the current time from
		// ApiUtil.formatDate and blank audio and doctor fields, so the adapter can show it before
		// ChatSyncThread runs.
		localDoc.put("isuser", Integer.valueOf(this.currentUser.getUid()));
		localDoc.put("mem_userid", Integer.valueOf(this.currentUser.getUid()));
		localDoc.put("problem_title", localMsg);
		localDoc.put("problem_image", "");
		localDoc.put("time_str", ApiUtil.formatDate("now", "HH:MI"));
		localDoc.put("audio_url", "");
		localDoc.put("doctor_id", Integer.valueOf(0));
		localDoc.put("doctor_title", "");
		localDoc.put("doctor_name", "");
		localDoc.put("doctor_image", "");
		// Only a non-empty image path is stored; text-only sends pass null.
		if (uri != null && !uri.equals(""))
			localDoc.put("uri_image", uri);
		this.messages.add(localDoc);
		this.adapter.notifyDataSetChanged();
		// messages has just gained an entry, so this index is at least 0 and points at the new
		// row.
		this.listView.setSelection(this.messages.size() - 1);

		// Started with the trimmed text after the list already shows it.
		new ChatSyncThread(this, localMsg).start();
	}

	/**
	 * Stores paramInt2 as a string in the private data preferences under a fixed prefix, the
	 * user's uid, paramString and paramInt1 joined by underscores; for uid 7,
	 * savePreference("ypl", 42, 1) writes "1" under prefix_7_ypl_42.
	 */
	public void savePreference(String paramString, int paramInt1,
			int paramInt2) {
		SharedPreferences.Editor localEditor = getSharedPreferences("data", Context.MODE_PRIVATE)
				.edit();
		String str = "chunyu_" + this.currentUser.getUid() + "_" + paramString
				+ "_" + paramInt1;
		localEditor.putString(str, paramInt2 + "");
		// commit writes synchronously on the calling thread.
		localEditor.commit();
	}

	/**
	 * Missing extras default to not mine, commentCount 1, replyCount 0 and problem id 0, so a bare
	 * intent opens as another user's problem.
	 */
	public void initData() {
		this.appContext = ((AppContext) getApplication());
		this.currentUser = this.appContext.loadUserInfo();
		this.imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		this.isMine = getIntent().getBooleanExtra("is_my", false);
		this.commentCount = getIntent().getIntExtra("yi_pinglun", 1);
		this.replyCount = getIntent().getIntExtra("yi_huifu", 0);
		this.problemId = getIntent().getIntExtra("id", 0);

		// Created here, before any send, because sendMessage and attachImage both use it.
		this.attachedImages = new HashMap();
	}

	public void initEmojiLayout() {
		this.emojiLayout = ((RelativeLayout) findViewById(R.id.bqfootlayout));
	}

	public boolean isSdCardMounted() {
		// The string compared is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}

	public void hideIMM(View view) {
		// Hides the keyboard only while the input method is active.
		if (this.imm.isActive())
			this.imm.hideSoftInputFromWindow(this.messageInput.getWindowToken(),
					0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 4 is the chat opened from case 3; when it returns, whatever the result, this
		// screen closes too.
		if (requestCode == 4) {
			finish();
		} else {
			// Other requests act only on RESULT_OK, which is -1.
			if (resultCode == -1)
				switch (requestCode) {
				case 0:
					// Gallery pick: the chosen Uri is attached and sent.
					if (data == null)
						break;
					Uri uri = data.getData();
					attachImage(uri);
					break;
				case 1:
					// Camera capture: the photo was written to photoUri, so that field is used
					// rather than the result intent.
					if (isSdCardMounted()) {
						attachImage(this.photoUri);
					} else {
						Toast.makeText(this.context, R.string.no_storage, Toast.LENGTH_LONG)
								.show();
					}
					break;
				case 2:
					// Rating finished: records it under ypl for this problem and switches to
					// overQuestionButton, the same layout initViews gives when commentCount is
					// above 0.
					savePreference("ypl", this.problemId, 1);
					this.followUpLayout.setVisibility(View.GONE);
					this.commentButton.setVisibility(View.GONE);
					this.overQuestionButton.setVisibility(View.VISIBLE);
					break;
				case 3:
					// A new question was created: opens its chat as the user's own with zero
					// counts, under request 4 so this screen closes once it returns.
					Intent localIntent = new Intent(this.context,
							DoctorChatContent.class);
					localIntent.putExtra("id", data.getIntExtra("id", 0));
					localIntent.putExtra("yi_pinglun", 0);
					localIntent.putExtra("yi_huifu", 0);
					localIntent.putExtra("is_my", true);
					startActivityForResult(localIntent, 4);
					break;
				}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View button) {
		Intent intent;
		switch (button.getId()) {
		case R.id.btn_biaoqin:
			// Showing the panel clears the tag so the keyboard hides; hiding it goes through
			// hideEmojiPanel, which sets the tag back and shows the keyboard.
			if (this.emojiLayout.getVisibility() == View.VISIBLE) {
				this.emojiLayout.setVisibility(View.GONE);
				this.emojiButton.setImageResource(R.drawable.add_1);
				hideEmojiPanel();
			} else {
				this.emojiLayout.setVisibility(View.VISIBLE);
				this.emojiButton.setImageResource(R.drawable.chaoshang);
				this.messageInput.setTag(null);
				updateInputMethod();
			}
			break;
		case R.id.ivPopUp:
			// Switches between voice mode, with the record button, and text mode, with the text
			// bar; onTouchEvent records only in voice mode.
			if (this.voiceMode) {
				this.recordButton.setVisibility(View.GONE);
				this.bottomLayout.setVisibility(View.VISIBLE);
				this.voiceMode = false;
				this.modeToggle.setImageResource(R.drawable.chatting_setmode_msg_btn);
			} else {
				this.bottomLayout.setVisibility(View.GONE);
				this.recordButton.setVisibility(View.VISIBLE);
				this.modeToggle.setImageResource(R.drawable.chatting_setmode_voice_btn);
				this.voiceMode = true;
			}
			// The emoji panel closes on either switch.
			this.emojiLayout.setVisibility(View.GONE);
			break;
		case R.id.et_sendmessage:
			hideEmojiPanel();
			break;
		case R.id.btn_sendpic:
			intent = new Intent();
			// Request 0 takes any image the picker returns; the result goes to attachImage.
			intent.setType("image/*");
			intent.setAction("android.intent.action.GET_CONTENT");
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_sendphoto:
			intent = new Intent("android.media.action.IMAGE_CAPTURE");
			if (isSdCardMounted()) {
				// Names the capture after the current time, year down to second joined by
				// underscores, at the root of external storage.
				SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				String str = localSimpleDateFormat.format(new Date()) + ".jpg";
				this.photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						str));
				// output is the MediaStore.EXTRA_OUTPUT key, so the camera writes the image to
				// photoUri, which request 1 then reads.
				intent.putExtra("output", this.photoUri);
				startActivityForResult(intent, 1);
			} else {
				AppUtils.showShortToastRes(this.context, R.string.no_storage);
			}
			break;
		case R.id.btn_pinglun:
			// Request 2 opens DoctorChatContentEnd for this problem; RESULT_OK from it hides the
			// rating button.
			Intent commentIntent = new Intent(this.context, DoctorChatContentEnd.class);
			commentIntent.putExtra("problem_id", this.problemId);
			startActivityForResult(commentIntent, 2);
			break;
		case R.id.btn_sendMsg:
            // The check uses the untrimmed text, so a box of spaces passes here, but sendMessage
            // then trims it and, with no image attached, returns without sending.
            if (!this.messageInput.getText().toString().equals("")) {
                try {
                    sendMessage(null);
                    return;
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            Toast.makeText(this, "提交内容不能为空!", Toast.LENGTH_LONG).show();
            return;
		case R.id.btn_tiwen:
			// Request 3 opens DoctorChatContentStart with dateText; a returned id opens that
			// problem's chat.
			Intent supplementIntent = new Intent(this.context, DoctorChatContentStart.class);
			supplementIntent.putExtra("datestr", this.dateText);
			startActivityForResult(supplementIntent, 3);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews reads the flags initData sets, and loading starts last, once the list and
		// adapter exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorchat_content);
		initData();
		initViews();
		loadProblemData();
	}

	/**
	 * Recording state machine for touches that reach the activity: a press below and right of the
	 * record button's top-left corner while idle starts recording, and a release while recording
	 * stops it and either discards the file over the delete area or checks its length.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Without the external storage directory nothing is recorded and the event is not
		// consumed.
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
			return false;
		}

		if (this.voiceMode) {

			System.out.println("1");

			// Window positions of the record button and the delete area, compared with the event
			// coordinates below.
			int[] recordButtonLocation = new int[2];
			this.recordButton.getLocationInWindow(recordButtonLocation);
			int recordButtonTop = recordButtonLocation[1];
			int recordButtonLeft = recordButtonLocation[0];

			int[] delLayoutLocation = new int[2];
			this.deleteLayout.getLocationInWindow(delLayoutLocation);
			int delLayoutTop = delLayoutLocation[1];
			int delLayoutLeft = delLayoutLocation[0];

			System.out.println("endVoiceT:" + this.endVoiceT
					+ ";startVoiceT:" + this.startVoiceT);
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
					&& this.recordState == 1) {
				if (!Environment.getExternalStorageDirectory().exists()) {
					Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
					return false;
				}

				System.out.println("2");
				if (motionEvent.getY() > recordButtonTop
						&& motionEvent.getX() > recordButtonLeft) {
					System.out.println("3");
					this.recordButton
							.setBackgroundResource(R.drawable.chat_button_p);
					this.recordPopup.setVisibility(View.VISIBLE);
					this.loadingHint.setVisibility(View.VISIBLE);
					this.recordingHint.setVisibility(View.GONE);
					this.tooShortHint.setVisibility(View.GONE);
					// The loading hint shows first; ChatHintShowRunnable is posted to run 10 ms
					// later.
					this.handler.postDelayed(new ChatHintShowRunnable(this),
							10L);
					this.voiceImg.setVisibility(View.VISIBLE);
					this.deleteLayout.setVisibility(View.GONE);
					// The file name is the start time in elapsedRealtime milliseconds, so a start
					// of 123456 gives 123456.amr; the same value later measures the length.
					this.startVoiceT = SystemClock.elapsedRealtime();
					this.voiceName = (this.startVoiceT + ".amr");
					startRecording(voiceName);
					this.recordState = 2;
				}
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP
					&& this.recordState == 2) {
				this.recordButton
						.setBackgroundResource(R.drawable.chat_button_n);
				// Releasing inside the delete area's bounds cancels: recording stops and the file
				// of that name at the external storage root is deleted if present.
				if (motionEvent.getY() >= delLayoutTop
						&& motionEvent.getY() <= delLayoutTop
								+ this.deleteLayout.getHeight() && (motionEvent.getX() >= delLayoutLeft)
						&& (motionEvent.getX() <= delLayoutLeft + this.deleteLayout.getWidth())) {
					System.out.println("41");
					this.recordPopup.setVisibility(View.GONE);
					this.voiceImg.setVisibility(View.VISIBLE);
					this.deleteLayout.setVisibility(View.GONE);
					this.endVoiceT = SystemClock.elapsedRealtime();
					stopRecording();
					this.recordState = 1;
					File delFile = new File(
							Environment.getExternalStorageDirectory() + "/"+this.voiceName);
					if (delFile.exists()) {
						delFile.delete();
					}
				} else {
					System.out.println("42" + this.voiceName);
					if (new File(Environment.getExternalStorageDirectory()+ "/"+this.voiceName).exists())
						System.out.println("存在" + this.voiceName);
					this.recordingHint.setVisibility(View.GONE);
					this.endVoiceT = SystemClock.elapsedRealtime();
					long currentTime = System.currentTimeMillis();
					System.out.println("currentTime:" + currentTime);
					stopRecording();
					this.recordState = 1;
					// Both times are elapsedRealtime milliseconds, so only a difference under 1 ms
					// counts as too short: start 5000 and end 5000 gives 0 and shows the too-short
					// hint, while end 5001 hides the popup.
					int timeDiff = (int) (this.endVoiceT - this.startVoiceT);
					if (timeDiff < 1) {
						this.tooShort = true;
						this.loadingHint.setVisibility(View.GONE);
						this.recordingHint.setVisibility(View.GONE);
						this.tooShortHint.setVisibility(View.VISIBLE);
						this.handler.postDelayed(
								new ChatHintHideRunnable(this), 10L);
						// Returning here skips the delete-area feedback below and the super call.
						return false;
					} else {
						this.recordPopup.setVisibility(View.GONE);
					}
				}
			}

			// Runs for every voice-mode event, including a release just handled: above the button
			// the delete area replaces the voice image and is highlighted with the cancel
			// animations when the touch is over it; otherwise the voice image comes back.
			if (motionEvent.getY() < recordButtonTop) {
				System.out.println("5");
				Animation emptySmall = AnimationUtils.loadAnimation(this,
						R.anim.cancel_rc);
				Animation emptyLarge = AnimationUtils.loadAnimation(this,
						R.anim.cancel_rc2);

				this.voiceImg.setVisibility(View.GONE);
				this.deleteLayout.setVisibility(View.VISIBLE);
				this.deleteLayout
						.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);

				if (motionEvent.getY() >= delLayoutTop && 
						motionEvent.getY() <= delLayoutTop+ this.deleteLayout.getHeight() && 
						motionEvent.getX() >= delLayoutLeft && 
						motionEvent.getX() <= delLayoutLeft + this.deleteLayout.getWidth()) {
					this.deleteLayout.setBackgroundResource(R.drawable.voice_rcd_cancel_bg_focused);
					this.cancelImg.startAnimation(emptySmall);
					this.cancelImg.startAnimation(emptyLarge);
				}
			} else {
				this.voiceImg.setVisibility(View.VISIBLE);
				this.deleteLayout.setVisibility(View.GONE);
				this.deleteLayout.setBackgroundResource(0);
			}
		}
		return super.onTouchEvent(motionEvent);
	}

	public void openRecordWindow(View view) {
	}

}
