/*
 * Main-thread handler for another activity's connection, reading and record messages. Every
 * message first ends any pull-refresh and stamps the time as "MM-dd HH:mm". Connect and reading
 * messages move the step dialog forward, and a final reading is submitted before the device is
 * disconnected.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class XuetangMessageHandler extends Handler {
	final HealthXuetangActivity activity;

	XuetangMessageHandler(HealthXuetangActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		activity.pullRefreshView.onPullDownRefreshComplete();
		activity.pullRefreshView.onPullUpRefreshComplete();
		activity.pullRefreshView.setLastUpdatedLabel(df.format(new Date()));
		switch(msg.what)
		{
		case 1:
		{
			// Only a dialog still at step 0 is advanced, so a repeated connect message does not
			// skip a step.
			if(activity.stepDialog != null && activity.stepDialog.getStep()==0)
			{
				activity.stepDialog.setStepText("连接成功");
				activity.stepDialog.nextStep();
			}
			
			
			activity.updateConnectState();
			break;
		}
		case 2:
		{
			// arg1 10 marks the final reading held in arg2. It is shown, submitted, the dialog is
			// closed and cleared, and measureStep returns to 0.
			if(msg.arg1==10)
			{
				activity.valueText.setText(String.format("%d",msg.arg2));
				activity.submitValue(true, msg.arg2);
				if(activity.stepDialog !=null)
				{
					activity.stepDialog.nextStep();
					activity.stepDialog.dismiss();
					activity.stepDialog=null;
				}
				activity.bleClient.disconnect();
				activity.measureStep=0;
			}
			else if(msg.arg1 >0)
			{	
				// Example: arg1=3 at step 1 moves to step 2, then arg1=4 moves to step 3. A code
				// arriving at the wrong step only shows its toast.
				if(activity.stepDialog !=null && activity.stepDialog.getStep()==1 && msg.arg1==2)
				{
					activity.stepDialog.setStepText("试纸已插入");
				}
				
				if(activity.stepDialog !=null && activity.stepDialog.getStep()==1 && msg.arg1==3)
				{
					activity.stepDialog.nextStep();
				}
				
				if(activity.stepDialog !=null && activity.stepDialog.getStep()==2 && msg.arg1==4)
				{
					activity.stepDialog.nextStep();
				}
				
				// Every positive code toasts msg.obj, so obj must be a String; an arg1 of 0 or
				// less is ignored.
				Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();	
			}
			break;
		}
		case 101:
		{
			JSONObject redjson=(JSONObject)msg.obj;
			if(redjson!=null)
			{
				// Only a response whose "type" is true is shown, and only the first entry of
				// "jsonarray".
				if(redjson.optBoolean("type"))
				{
					JSONArray jsonarray =redjson.optJSONArray("jsonarray");
					JSONObject jsonobj=jsonarray.optJSONObject(0);
					if(jsonobj!=null)
					{
						activity.showRecord(jsonobj);
					}
				}
			}
			break;
		}
		}

	}
}
