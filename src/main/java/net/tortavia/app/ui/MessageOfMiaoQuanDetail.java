/*
 * Shows one message passed in through intent extras and, if it was unread, asks a worker thread to
 * mark it. onCreate reads the extras first, because initViews formats time, type and content from
 * them. setupReadState then creates the handler and starts the request only when is_look is 0.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.MessageOfMiaoQuanAdapter;

import yx.nianjia.com.cnn.R;

public class MessageOfMiaoQuanDetail extends BaseActivity {
	
	private TextView       titleView;
	private TextView       timeView;
	private TextView       contentView;
	int                    messageId;
	private int            type;
	private String         content;
	private long           time;
	private int            isLook;
	AppContext             appContext;
	private Handler        handler = null;
	
	
	/**
	 * The launching intent must carry extras, since a null from getExtras would throw here;
	 * missing int or long keys read as 0.
	 */
	private void loadExtras() {
		appContext = (AppContext)getApplicationContext();
		Intent intent=this.getIntent();
  		Bundle extras = intent.getExtras();   		
  		messageId = extras.getInt("id");
  		time = extras.getLong("time");
  		isLook = extras.getInt("is_look");
  		type = extras.getInt("type");
  		content = extras.getString("content");
	}
	
	private void requestMark(Handler h, int action) {
		new MessageDetailLoadThread(MessageOfMiaoQuanDetail.this, action, h).start();		
	}
	
	private void initViews() {
        findViewById(R.id.bt_fanhui).setOnClickListener(new MessageDetailCloseListener(MessageOfMiaoQuanDetail.this));
        titleView = (TextView)this.findViewById(R.id.tvTitle);
        timeView = (TextView)this.findViewById(R.id.tvDatatime);
        contentView = (TextView)this.findViewById(R.id.tvContent);
        SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // time is in seconds and is scaled to milliseconds: 86400 becomes 86,400,000 ms, one day
        // after the epoch. The multiplication is done in long arithmetic, so it does not overflow
        // int.
        timeView.setText(mySimpleDateFormat.format(new Date(time * 1000)));
        // The title text comes from the adapter's mapping of the message type.
        titleView.setText(MessageOfMiaoQuanAdapter.getTitle(type));
        contentView.setText(content);
	}

	private void setupReadState() {
		handler = new MessageDetailHandler(MessageOfMiaoQuanDetail.this);
		// Action 2 is sent only for unread messages (is_look 0); read messages start no thread.
		if (isLook == 0) {
			requestMark(handler, 2);	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.messageofmiaoquandetail);
		loadExtras();
		initViews();
		setupReadState();
	}

}
