/*
 * Builds the family home and keeps it in step with loads run by FamilyIndexTask on worker threads,
 * which loadFamilyIndex starts with what 1 for the feed and 2 for a comment. Member data lives in
 * two lists filled together by generateHealthCards: the static healthCards and cardList.
 * refreshFamilyList, showHealthCard and openHealthDetail read both by the same index, so neither
 * may be rebuilt alone. Feed rows go into dataList through refreshHealthCard, and the init methods
 * fill one row's views from a row map and its JSON. onCreate registers two receivers that
 * onDestroy removes.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * The family home, MainActivity's family tab: the family's members along the top, the latest
 * health reading of the one picked, and the family feed below (apppush.jsp getFamilyIndex), paged
 * by pulling, with pictures, voice, health cards and replies.
 */
public class IndexActivity extends BaseActivity {

	/** The member whose health screens are open: the user at login (AppContext), then the cards here or MyFamilyActivity's picker. */
	public static HashMap userInfo;
	/** The members of the last load, aligned with cardList. */
	public static ArrayList<HashMap> healthCards;

	AppContext appContext;
	Handler handler = new IndexDataHandler(this);
	ImageLoader imageLoader;
	InputMethodManager inputMethodManager;

	/**
	 * 0 makes the next refreshHealthCard replace the feed; any other value appends to it.
	 * bindDutyDoctor sets it back to 0.
	 */
	int readType = 0;
	String lastReadTime = "";
	boolean readCacheFirst = true;
	/**
	 * Copied from readType each time loadFamilyIndex starts a load.
	 */
	int loadMode = 0;
	boolean firstLoad = true;
	int fsId;
	/**
	 * initBottomTool resets this to 0 each time a comment box is opened.
	 */
	int replyId = 0;
	String commentContent;
	/**
	 * The post the open comment box belongs to, set by a row's comment button.
	 */
	String articleId;
	/**
	 * -1 until a member is tapped; refreshHealthCard redraws the card only for a valid index.
	 */
	private int selectedCard = -1;

	/** Each member's latest reading (data_* keys), empty when there is none. */
	ArrayList cardList = new ArrayList();
	/** The feed rows. */
	ArrayList dataList = new ArrayList();

	PullToRefreshListView refreshView;
	ListView listView;
	HealthItemAdapter adapter;
	View messageDot;
	private View topDot;
	private LinearLayout familyLayout;
	View hintLayout, tweetLayout, bloodPressureLayout, bloodSugarLayout, sportLayout, sleepLayout, emptyLayout;
	LinearLayout commentLayout;
	TextView maskView;
	EditText commentEdit;

	EditText searchInput;
	View searchCloseView, searchBackView;
	String searchKeyword, searchText, searchType;

	private final IndexActivityReceiver healthReceiver = new IndexActivityReceiver(this);
	private final IndexCodeReceiver profileReceiver = new IndexCodeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		appContext = (AppContext) getApplicationContext();
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		messageDot = findViewById(R.id.iv_message_dot);
		topDot = findViewById(R.id.iv_top_dot);
		familyLayout = (LinearLayout) findViewById(R.id.ll_family);
		hintLayout = findViewById(R.id.ll_hint);
		tweetLayout = findViewById(R.id.ll_card_tweet);
		bloodPressureLayout = findViewById(R.id.ll_card_xueya);
		bloodSugarLayout = findViewById(R.id.ll_card_xuetang);
		sportLayout = findViewById(R.id.ll_card_yundong);
		sleepLayout = findViewById(R.id.ll_card_shuimian);
		emptyLayout = findViewById(R.id.ll_card_empty);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		maskView = (TextView) findViewById(R.id.tv_mask);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		maskView.setOnClickListener(new HideInputClickListener(this));
		findViewById(R.id.tv_add_member).setOnClickListener(new AddFamilyMemberButtonListener(this));
		findViewById(R.id.tv_add_family).setOnClickListener(new AddFamilyMemberClickListener(this));
		findViewById(R.id.tv_shop).setOnClickListener(new OpenShopClickListener(this));
		refreshView = (PullToRefreshListView) findViewById(R.id.lv_index);
		refreshView.setPullLoadEnabled(true);
		refreshView.setOnRefreshListener(new IndexRefreshListener(this));
		listView = refreshView.getRefreshableView();
		// The profile receiver is a global one, while the other uses LocalBroadcastManager, so
		// onDestroy has to unregister each through its own manager.
		registerReceiver(profileReceiver, new IntentFilter("yx.nianjia.com.cn.PROFILE"));
		IntentFilter filter = new IntentFilter("ACTION_INPUTHEALTHDATA_SUCCEED");
		filter.addAction("ACTION_DELMEMBER");
		filter.addAction("ACTION_NEWSYSMESSAGE");
		filter.addAction("ACTION_READMSG");
		LocalBroadcastManager.getInstance(this).registerReceiver(healthReceiver, filter);
		// The first feed load starts as soon as the views are ready.
		loadFamilyIndex(1);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(profileReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(healthReceiver);
		super.onDestroy();
	}

	public LinearLayout getFunctionLayout() {
		return commentLayout;
	}

	public TextView getFunctionTextView() {
		return maskView;
	}

	/** 1 loads the feed (from readType and lastReadTime), 2 sends the comment. */
	void loadFamilyIndex(int what) {
		loadMode = readType;
		// Each call starts a fresh thread, and nothing stops an earlier load that is still
		// running.
		new Thread(new FamilyIndexTask(this, what)).start();
	}

	/**
	 * Works only when this activity is hosted inside MainActivity, since getParent is cast to it.
	 */
	public void openMenu(View v) {
		((MainActivity) getParent()).getSlidingMenu().showMenu();
	}

	public void sendComment(View v) {
		// The text is trimmed first, so a comment of only spaces counts as empty and is not sent.
		commentContent = commentEdit.getText().toString().trim();
		if (StringUtils.isEmpty(commentContent)) {
			AppUtils.showShortToastMsg(this, "请输入评论内容");
			return;
		}
		loadFamilyIndex(2);
	}

	/** The answer to a sent comment: on success the box closes and the feed reloads. */
	void bindDutyDoctor(JSONObject json) {
		// A null json is a failed request and shows load_error; type false shows the server's msg.
		if (json == null || !json.optBoolean("type", false)) {
			AppUtils.showShortToastMsg(this, json == null ? getString(R.string.load_error) : json.optString("msg"));
			return;
		}
		commentEdit.setText("");
		// Closes the box and the keyboard the same way a tap on the mask would.
		new HideInputClickListener(this).onClick(maskView);
		// Clearing the read time and readType makes the reload start from the top and replace the
		// feed rather than append to it.
		lastReadTime = "";
		readType = 0;
		loadFamilyIndex(1);
	}

	final void switchLayout(boolean visible, View[] views) {
		for (View view : views)
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private static String name(JSONObject o) {
		String name = o.optString("mem_name");
		// With no mem_name, the visitor label takes the id, so mem_userid 42 shows as 游客42.
		return StringUtils.isEmpty(name) ? "游客" + o.optInt("mem_userid") : name;
	}

	/** The members of memArr, each with its latest reading put into cardList at the same index. */
	ArrayList<HashMap> generateHealthCards(JSONObject json) {
		ArrayList<HashMap> members = new ArrayList<>();
		// cardList is cleared and rebuilt in the same loop as the member list, which keeps index i
		// of both on the same member; without memArr both end up empty.
		cardList.clear();
		JSONArray arr = json.optJSONArray("memArr");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject o = arr.optJSONObject(i);
			HashMap member = new HashMap();
			member.put("key_userid", o.optString("mem_userid"));
			member.put("key_name", name(o));
			member.put("key_headpic", o.optString("mem_headpic"));
			JSONObject health = o.optJSONObject("health");
			member.put("key_time", health == null ? "" : health.optString("data_addtime"));
			members.add(member);
			// Members without a reading get an empty object, so every member has a card and its
			// data_type reads 0, which picks the empty card.
			cardList.add(health == null ? new JSONObject() : health);
		}
		return members;
	}

	/** The top dot shows while a member's reading still waits for care (task status 0). */
	void showTopRedDot() {
		// has is checked because optInt gives 0 for a missing key, which would otherwise light the
		// dot for every empty card.
		boolean waiting = false;
		for (Object card : cardList)
			waiting |= ((JSONObject) card).has("data_task_status") && ((JSONObject) card).optInt("data_task_status") == 0;
		topDot.setVisibility(waiting ? View.VISIBLE : View.GONE);
	}

	void refreshFamilyList() {
		// All member views are removed first, so calling this again does not duplicate them;
		// healthCards must be set before the call.
		familyLayout.removeAllViews();
		for (int i = 0; i < healthCards.size(); i++) {
			HashMap member = (HashMap) healthCards.get(i);
			View item = LayoutInflater.from(this).inflate(R.layout.index_family_item, familyLayout, false);
			imageLoader.display((String) member.get("key_headpic"), (ImageView) item.findViewById(R.id.iv_member_head));
			((TextView) item.findViewById(R.id.tv_member_name)).setText((String) member.get("key_name"));
			final int index = i;
			// index is copied into a final so each item's lambda keeps its own position.
			item.setOnClickListener(v -> showHealthCard(index));
			// A long press opens the member instead of the card; returning true consumes it, so
			// the click listener does not also fire.
			item.setOnLongClickListener(v -> {
				new FamilyMemberClickListener(this, member).onClick(v);
				return true;
			});
			familyLayout.addView(item);
		}
	}

	/** The feed rows of artArr (appended when paging on), and the picked member's card again. */
	void refreshHealthCard(JSONObject json) {
		if (readType == 0)
			dataList.clear();
		JSONArray arr = json.optJSONArray("artArr");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject o = arr.optJSONObject(i);
			HashMap item = new HashMap();
			item.put("key_fs_art_id", o.optString("fs_art_id"));
			item.put("key_fs_type", o.optInt("fs_type"));
			item.put("key_health_data", o.optJSONObject("health"));
			item.put("key_time_create", o.optString("time_create"));
			item.put("key_userid", o.optString("mem_userid"));
			item.put("key_name", name(o));
			item.put("key_headpic", o.optString("mem_headpic"));
			item.put("key_json", o);
			dataList.add(item);
		}
		// The picked card is redrawn after each load; the bounds check covers a member list that
		// has shrunk.
		if (selectedCard >= 0 && selectedCard < cardList.size())
			showHealthCard(selectedCard);
	}

	/** Shows the latest reading of the member at index in the card under the members. */
	final void showHealthCard(int index) {
		selectedCard = index;
		JSONObject data = (JSONObject) cardList.get(index);
		HashMap member = (HashMap) healthCards.get(index);
		View[] cards = {hintLayout, tweetLayout, bloodPressureLayout, bloodSugarLayout, sportLayout, sleepLayout, emptyLayout};
		// All seven cards are hidden first so only the chosen one shows.
		switchLayout(false, cards);
		int type = data.optInt("data_type", 0);
		// Types 1 to 4 pick cards[type + 1], so 1 gives the blood pressure card and 4 the sleep
		// card; 0 gives the empty card, and any other type, such as 5, gives the tweet card.
		View card = type >= 1 && type <= 4 ? cards[type + 1] : type == 0 ? emptyLayout : tweetLayout;
		switchLayout(true, new View[]{card});
		// The empty card gets no name text or listeners.
		if (card == emptyLayout)
			return;
		((TextView) card.findViewById(R.id.tv_card_name)).setText(member.get("key_name") + "  " + data.optString("data_addtime"));
		card.setOnClickListener(new IndexCardClickListener(this, data));
		card.findViewById(R.id.tv_card_name).setOnClickListener(new IndexCardActionClickListener(this, data));
		TextView more = (TextView) card.findViewById(R.id.tv_card_more);
		more.setOnClickListener(new IndexCardMoreClickListener(this, data));
		TextView task = (TextView) card.findViewById(R.id.tv_card_task);
		switch (type) {
		case 1:
			fillBloodPressure(card, data);
			task.setOnClickListener(new BloodPressureTaskClickListener(this, data));
			break;
		case 2:
			fillBloodSugar(card, data);
			task.setOnClickListener(new BloodSugarTaskClickListener(this, data));
			break;
		case 3:
			fillSport(card, data);
			task.setOnClickListener(new ExerciseTaskClickListener(this, data));
			break;
		case 4:
			((TextView) card.findViewById(R.id.tv_shuimian_value1)).setText(data.optString("data_youxiao", "0"));
			((TextView) card.findViewById(R.id.tv_shuimian_status)).setText("睡眠" + data.optString("data_sm_zhuangtai", "正常"));
			task.setOnClickListener(new IndexCardButtonClickListener(this, data));
			break;
		// Covers every type other than 0 to 4; the SOS address is shown, falling back to
		// data_content when it is missing.
		default:
			((TextView) card.findViewById(R.id.tv_tweet)).setText(data.optString("data_SosAddress", data.optString("data_content")));
			task.setOnClickListener(new IndexCardButtonClickListener(this, data));
			break;
		}
	}

	/** Opens the health screen of the card at index, with its member in userInfo. */
	final void openHealthDetail(int index) {
		HashMap member = (HashMap) healthCards.get(index);
		JSONObject data = (JSONObject) cardList.get(index);
		// A missing data_type reads 0 and, like any type outside 1 to 5, opens nothing.
		switch (data.optInt("data_type")) {
		case 1:
			new XueyaDetailClickListener(this, member, data).onClick(null);
			break;
		case 2:
			new XuetangDetailClickListener(this, member, data).onClick(null);
			break;
		case 3:
			new SportsDetailClickListener(this, member, data).onClick(null);
			break;
		case 4:
			// userInfo is set before the start so the sleep screen opens on this member.
			userInfo = member;
			startActivity(new Intent(this, MyFamilySleepActivity.class));
			break;
		case 5:
			new SosDetailClickListener(this, member, data).onClick(null);
			break;
		}
	}

	/**
	 * Missing values show 0 and a missing status shows 正常; systolic 120 and diastolic 80 read
	 * 120/80.
	 */
	private static void fillBloodPressure(View view, JSONObject data) {
		((TextView) view.findViewById(R.id.tv_xueya_value1)).setText(data.optString("data_bp_sbp", "0") + "/" + data.optString("data_bp_dbp", "0"));
		((TextView) view.findViewById(R.id.tv_xueya_value2)).setText(data.optString("data_bp_pulse", "0"));
		((TextView) view.findViewById(R.id.tv_xueya_status)).setText(data.optString("data_bp_zhuangtai", "正常"));
		((TextView) view.findViewById(R.id.tv_xinlv_status)).setText(data.optString("data_xl_zhuangtai", "正常"));
	}

	private static void fillBloodSugar(View view, JSONObject data) {
		((TextView) view.findViewById(R.id.tv_xuetang_value1)).setText(data.optString("data_bloodglucose", "0"));
		((TextView) view.findViewById(R.id.tv_xuetang_value2)).setText(data.optString("data_timetype", "0") + "血糖值[mmol/L]");
		((TextView) view.findViewById(R.id.tv_xuetang_status)).setText(data.optString("data_bloodglucose_zhuangtai", "正常"));
	}

	private static void fillSport(View view, JSONObject data) {
		((TextView) view.findViewById(R.id.tv_yundong_value1)).setText(data.optString("data_bushu", "0"));
		((TextView) view.findViewById(R.id.tv_yundong_value2)).setText(data.optString("data_juli", "0"));
		((TextView) view.findViewById(R.id.tv_yundong_value3)).setText(data.optString("data_kcal", "0"));
		((TextView) view.findViewById(R.id.tv_yundong_status)).setText("运动" + data.optString("data_yd_zhuangtai", "正常"));
	}

	/** A feed row's author: picture, name and time; the picture opens the member's profile. */
	void initView(AdapterViewHolder helper, HashMap item) {
		helper.setImageUrl(R.id.iv_headpic, (String) item.get("key_headpic"));
		helper.setText2(R.id.tv_name, (String) item.get("key_name"));
		helper.setText2(R.id.tv_time, (String) item.get("key_time_create"));
		// The row map has the same key_userid, key_name and key_headpic keys as the member maps,
		// and it goes to the same listener that the member strip uses on a long press.
		helper.setOnClickListener2(R.id.iv_headpic, new FamilyMemberClickListener(this, item));
		helper.setVisible(R.id.tv_family_content, true);
	}

	void initBloodPressureLayout(View view, TextView task, HashMap item, JSONObject data) {
		// Unlike the card, a feed row opens the detail from the whole view and uses the Xueya task
		// listener.
		fillBloodPressure(view, data);
		view.setOnClickListener(new XueyaDetailClickListener(this, item, data));
		task.setOnClickListener(new XueyaTaskClickListener(this, item, data));
	}

	void initBloodSugarLayout(View view, TextView task, HashMap item, JSONObject data) {
		fillBloodSugar(view, data);
		view.setOnClickListener(new XuetangDetailClickListener(this, item, data));
		task.setOnClickListener(new XuetangTaskClickListener(this, item, data));
	}

	void initSportLayout(View view, TextView task, HashMap item, JSONObject data) {
		fillSport(view, data);
		view.setOnClickListener(new SportsDetailClickListener(this, item, data));
		task.setOnClickListener(new SportsTaskClickListener(this, item, data));
	}

	void initSosInfoLayout(View view, HashMap item, JSONObject data) {
		((TextView) view.findViewById(R.id.tv_sos_address)).setText(data.optString("data_SosAddress"));
		view.setOnClickListener(new SosDetailClickListener(this, item, data));
		view.findViewById(R.id.tv_sos_call).setOnClickListener(new CallClickListener(this, data));
	}

	/** The row's text (folded to three lines until tapped), its pictures and its voice clip. */
	void initContentView(AdapterViewHolder helper, HashMap item) {
		JSONObject json = (JSONObject) item.get("key_json");
		TextView content = (TextView) helper.getView(R.id.tv_family_content);
		content.setText(json.optString("content"));
		// The open flag lives in the row's JSON, so a recycled row comes back folded or unfolded
		// as it was left.
		content.setMaxLines(json.optBoolean("open") ? Integer.MAX_VALUE : 3);
		content.setOnClickListener(new DetailExpandClickListener(this, content, json));
		JSONArray pics = json.optJSONArray("picArr");
		ArrayList urls = new ArrayList();
		ArrayList picItems = new ArrayList();
		// Each picArr file_path serves both as the picture entry and as the URL list passed to the
		// grid adapter.
		for (int i = 0; pics != null && i < pics.length(); i++) {
			HashMap pic = new HashMap();
			pic.put("key_smallpic", pics.optJSONObject(i).optString("file_path"));
			urls.add(pic.get("key_smallpic"));
			picItems.add(pic);
		}
		GridView grid = (GridView) helper.getView(R.id.gv_pics);
		grid.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
		// A single picture gets one column; two or more get three.
		grid.setNumColumns(urls.size() == 1 ? 1 : 3);
		grid.setAdapter(new PicGridAdapter(this, this, R.layout.index_pic_item, picItems, urls, 0));
		String voice = json.optString("voice");
		TextView voiceView = (TextView) helper.getView(R.id.tv_voice);
		voiceView.setVisibility(StringUtils.isEmpty(voice) ? View.GONE : View.VISIBLE);
		voiceView.setOnClickListener(new VoiceFetchClickListener(this, voice, voiceView));
	}

	/** The row's replies, one "name: text" line each. */
	void initReplyIcon(AdapterViewHolder helper, HashMap item) {
		JSONArray replies = ((JSONObject) item.get("key_json")).optJSONArray("comArr");
		StringBuilder text = new StringBuilder();
		// Lines are joined with a newline before all but the first, so two replies give A: hi, a
		// line break, then B: ok.
		for (int i = 0; replies != null && i < replies.length(); i++)
			text.append(i > 0 ? "\n" : "").append(replies.optJSONObject(i).optString("mem_name")).append(": ")
					.append(replies.optJSONObject(i).optString("content"));
		helper.setText2(R.id.tv_reply, text.toString());
		// With no replies the text is empty and the reply view is hidden.
		helper.setVisible(R.id.tv_reply, text.length() > 0);
	}

	/** The row's comment button opens the comment box for this post. */
	void initBottomTool(AdapterViewHolder helper, HashMap item, String fsArtId) {
		helper.setOnClickListener2(R.id.tv_comment, v -> {
			// The post id is kept for the send, and the mask shown behind the box lets a tap
			// outside close it.
			articleId = fsArtId;
			replyId = 0;
			maskView.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.VISIBLE);
			// Focus comes before showSoftInput, which opens the keyboard only for the focused
			// view.
			commentEdit.requestFocus();
			inputMethodManager.showSoftInput(commentEdit, 0);
		});
	}

	/** Unfolds a folded text, or folds it again. */
	static void expandDetail(IndexActivity activity, TextView view, JSONObject data) {
		// A missing open flag reads false, so the first tap unfolds the text.
		boolean open = !data.optBoolean("open");
		try {
			// The flag is written back so initContentView restores this state when the row is
			// bound again.
			data.put("open", open);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		view.setMaxLines(open ? Integer.MAX_VALUE : 3);
	}
}
