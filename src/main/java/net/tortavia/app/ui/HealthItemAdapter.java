/*
 * Binds each feed row of the index list. Health posts (fs types 5, 6, 7 and 20 with attached data)
 * get one of four card layouts chosen by data_type; blood-pressure, blood-sugar and exercise cards
 * also get their task button set from data_task_status and data_bp_zhuangtai. Rows without data or
 * of another fs type hide the health block. The shared row parts come from IndexActivity's init
 * helpers, reached through the IndexDataHandler that built this adapter.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Rows must be HashMap<String, Object> maps, since convert casts every item to one.
 */
class HealthItemAdapter extends QuickAdapter {
	
	final IndexDataHandler parent;
	
	/**
	 * The Constructor.
	 * 
	 * @param context
	 *            上下文
	 * @param layoutResId
	 *            布局ID
	 * @param data
	 *            视图中的数据
	 */
	HealthItemAdapter(IndexDataHandler parent, final Context context, final int layoutResId, final List data) {
		super(context, layoutResId, data);
		this.parent = parent;
	}

	/**
	 * key_fs_art_id and key_fs_type must be present: a missing id fails on toString, and a missing
	 * type fails the unboxing to int, both with NullPointerException.
	 */
	protected void bindHealthItem(final AdapterViewHolder helper, final HashMap<String, Object> item) {
    	String fsArtId = item.get("key_fs_art_id").toString();
		
    	parent.activity.initView(helper, item);
    	
		
    	JSONObject dataJson = (JSONObject) item.get("key_health_data");
		int fsType = (Integer) item.get("key_fs_type");
		
		LinearLayout llHealth = (LinearLayout) helper.getView(R.id.ll_health);
		
		// Only these four fs types carry a health card; the plain text view is hidden so the card
		// takes its place.
		if(dataJson != null && (fsType == 5 || fsType == 6 || fsType == 7 || fsType == 20)) {
			helper.setVisible(R.id.tv_family_content, false);
		
			// data_type picks the card: 1 blood pressure, 2 blood sugar, 3 exercise, 5 SOS info; a
			// missing field gives -1, which falls to default and hides the whole block.
			int nDataType = dataJson.optInt("data_type", -1);
			View viewXueya = llHealth.findViewById(R.id.ll_xueya);
			View viewXuetang = llHealth.findViewById(R.id.ll_xuetang);
			View viewYundong = llHealth.findViewById(R.id.ll_yundong);
			View viewSOSInfo = llHealth.findViewById(R.id.ll_sosinfo);
			TextView mTVTaskStatus = (TextView) llHealth.findViewById(R.id.tv_get);
			
			// Each case shows its own view and the llHealth container and hides the other three,
			// so no view left visible by an earlier binding stays on.
			switch(nDataType) {
		        case 1:
		        	parent.activity.switchLayout(true, new View[]{viewXueya, llHealth});
					parent.activity.switchLayout(false, new View[]{viewXuetang, viewYundong, viewSOSInfo});
					parent.activity.initBloodPressureLayout(viewXueya, mTVTaskStatus, item, dataJson);
		        	break;
		        case 2:
		        	parent.activity.switchLayout(true, new View[]{viewXuetang, llHealth});
					parent.activity.switchLayout(false, new View[]{viewXueya, viewYundong, viewSOSInfo});
					parent.activity.initBloodSugarLayout(viewXuetang, mTVTaskStatus, item, dataJson);
		        	break;
		        case 3:
		        	parent.activity.switchLayout(true, new View[]{viewYundong, llHealth});
					parent.activity.switchLayout(false, new View[]{viewXueya, viewXuetang, viewSOSInfo});
					parent.activity.initSportLayout(viewYundong, mTVTaskStatus, item, dataJson);
		        	break;
		        case 5:
		        	parent.activity.switchLayout(true, new View[]{viewSOSInfo, llHealth});
					parent.activity.switchLayout(false, new View[]{viewXueya, viewXuetang, viewYundong});
					parent.activity.initSosInfoLayout(viewSOSInfo, item, dataJson);
		        	// SOS cards carry no task, so the status button is hidden; cases 1 to 3 set it
		        	// below.
		        	mTVTaskStatus.setVisibility(View.GONE);
		        	break;
		        default:
					parent.activity.switchLayout(false, new View[]{llHealth});
					break;
			}
			
			// 血压、血糖、运动卡片的任务状态
			if(nDataType > 0 && nDataType < 4) {
				// The status text inside viewXueya is recoloured for all three card types.
				TextView mTVXyStatus = (TextView) viewXueya.findViewById(R.id.tv_xueya_status);
				mTVXyStatus.setTextColor(Color.parseColor("#ebb843"));	
				// Status 0 shows 去关爱; status 1 with 理想血压 or 血压正常 hides the button; status 2 always
				// reaches 已完成, since one reading can't equal both strings; anything else shows
				// 已领取. Example: status 1 with no data_bp_zhuangtai reads as 正常, matches neither
				// string and shows 已领取.
				int nTaskStatus = dataJson.optInt("data_task_status", 0);
				mTVTaskStatus.setSelected(true);
				if(nTaskStatus == 0) {
					mTVTaskStatus.setText("去关爱");
				}else if(nTaskStatus == 1
						&& dataJson.optString("data_bp_zhuangtai", "正常").equals("理想血压")
						|| (nTaskStatus == 1 && dataJson.optString("data_bp_zhuangtai", "正常").equals("血压正常"))){
					mTVTaskStatus.setVisibility(View.GONE);
				}else if(nTaskStatus == 2
						&& !dataJson.optString("data_bp_zhuangtai", "正常").equals("理想血压") 
						|| (nTaskStatus == 2 && !dataJson.optString("data_bp_zhuangtai", "正常").equals("血压正常"))) {
					mTVTaskStatus.setText("已完成");
					mTVTaskStatus.setSelected(false);
				}else {
					mTVTaskStatus.setText("已领取");
				}
			}
		}else {
			parent.activity.switchLayout(false, new View[]{llHealth});
		}
		
		// These common parts are bound for every row, whichever branch ran above.
		parent.activity.initContentView(helper, item);

		parent.activity.initReplyIcon(helper, item);
		
		parent.activity.initBottomTool(helper, item, fsArtId);
	}

	@Override
	protected void convert(final AdapterViewHolder helper, final Object item) {
		bindHealthItem(helper, (HashMap<String, Object>) item);
	}
}
