/*
 * Applies CarePietyFetcher replies to the CarePiety screen on the handler's thread. Code 1 is the
 * sign-in result and code 2 is the care value with its list of entries. A reply succeeds only when
 * its JSON "type" flag is true. Otherwise its "msg" is toasted, and a null obj shows a generic
 * failure toast. A successful sign-in locks the sign-in view and requests type 2, so the value
 * refreshes after each sign-in. The type 2 branch rebuilds the entry rows from scratch and
 * dismisses the progress dialog whatever the outcome.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 关爱值处理
 *
 */
class CarePietyHandler extends Handler {
    final /* synthetic */ CarePiety piety;

    CarePietyHandler(CarePiety paramCarePiety) {
        piety = paramCarePiety;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            //签到
            case 1:
                if (paramMessage.obj != null) {
                    JSONObject localObject = (JSONObject) paramMessage.obj;
                    if (localObject.optBoolean("type", false)) {
                        piety.signInView.setEnabled(false);
                        piety.signInView.setText("已签到");
                        piety.requestData(2);
                    } else {
                        Toast.makeText(piety.appContext, localObject.optString("msg", "未知错误"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(piety.appContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                break;
                //获取关爱值
            case 2:
                if (paramMessage.obj != null) {
                    JSONObject localObject = (JSONObject) paramMessage.obj;
                    if (localObject.optBoolean("type", false)) {
                        // An is_qiandao of 1 locks the sign-in view in the same way a successful
                        // sign-in does. Any other value, or a missing key, leaves the view as it
                        // is.
                        if (localObject.optInt("is_qiandao", 0) == 1) {
                            piety.signInView.setEnabled(false);
                            piety.signInView.setText("已签到");
                        }
                        // A missing "guanaizhi" shows "0".
                        piety.valueView.setText(localObject.optString("guanaizhi", "0"));
                        JSONArray dateArr = localObject.optJSONArray("dateArr");
                        // items holds only the rows this handler added, so they can be removed on
                        // the next reply without touching the layout's other children.
                        if (piety.items == null) {
                            piety.items = new ArrayList<>();
                        }
                        // Old rows are removed before new ones are added, so a cached reply
                        // followed by a fresh one does not duplicate entries.
                        if(piety.items.size() > 0) {
                            for(int i = 0; i < piety.items.size(); i ++) {
                                piety.valueLayout.removeView((View) piety.items.get(i));
                            }
                        }
                        // With a null or empty dateArr the old rows are already gone, so the list
                        // shows no entries.
                        if (dateArr != null && dateArr.length() > 0) {
                            piety.items.clear();
                            for (int i = 0; i < dateArr.length(); i++) {
                                JSONObject dateObj = dateArr.optJSONObject(i);
                                if(dateObj != null) {
                                    LinearLayout item = (LinearLayout) piety.getLayoutInflater().inflate(R.layout.care_piety_item, null);
                                    piety.items.add(item);
                                    TextView describtion = (TextView)item.findViewById(R.id.tv_describtion);
                                    TextView value = (TextView)item.findViewById(R.id.tv_get_value);
                                    describtion.setText(dateObj.optString("operating_name", ""));
                                    // An in_or_de of 1 gives "+"; any other value, including the
                                    // -1 used for a missing key, gives "-". For example, in_or_de
                                    // 1 with operating_value "5" shows "+5", and in_or_de 0 with
                                    // "3" shows "-3".
                                    String inOrDe = dateObj.optInt("in_or_de", -1) == 1 ? "+" : "-";
                                    value.setText(inOrDe + dateObj.optString("operating_value", ""));
                                    // Inserting at getChildCount() - 1 keeps the layout's last
                                    // child at the bottom, with entries above it in arrival order.
                                    // If the layout had no children the index would be -1, which
                                    // ViewGroup treats as appending.
                                    piety.valueLayout.addView(item, piety.valueLayout.getChildCount() - 1);
                                }
                            }
                        }
                        // A true value here means the fetcher served a cached copy on the first
                        // load. firstLoad is cleared before the new request, so the next reply
                        // finds it false and no further request follows.
                        if (piety.firstLoad) {
                            piety.firstLoad = false;
                            piety.requestData(2);
                        }
                    } else {
                        Toast.makeText(piety.appContext, localObject.optString("msg", "未知错误"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(piety.appContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed for every type 2 reply, success or failure. Type 1
                // replies leave it showing.
                piety.progressDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
