package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tortavia.app.adapter.XuetangItemAdapter;
import net.tortavia.app.ui.model.BloodSugarRecord;
import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Main-thread handler for record-list loads. It ends the pull-refresh, then shows an empty state,
 * fills or refills the list adapter, or toasts a load failure. After filling the list it sets the
 * ListView's height to the summed height of all rows.
 */
class XuetangRefreshHandler extends Handler {
	final HealthXuetangActivity activity;

	XuetangRefreshHandler(HealthXuetangActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		activity.pullRefreshView.onPullDownRefreshComplete();
		activity.pullRefreshView.onPullUpRefreshComplete();
		activity.pullRefreshView.setLastUpdatedLabel(df.format(new Date()));
		switch (msg.what) {
		case 100:
		{
			// 100 means the load found nothing.
			this.activity.showNoData();
			break;
		}
		
		case 101:
		{
			// A null obj means the request failed, which leads to the load_failed toast.
			if(msg.obj != null)
			{
				this.activity.resultJson = (JSONObject)msg.obj;
				// Records are read from the "listArry" key.
				this.activity.listArray = this.activity.resultJson.optJSONArray("listArry");
				
				if(this.activity.listArray != null && this.activity.listArray.length() > 0)
				{
					List list = (new BloodSugarRecord()).parseList(this.activity.listArray);
					// An empty parsed list leaves the adapter and visibility unchanged.
					if(list != null && list.size()>0)
					{
						// The adapter is created once and reused later with new data, keeping the
						// same adapter on recordListView.
						if(this.activity.xuetangAdapter == null)
						{
							this.activity.xuetangAdapter = new XuetangItemAdapter(this.activity.context, list,
									this.activity);
							this.activity.recordListView.setAdapter(this.activity.xuetangAdapter);
							this.activity.recordListView.setVisibility(View.VISIBLE);
						}
						else
						{
							this.activity.xuetangAdapter.setBloodSugarbeans(list);
							this.activity.xuetangAdapter.notifyDataSetChanged();
							this.activity.recordListView.setVisibility(View.VISIBLE);
						}
						
						// Each row is built fresh and measured with unspecified size. Example: 3
						// rows of 100 px with 2 px dividers give 300 + 2*2 = 304.
						int totalHeight = 0;  
					    for (int i = 0; i < list.size(); i++) {  
					        View itemView = this.activity.xuetangAdapter.getView(i, null, this.activity.recordListView);  
					        //但是itemView必须测量  
					        itemView.measure(0, 0);  
					        //测量以后，将itemView的高累加到totalHeight  
					        totalHeight += itemView.getMeasuredHeight();  
					    }  
					    //totalHeight只是ListView中所有条目的高
					    //还需要加上ListView的分割线  
					    //listview中分隔线的厚度  
					    int dividerHeight = this.activity.recordListView.getDividerHeight();  
					    // n rows have n-1 dividers between them.
					    int dividerCount = this.activity.xuetangAdapter.getCount() - 1;  
					    //listview最终的高度  
					    int finalHeight = totalHeight + dividerHeight * dividerCount;  
					    //listview拿到LayoutParams对象  
					    ViewGroup.LayoutParams layoutParams = this.activity.recordListView.getLayoutParams();  
					    //设置listview的高  
					    layoutParams.height = finalHeight;  
					    layoutParams = this.activity.recordListView.getLayoutParams();  
					}
				}
				else
				{
					// An empty or missing array shows the empty state and hides the list.
					this.activity.showNoData();
					this.activity.recordListView.setVisibility(View.GONE);
				}
			}
			else
			{
				AppUtils.showShortToastRes(this.activity,
						R.string.load_failed);
			}
			// The pull-refresh is ended again after a 101 message, as well as at the top.
			this.activity.pullRefreshView.onPullDownRefreshComplete();
			break;
		}
		}

		super.handleMessage(msg);
	}
}
