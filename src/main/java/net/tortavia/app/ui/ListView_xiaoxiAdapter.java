/*
 * Feeds message Docs from the activity's list to a ListView and plays voice messages through one
 * shared MediaPlayer. Rows show only the "content" and "addtime" fields. playMusic stops any clip
 * that is playing, posts the previous Doc to playhandle, then prepares and starts the new url and
 * attaches a completion listener.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;

import net.tellatra.util.BduDownloader;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

/**
 * listview数据适配器
 * 
 */
public class ListView_xiaoxiAdapter extends BaseAdapter {

	Button button;
	ImageView imageview;
	/**
	 * Doc of the clip started most recently; sent to playhandle when a newer clip interrupts it.
	 */
	private Doc lastMusic;
	LinearLayout linearlayout;
	TextView textView;

	final FriendSterNew activity;

	private String nowtext = "";

	// 播放音频
	private String filename = "";
	/**
	 * One player per adapter, reused for every clip through reset.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	private Timer timer = null;
	private String readme = "";

	Handler playhandle = new AudioPlayHandler(this);

	private Context mContext;// 运行上下文
	private LayoutInflater listContainer;// 视图容器
	private int itemViewResource;// 单条列表项资源
	List<Doc> listItems;
	private ImageLoader bmpManager;

	private ImageLoader icoBmpManager;

	BduDownloader bddown;

	/**
	 * data is kept by reference, so changes to the activity's messages list show on the next
	 * getCount and getView.
	 */
	public ListView_xiaoxiAdapter(FriendSterNew activity, Context context, List data, int resource) {
		this.activity = activity;
		this.mContext = context;
		this.listContainer = LayoutInflater.from(context);// 创建视图容器并设置上下文
		this.itemViewResource = resource;
		this.listItems = data;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.loading_image_def));

		icoBmpManager = new ImageLoader(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.loading_face_def));

		bddown = new BduDownloader(mContext);
	}

	/**
	 * Stops the current clip if there is one, records musicDoc as lastMusic, then resets, loads,
	 * prepares synchronously and starts url; any exception from these steps is printed and
	 * playback does not begin.
	 */
	final void playMusic(String url, int tagpos, Doc musicDoc) {

		try {

			if (mMediaPlayer.isPlaying()) {

				mMediaPlayer.stop();
				if (lastMusic != null) {
					// 通知上一条音频已停止
					Message gg = playhandle.obtainMessage();
					gg.obj = lastMusic;
					// The message carries the old Doc but the new clip's tagpos as what.
					gg.what = tagpos;
					playhandle.sendMessage(gg);
				}
			}

			// 新开始播放
			lastMusic = musicDoc;

			// lastMusic is already updated, so it names this clip even if loading it fails below.
			mMediaPlayer.reset();// 会把MediaPlayer对象重置为刚被创建的状态

			mMediaPlayer.setDataSource(url);// 指定要播放的媒体的路径

			mMediaPlayer.prepare();// 准备，连接到媒体源并缓冲

			mMediaPlayer.start();// 开始播放

			mMediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, musicDoc, tagpos));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void stop() {

	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	/**
	 * Returns the position itself, boxed, not the Doc.
	 */
	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Always inflates a fresh left-hand text row, ignoring convertView, and shows the message's
	 * content and time in it.
	 */
	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		// Each item is cast to Doc; an entry of another type throws ClassCastException here.
		Doc item = (Doc) listItems.get(arg0);

		System.out.println("userid " + activity.currentUser.getUid());
		System.out.println("userid " + item.getI("userid"));
		System.out.println("isuser " + 0);

		View row = listContainer.inflate(
				R.layout.appxiaoxi_chatting_item_msg_text_left, null);
		((TextView) row.findViewById(R.id.tv_chatcontent)).setText(item.get("content"));
		((TextView) row.findViewById(R.id.tv_sendtime)).setText(item.get("addtime"));
		return row;
	}

	public void setReadMe(String str) {
		readme = str;
	}
}
