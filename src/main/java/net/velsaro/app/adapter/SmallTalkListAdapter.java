/*
 * Feeds a ListView with posts held in a JSONArray and keeps them keyed by art_id. addData merges
 * in place or appends. addDataToHead merges at the front and also collects each batch in tempData,
 * which putTempToData then makes the whole list. getView builds each row from its JSON: nick,
 * counts, avatar, first picture and inline comments. It attaches click listeners that carry the
 * row position. The constructor also builds one bottom-docked comment dialog that is shared by
 * every row, and the field tweet holds the post that the comment and like parameter maps read.
 */
package net.velsaro.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SmallTalkListAdapter extends BaseAdapter {

	private static final int THUMB_SIZE = 150;
	
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
    Context context; 
    AppContext app;
    /**
     * Receives messages for this adapter; it is passed the adapter so it can reach its fields.
     */
    Handler handler = new SmallTalkHandler(this);
    com.tencent.mm.sdk.openapi.IWXAPI api;
    ImageLoader imgBmpManager;
    private ImageLoader icoBmpManager;
    
    /**
     * Main data shown by the list; every entry is expected to carry an art_id, which the code uses
     * as the row id.
     */
    private JSONArray tweets;
    private JSONArray tempData;	//用于下拉刷新时临时存储，在刷新完之后转存到data
    
    /**
     * Post that the comment and like parameter maps read art_id from; getView uses a local of the
     * same name, so it never writes this field.
     */
    JSONObject tweet;
    
    private Window window; // 得到当前窗口
    EditText edtInput;
    Button btnSend;
    Dialog dialog;
    
    /**
     * Parses the initial posts, sets up the two image loaders with their placeholder bitmaps, and
     * builds the comment dialog whose views are found only after setContentView.
     */
    public SmallTalkListAdapter(Context cxt, String json) {
        context = cxt; //传入上下文
        app = (AppContext)cxt.getApplicationContext();  
        
        try {
			tweets = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        imgBmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic1) );
        icoBmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_default1) );
        
        api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		
        dialog = new Dialog(context, R.style.TransparentDialog);
		dialog.setContentView(R.layout.comment_input_item);//comment_input_item自定义的布局文件
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnShowListener( new SmallTalkDialogShowListener(this)); 
		// The window is taken from the dialog so its width can span the screen and it can sit at
		// the bottom edge, like an input bar.
		window = dialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);  //设置对话框位置

		// The input and send button live inside the dialog's layout, so they must be looked up on
		// the dialog and not on a row.
		edtInput = (EditText) dialog.findViewById(R.id.comment_edit_input);
		edtInput.setOnFocusChangeListener(new SmallTalkFocusListener(this));
		btnSend = (Button)dialog.findViewById(R.id.comment_btn_send);
		btnSend.setOnClickListener(new SmallTalkSendListener(this));
		
        // Starts empty; addDataToHead fills it, and putTempToData moves it into tweets.
        try {
			tempData = new JSONArray("[]");	//初始化 JSONArray
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 添加数据
     * @param json
     */
    public void addData(String json) {
    	try {
			// Merges by art_id: a post already present is replaced at its index, and a new one is
			// appended. Example: tweets [A(1), B(2)], input [B'(2), C(3)] gives [A, B', C]. A
			// duplicate inside one batch replaces the copy appended just before it.
			JSONArray addData = new JSONArray(json);
			for(int i=0; i<addData.length(); i++) {
				JSONObject object = addData.optJSONObject(i);
				int pos = this.containsTweet(object.optInt("art_id"));
				if(pos != -1) {
					tweets.put(pos, object);
				} else {
					tweets.put(object);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 添加数据到最前面
     * @param json
     */
    public void addDataToHead(String json) {
    	try {
			// Example: tweets [X], batch [A, B, C]. tempData gets A, B, C in order, and the
			// reverse loop inserts C, then B, then A at the head, giving [A, B, C, X] with the
			// batch order kept. Posts already present are replaced where they stand instead.
			JSONArray addData = new JSONArray(json);
			//首先将新数据依次追加到临时数组
			for(int i=0; i<addData.length(); i++) {
				JSONObject object = addData.optJSONObject(i);
				tempData.put(object);
			}
			//之后将新数据逆序放到主数据最前
			for(int i=addData.length()-1; i>=0; i--) {
				JSONObject object = addData.optJSONObject(i);
				putObjectToHead(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 添加单个对象到JSONArray最前
     * @param objects
     * @param object
     * @return
     */
    public JSONArray addObjectToHead(JSONArray objects, JSONObject object) {
    	// Builds a new JSONArray from the list with object at index 0, so callers must use the
    	// returned array, as putObjectToHead does by reassigning tweets.
    	List list = AppUtils.toJsonObjectList(objects);
    	list.add(0, object);
    	JSONArray jArray = new JSONArray();
    	for(Iterator it = list.iterator(); it.hasNext();) {
			JSONObject data = (JSONObject) it.next();
			jArray.put(data);
		}
    	return jArray;
    } 
    
    /**
     * Empties only the shown posts; tempData keeps anything collected by addDataToHead.
     */
    public void clearData() {
    	try {
			tweets = new JSONArray("[]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Linear scan using getItemId, so it finds the first post whose art_id matches, or returns -1.
     */
    public int containsTweet(long id) {
    	for(int i=0; i<tweets.length(); i++) {
    		if(getItemId(i) == id) {
    			return i;
    		}
    	}
    	return -1;
    }
    
    @Override
    public int getCount() {
        return tweets.length();
    }

    public JSONArray getData() {
    	return tweets;
    }
    
    @Override
    public JSONObject getItem(int position) {
    	return tweets.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
    	JSONObject obj = getItem(position);
		// A post with no art_id reads as 0, so all such posts share id 0.
		return obj.optInt("art_id");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	JSONObject tweet = getItem(position);
        View view = LayoutInflater.from(context).inflate(R.layout.small_talk_item, null);

        //昵称
        TextView nickTv = (TextView)view.findViewById(R.id.tweet_list_item_txt_nick);
		nickTv.setText(tweet.optString("mem_name"));
        nickTv.setOnClickListener(new SmallTalkUserClickListener(this, position));
        
        //发布时间 
        ((TextView)view.findViewById(R.id.tweet_list_item_txt_time)).setText(tweet.optString("create_time"));//获取日期

        ((TextView)view.findViewById(R.id.tweet_list_item_txt_content)).setText(tweet.optString("content"));//获取内容
		
        //分享
        int shareNum = tweet.optInt("share_num"); 
        // The count text is set only when it is positive, so zero leaves the layout's default
        // text.
        if(shareNum > 0) {
        	((TextView)view.findViewById(R.id.tweet_list_item_txt_share)).setText(shareNum + "");
        }
        //评论
        int comNum = tweet.optInt("comment_num"); 
        if(comNum > 0)
        ((TextView)view.findViewById(R.id.tweet_list_item_txt_comment)).setText(comNum + "");
        //喜欢(赞)
        int loveNum = tweet.optInt("love_num");
        if(loveNum > 0)
        ((TextView)view.findViewById(R.id.tweet_list_item_txt_love)).setText(loveNum + "");
        
        //回复
		View generalComment = view.findViewById(R.id.tweet_list_item_tv_comment);
		generalComment.setOnClickListener(new SmallTalkReplyListener(this, position));

		//点赞
		View btnLoved = view.findViewById(R.id.tweet_list_item_tv_love);
		btnLoved.setOnClickListener(new SmallTalkForwardListener(this, position));

		//分享
		View btnShare = view.findViewById(R.id.tweet_list_item_tv_share);
		btnShare.setOnClickListener(new SmallTalkShareListener(this, position));
        
        //用户头像
        ImageView ico = (ImageView)view.findViewById(R.id.tweet_list_item_image_icon);
        String headPicUrl = tweet.optString("mem_headpic");
        if (headPicUrl != null && !headPicUrl.equals("") && headPicUrl.startsWith("http://")) {
        	icoBmpManager.display(headPicUrl, ico);
		} else {
			ico.setImageResource(R.drawable.logo_default1);
		}
        ico.setOnClickListener(new SmallTalkAvatarListener(this, position));
        
        //图片
		JSONArray pictures = tweet.optJSONArray("picArr");

		// Only the first picture is shown. The image view is made visible even when its URL is not
		// loadable, so it then keeps the layout's own image.
		if (pictures != null && pictures.length() > 0) {
			String picurl = pictures.optJSONObject(0).optString("file_path");
			ImageView ImageSmallThumbnails = (ImageView) view.findViewById(R.id.tweet_list_item_image);
			if(!StringUtils.isEmpty(picurl) && picurl.startsWith("http://")){
				imgBmpManager.display(picurl, ImageSmallThumbnails);
			}
			ImageSmallThumbnails.setVisibility(View.VISIBLE);
			ImageSmallThumbnails.setOnClickListener(new SmallTalkImageClickListener(this, position));
		}

        JSONArray comArr = tweet.optJSONArray("comArr");
        if(comArr != null) {
        	LinearLayout llComment =(LinearLayout)view.findViewById(R.id.tweet_item_ll_photo);
        	// Each inline comment becomes its own inflated row, labelled with a fallback nick when
        	// mem_name is absent.
        	for(int i=0; i<comArr.length(); i++) {
        		JSONObject comment = comArr.optJSONObject(i);
        		View view1 = LayoutInflater.from(context).inflate(R.layout.list_comment_item, null);
        		((TextView)view1.findViewById(R.id.comment_tv_nick)).setText(comment.optString("mem_name", "游客") + "：");
        		((TextView)view1.findViewById(R.id.comment_tv_content)).setText(comment.optString("content"));
        		llComment.addView(view1);
        	}
        	// Example: comment_num 10 with 3 inline comments gives "查看更多7条". At 3 of 3 nothing is
        	// shown.
        	int moreCnt = tweet.optInt("comment_num")-comArr.length();
        	if(moreCnt > 0) {
        		TextView tv1 = (TextView)view.findViewById(R.id.tweet_list_tv_morecomment);
        		tv1.setText("查看更多" + moreCnt + "条");
        		tv1.setVisibility(View.VISIBLE);
        	}
        }
        
        //发布时间 
        ((TextView)view.findViewById(R.id.tweet_list_item_txt_time)).setText(tweet.optString("create_time"));//获取日期
        // The tag carries the post's JSON text, so code holding only the view can rebuild the
        // post.
        view.setTag(tweet.toString());//设置标签
        return view;//用布局文件填充的界面
    }
    
    /**
     * 替换数组中已存在的帖子
     * @param artObject
     * @return 成功返回true，失败（条件不满足）返回false
     */
    public boolean putObject(JSONObject artObject) {
    	// Replaces only a post that is already present. It returns false when art_id is not found
    	// or the put fails, and it never appends.
    	int pos = containsTweet(artObject.optInt("art_id"));
		if(pos != -1) {
			try {
				tweets.put(pos, artObject);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
    }
    
    /**
     * 已存在则原位替换，否则添加到JSONArray第一项
     * @param artObject
     */
    public void putObjectToHead(JSONObject artObject) {
    	// Unlike putObject, a missing post is inserted at index 0 by rebuilding the array.
    	int pos = containsTweet(artObject.optInt("art_id"));
		try {
			if(pos != -1) {
				tweets.put(pos, artObject);
			} else {
				tweets = addObjectToHead(tweets, artObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 将临时刷新存储的数据转存到主数据并清空临时数据
     */
    public void putTempToData() {
    	// The shown list becomes only the posts collected since the last swap; earlier entries are
    	// dropped. A new empty array is then needed so that later head inserts do not also write
    	// into the list now on screen.
    	tweets = tempData;
    	try {
			tempData = new JSONArray("[]");	//还原 JSONArray
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 删除帖子
     * @param artId
     * @return 成功删除返回true,传入的artId在数组中未找到，不用删除，与删除失败是同一情况，统一返回false
     */
    public boolean removeObject(int artId) {
    	// Rebuilds the array without every entry whose art_id equals artId, and it also drops null
    	// slots. tweets is replaced only when at least one match was found. A post lacking art_id
    	// counts as 0, so removeObject(0) removes it.
    	JSONArray jArray = new JSONArray();
    	boolean flag = false;
    	for(int i=0; i<tweets.length(); i++) {
    		JSONObject artObject = tweets.optJSONObject(i);
    		if(artObject != null) {
    			if(artObject.optInt("art_id", 0) != artId) {
    				jArray.put(artObject);
    			} else {
    				flag = true;
    			}
    		}
    	}
    	if(flag) {
    		tweets = jArray;
    		return true;
    	}
    	return false;
    }

}
