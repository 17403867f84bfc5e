/*
 * Fills a 7-row by 8-column table from the JSON in message 1. Column 0 of each row holds a date
 * from datejsonarray. The other columns hold bloodglucose values, each placed in the column named
 * by its timetype. The table is reset to placeholders before filling, the refresh label is
 * updated, and the chart is shown once after the first successful load. The loading dialog and
 * both pull-refresh animations are closed on every outcome of message 1.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthXuetangActivityDataHandler extends Handler {
    final HealthXuetangActivity activity;

    HealthXuetangActivityDataHandler(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if(message.obj != null) {
                    JSONObject json = (JSONObject) message.obj;
                    // A false or missing type shows the JSON's msg as a toast, or a fallback text
                    // if msg is absent.
                    if(json.optBoolean("type", false)) {
                        this.activity.startTimeText.setText(json.optString("starttime", "----/--/--"));
                        this.activity.endTimeText.setText(json.optString("endtime", "----/--/--"));

                        // Every cell is cleared first, so rows missing from the new data show
                        // placeholders instead of old values.
                        for (int row = 0; row < 7; ++row) {
                            for (int column = 0; column < 8; ++column) {
                                if(column == 0) {
                                    this.activity.dayCells[row][column].setText("--/--");
                                } else {
                                    this.activity.dayCells[row][column].setText("--");
                                }
                            }
                        }

                        JSONArray dateArray = json.optJSONArray("datejsonarray");
                        // The dates list is created on first use and emptied before each refill.
                        if(this.activity.dates == null) {
                            this.activity.dates = new ArrayList<>();
                        } else {
                            this.activity.dates.clear();
                        }

                        if(dateArray != null && dateArray.length() > 0) {
                            for (int i = 0; i < dateArray.length(); ++i) {
                                JSONObject dateItem = dateArray.optJSONObject(i);
                                if(dateItem != null) {
                                    this.activity.dates.add(dateItem.optString("bg_measure_time", ""));
                                    // Row i takes the i-th date. The dates list later decides
                                    // which row each reading goes into.
                                    this.activity.dayCells[i][0].setText((CharSequence) this.activity.dates.get(i));
                                }
                            }
                        }

                        JSONArray recordArray = json.optJSONArray("jsonarray");
                        // Readings are placed only when exactly seven dates arrived. The raw
                        // record array is kept in glucoseJson.
                        if(this.activity.dates.size() == 7 && recordArray != null && recordArray.length() > 0) {
                            this.activity.glucoseJson = recordArray.toString();

                            for (int i = 0; i < recordArray.length(); ++i) {
                                JSONObject record = recordArray.optJSONObject(i);
                                if(record != null) {
                                    JSONArray glucoseList = record.optJSONArray("bloodglucoselist");
                                    // Each record's bg_measure_time is looked up in the dates list
                                    // to find its row. A record matching the third date goes to
                                    // row 2.
                                    int row = this.activity.dates.indexOf(record.optString("bg_measure_time", "--"));
                                    if(glucoseList != null && glucoseList.length() > 0) {
                                        for (int j = 0; j < glucoseList.length(); ++j) {
                                            JSONObject glucose = glucoseList.optJSONObject(j);
                                            int timeType = glucose.optInt("timetype", 0);
                                            // timetype 0, which is also the default when the key
                                            // is absent, is skipped because column 0 holds the
                                            // date. A reading with timetype 3 and value 5.6 writes
                                            // 5.6 into column 3.
                                            if(timeType != 0) {
                                                this.activity.dayCells[row][timeType].setText(glucose.optString("bloodglucose", "--"));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        this.activity.pullRefreshView.setLastUpdatedLabel(format.format(new Date()));
                        // firstLoad ensures showChart(1) runs only after the first successful
                        // load.
                        if(this.activity.firstLoad) {
                            this.activity.firstLoad = false;
                            this.activity.showChart(1);
                        }
                    } else {
                        Toast.makeText(this.activity.context, json.optString("msg", "未知错误"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.activity.context, "获取数据失败", Toast.LENGTH_SHORT).show();
                }

                // These steps run on success, rejection and null data alike.
                this.activity.loadingDialog.dismiss();
                this.activity.pullRefreshView.onPullDownRefreshComplete();
                this.activity.pullRefreshView.onPullUpRefreshComplete();
                break;
            default:
                break;
        }
    }
}
