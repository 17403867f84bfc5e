/*
 * Shows the comments in the passed JSON's comArr array as list rows and owns one bottom-anchored
 * input dialog for writing replies. Every row gets a reply control, and only the signed-in user's
 * own comments get a delete control; both use one shared CommentReplyClickListener. app, json and
 * currentID are package-visible so the listener, runnable and params classes can read them.
 * addData merges later pages into the array by comment id.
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
import android.widget.TextView;

import net.tortavia.app.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class CommentListAdapter extends BaseAdapter {
	
	AppContext app;
	Context context;
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that creates the
	 * adapter, so messages are handled on that thread.
	 */
	Handler handler = new CommentHandler(this);
	JSONObject json;
	private ImageLoader bmpManager;
	private View.OnClickListener onClickListener;
	private JSONArray array;
	/**
	 * CommentSendParams sends this as reply_id and CommentDeleteParams as fs_comm_id, so it must
	 * be set before either is built.
	 */
	int currentID;
	Dialog commentDialog;
	EditText edtInput;
	Button btnSend;
	
	public CommentListAdapter(Context context,JSONObject json) {
		this.json=json;
		// optJSONArray gives null when comArr is missing; getCount then returns 0, and addData
		// creates the array.
		this.array=this.json.optJSONArray("comArr");
		this.context=context;
		app = (AppContext)this.context.getApplicationContext();
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(),R.drawable.logo_default1));
		onClickListener=new CommentReplyClickListener(this);
		// The dialog is built once here and reused for each reply rather than per click.
		commentDialog = new Dialog(this.context, R.style.TransparentDialog);
		commentDialog.setContentView(R.layout.comment_input_item);
		commentDialog.setCancelable(true);
		commentDialog.setCanceledOnTouchOutside(true);
		commentDialog.setOnShowListener(new CommentDialogShowListener(this));
		Window dialogWindow = commentDialog.getWindow();  
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
        // Sets full width on the window attributes, with the dialog anchored to the bottom.
        lp.width = WindowManager.LayoutParams.FILL_PARENT; 
        dialogWindow.setGravity(Gravity.BOTTOM);
        edtInput = (EditText) commentDialog.findViewById(R.id.comment_edit_input);
        edtInput.setOnFocusChangeListener(new CommentFocusChangeListener(this));
        btnSend=(Button)commentDialog.findViewById(R.id.comment_btn_send);
        btnSend.setOnClickListener(new CommentSendClickListener(this));
	}
	
	
	@Override
	public int getCount() {
		return array==null?0:array.length();
	}


	@Override
	public JSONObject getItem(int arg0) {
		return array.optJSONObject(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return getItem(arg0).optLong("id");
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Passing the parent with attach false gives the row list layout params without adding it
		// to the list.
		view = LayoutInflater.from(context).inflate(R.layout.comment_item,parent, false);
        JSONObject item=getItem(position);
        
        String url=item.optString("mem_headpic");
        if(!StringUtils.isEmpty(url) && url.startsWith("http://")){
			ImageView icon = (ImageView) view.findViewById(R.id.comment_iv_icon);
			bmpManager.display(url, icon);
		}
        
        TextView tv_nick=(TextView) view.findViewById(R.id.comment_tv_nick);
        // A missing mem_name falls back to the fixed guest label.
        tv_nick.setText(item.optString("mem_name","游客"));
        
        TextView tv_bloger=(TextView) view.findViewById(R.id.comment_tv_bloger);
        // Only is_lou equal to 1 shows tv_bloger; other values keep the layout's visibility.
        if(item.optInt("is_lou",0)==1){
        	tv_bloger.setVisibility(View.VISIBLE);	
        } 
        TextView tv_floor=(TextView) view.findViewById(R.id.comment_tv_floor);
        tv_floor.setText(item.optInt("order_num",0)+"楼");
        
        
        TextView tv_comment=(TextView) view.findViewById(R.id.comment_tv_reply);
        tv_comment.setText(item.optString("content"));
        
        // The quoted line appears only when reply_order_num is non-zero: 3 shows "3", the floor
        // label, then reply_content.
        if(item.optInt("reply_order_num",0) != 0){
	        TextView tv_reply_content=(TextView) view.findViewById(R.id.comment_tv_content);
	        tv_reply_content.setText(item.optInt("reply_order_num",0)+"楼："+item.optString("reply_content"));
	        tv_reply_content.setVisibility(View.VISIBLE);
        } 
          
        
        TextView tv_time=(TextView) view.findViewById(R.id.comment_tv_time);
        tv_time.setText(item.optString("create_time"));
        
        // The delete control appears only on the signed-in user's own comments, and its tag is
        // just the comment id as an Integer.
        if(item.optInt("mem_userid")==app.getUserId()){
	        TextView tv_delete=(TextView) view.findViewById(R.id.comment_tv_delete);
	        tv_delete.setTag(item.optInt("id"));
	        tv_delete.setVisibility(View.VISIBLE);
	        tv_delete.setOnClickListener(onClickListener);
        }
        TextView tv_reply_to=(TextView) view.findViewById(R.id.comment_tv_replyto);
        // The reply control's tag is the whole comment object, unlike the delete control's Integer
        // id, though both share one listener.
        tv_reply_to.setTag(item);
        tv_reply_to.setOnClickListener(onClickListener);
        
        
		return view;
	}

	
	/**
	 * Linear scan returning the first index whose id matches, or -1; each call walks the whole
	 * array.
	 */
	public int contains(long id){
		for(int i=0;i<getCount();i++){
			if(getItemId(i)==id){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Merges by id: existing [5,6] plus incoming [6,7] replaces index 1 with the new 6 and appends
	 * 7, giving [5,6,7]. contains also sees items appended earlier in this same call, so
	 * duplicates within the incoming array collapse too. Nothing here calls notifyDataSetChanged,
	 * so a list shows the merge only after that is called.
	 */
	public void addData(JSONArray array) {
		if (this.array == null) {
			this.array = new JSONArray();
		}
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item=array.optJSONObject(i);
				int index=contains(item.optInt("id"));
				if(index!=-1){
					// contains never returns a negative index here, so put(index, item) replaces
					// in place.
					this.array.put(index, item);	
				}else{
					this.array.put(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
