/*
 * Applies IndexActivity's load results on the UI thread. Message 1 carries the main index JSON: on
 * success it shows the hint layout, stores fs_id, updates the message red dots, rebuilds
 * healthCards, the family list and the health card, then sets a fresh HealthItemAdapter over
 * dataList and restores the scroll position; on failure it shows a toast. Either way it ends the
 * pull gesture chosen by loadMode. Message 2 hands duty-doctor JSON to bindDutyDoctor.
 */
package net.tortavia.app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class IndexDataHandler extends Handler {

	final IndexActivity activity;

    /**
     * The Constructor.
     */
    IndexDataHandler(IndexActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {

        JSONObject json = null;
        switch (msg.what) {
        case 1:
                if (msg.obj != null) {
                        json = (JSONObject) msg.obj;
                        if (json.optBoolean("type", false)) {
                        	
                        	activity.switchLayout(true, new View[]{activity.hintLayout});
                        	activity.switchLayout(false, new View[]{activity.tweetLayout, activity.bloodPressureLayout, activity.bloodSugarLayout, activity.sportLayout, activity.sleepLayout, activity.emptyLayout});
                        	
                			((TextView) activity.hintLayout.findViewById(R.id.tv_not_hint)).setText("请选中家人头像，查看最近一条健康信息。");
                        	
                            // fs_id falls back to 0 when the reply lacks it.
                            activity.fsId = json.optInt("fs_id", 0);                    		
                    		
                            
                    		activity.refreshView.onPullUpRefreshComplete();
                    		
                            // 记住当前滚动位置，重建适配器后恢复
                            int position = activity.listView.getFirstVisiblePosition();
                            // getChildVisibleRect fills point with the first visible child's
                            // offset; with no children point stays at 0, 0 and top is 0.
                            Point point = new Point();
                            if (activity.listView.getChildCount() > 0) {
                                    View child = activity.listView.getChildAt(0);
                                    if (child != null)
                                            activity.listView.getChildVisibleRect(child, new Rect(),
                                                            point);
                            }
                            int top = point.y;
                            
                        	int nMsgCount = 0;
                    		try {
                        		// getInt throws when smscounts is missing or not a number; the
                        		// catch leaves the count at 0, which hides both dots.
                        		nMsgCount = json.getInt("smscounts");
                    			Log.i("", "nMsgCount=..............................." + nMsgCount);
                    		} catch (JSONException e) {
                    			e.printStackTrace();
                    		}
                    		// The same count drives the red dot in the parent; getParent must
                    		// return a MainActivity or the cast throws ClassCastException.
                    		activity.messageDot.setVisibility(nMsgCount > 0 ? View.VISIBLE : View.GONE);
                    		((MainActivity) activity.getParent()).updateRedDot(nMsgCount > 0);
                            
                    		
                            // healthCards is static on IndexActivity, and the card click listeners
                            // index it by cardList position, so this replaces what they read.
                            IndexActivity.healthCards = activity.generateHealthCards(json);

                    		activity.showTopRedDot();

                            
                			activity.refreshFamilyList();
                			activity.refreshHealthCard(json);
                            
                            // A new adapter is built on each successful load instead of updating
                            // the old one, which is why the scroll position is saved above and
                            // restored below.
                            activity.adapter = new HealthItemAdapter(this, activity.appContext, R.layout.activity_index_list_item,
                        			activity.dataList);
                			// With an empty artArr the list jumps to its last row; otherwise it
                			// goes to one row above the saved first visible row at that row's old
                			// top offset. Example: position 10 and top 40 select row 9, 40 pixels
                			// down. A missing artArr makes optJSONArray return null, and length
                			// then throws NullPointerException.
                			activity.listView.setAdapter(activity.adapter);
                			
                            if (json.optJSONArray("artArr").length() == 0)
                                    activity.listView.setSelection(activity.dataList.size());
                            else
                                    activity.listView.setSelectionFromTop(position - 1, top);
                            
                            // The key looked up is the literal text 刷新成功; when it is absent the
                            // label takes the current time in milliseconds.
                            activity.refreshView.setLastUpdatedLabel(json.optLong("刷新成功",
                                            System.currentTimeMillis()));
                            
                            
                            if(activity.firstLoad) {
                            	activity.firstLoad = false;
                            }
                        } else {
                            // The toast uses the parent activity as context, and duration 0 equals
                            // Toast.LENGTH_SHORT.
                            Toast.makeText(
                                            activity.getParent(),
                                            json.optString("msg",
                                                            activity.getString(R.string.unknow_error)), 0)
                                            .show();
                        }
                } else {
                        Toast.makeText(activity.getParent(), activity.getString(R.string.load_error), Toast.LENGTH_SHORT)
                                        .show();
                }
                
                // loadMode 0 means pull-down; any other value ends the pull-up gesture.
                if (activity.loadMode == 0) {
                	activity.refreshView.onPullDownRefreshComplete();
                } else {
                	activity.refreshView.onPullUpRefreshComplete();
                }    
                
                break;
            case 2:
                    // bindDutyDoctor receives obj as it came, null included.
                    JSONObject tempJson = (JSONObject) msg.obj;
					
					activity.bindDutyDoctor(tempJson);
                    break;                
        default:
                break;
        }

    }
}
