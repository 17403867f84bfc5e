/*
 * Main-thread dispatcher that drives band connection, data export, upload and the progress dialog
 * from message codes. Every message first ends both pull-refresh animations and stamps the
 * last-updated label. Code 11 loads the saved device from preferences and connects. Code 21
 * advances the dialog and starts sync, and code 3 is a tick that updates export progress and
 * periodically re-requests hour data. Code 100 uploads the exported band data, 102 and 103 report
 * and finish the upload, and 1001 to 1009 set the sport type label.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.ui.MyFamily;
import net.velsaro.app.api.ApiUtil;

class HealthSportsMessageHandler extends Handler {
    final HealthSports sports;

    HealthSportsMessageHandler(HealthSports sports) {
        this.sports = sports;
    }

    @Override
    public void handleMessage(Message message) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        this.sports.pullRefreshView.onPullDownRefreshComplete();
        this.sports.pullRefreshView.onPullUpRefreshComplete();
        this.sports.pullRefreshView.setLastUpdatedLabel(format.format(new Date()));
        switch (message.what) {
            case 3:
                if(this.sports.progressDialog != null) {
                    // Step 0 is the connecting step, so a tick moves the dialog past it. During
                    // step 1 each tick refreshes the export percentage.
                    switch (this.sports.progressDialog.getStep()) {
                        case 0:
                            this.sports.progressDialog.nextStep();
                            break;
                        case 1:
                            // Progress is hours already exported over all hours requested. With
                            // exportDayCount 2, exportDay 2 and exportHour 6, this gives
                            // (1*24+6)/48*100 = 62.5, shown as 62%.
                            float percent = (float) ((this.sports.exportDay - 1) * 24 + this.sports.exportHour) / (float) (this.sports.exportDayCount * 24) * 100.0F;
                            this.sports.progressDialog.setStepText(String.format("正在导出数据(%d%s)", new Object[]{Integer.valueOf((int) percent), "%"}));
                    }
                }

                if(this.sports.syncState != 0) {
                    // While a sync is active, every ninth tick resets tickCount. Only in syncState
                    // 4 does that tick re-request the current day and hour.
                    ++this.sports.tickCount;
                    if(this.sports.tickCount > 8) {
                        this.sports.tickCount = 0;
                        if(this.sports.syncState == 4) {
                            this.sports.bandManager.requestHourData(this.sports.exportDay, this.sports.exportHour);
                        }
                    }
                }
                break;
            case 11:
                SharedPreferences preferences = this.sports.getSharedPreferences(this.sports.prefsName, Context.MODE_PRIVATE);
                // Preference keys are prefixed with redName. An empty stored address leaves the
                // band unconnected.
                this.sports.bleName = preferences.getString(this.sports.redName + "_history_BthName", "");
                this.sports.bleAddress = preferences.getString(this.sports.redName + "_history_BthAddress", "");
                this.sports.bandManager.setDeviceName(this.sports.bleName);
                this.sports.bandManager.setDeviceAddress(this.sports.bleAddress);
                System.out.println("mstrSelBLEAddress:" + this.sports.bleAddress);
                if(this.sports.bleAddress.length() > 0) {
                    this.sports.bandManager.reset();
                    this.sports.bandManager.connect(this.sports);
                }
                break;
            case 12:
                if(this.sports.syncMode == 0) {
                    System.out.println("连接成功,发送数据+case 12");
                    String cacheKey = "JSON_getsports_" + ApiUtil.formatDate("now", "YY04-MM-DD") + "_for" + MyFamily.memberId;

                    // If refresh_time is missing or not numeric, parseLong throws. The exception
                    // is only printed and the upload still runs.
                    try {
                        long refreshTime = Long.parseLong(this.sports.jsonCache.fetchCachedJson(cacheKey, "", false).optString("refresh_time", ""));
                        // data refreshed less than 10 minutes ago: skip the upload
                        if(refreshTime > 0L && (System.currentTimeMillis() - refreshTime) / 1000L < 600L) {
                            if(this.sports.progressDialog != null) {
                                this.sports.progressDialog.dismiss();
                                this.sports.progressDialog = null;
                            }
                            // This break leaves the switch, so uploadSportsData is not called and
                            // the dialog is already closed.
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.sports.uploadSportsData();
                }
                break;
            case 13:
                // Code 13 calls onBandConnected only on the yundong page with the band manager in
                // state 2. Then, unless syncMode is 1, a syncState of 0 or 5 becomes 5 and the
                // current step count is requested.
                if(HealthSports.pageType.equals("yundong") && this.sports.bandManager.getState() == 2) {
                    this.sports.onBandConnected();
                }

                if(this.sports.syncMode != 1 && (this.sports.syncState == 0 || this.sports.syncState == 5)) {
                    this.sports.syncState = 5;
                    this.sports.bandManager.requestCurrentSteps();
                    System.out.println("连接成功,发送数据取当前步数");
                }
                break;
            case 20:
                System.out.println("连接成功,发送数据+case 20");
                // Code 20 cancels and drops the syncTimer. syncState always ends at 0 before
                // onSyncFinished is called.
                if(this.sports.bandManager.stopSync()) {
                    this.sports.syncState = 6;
                }

                if(this.sports.syncTimer != null) {
                    this.sports.syncTimer.cancel();
                    this.sports.syncTimer = null;
                }

                this.sports.syncState = 0;
                this.sports.onSyncFinished();
                break;
            case 21:
                System.out.println("连接成功,发送数据+case 21");
                // Code 21 moves the dialog off step 0 only if it is still there, then starts the
                // band sync.
                if(this.sports.progressDialog != null && this.sports.progressDialog.getStep() == 0) {
                    this.sports.progressDialog.setStepText("连接成功");
                    this.sports.progressDialog.nextStep();
                }

                this.sports.bandManager.startSync();
                break;
            case 100:
                // Code 100 passes the static bandData to uploadBandData and advances the dialog.
                this.sports.uploadBandData(HealthSports.bandData);
                if(this.sports.progressDialog != null) {
                    this.sports.progressDialog.nextStep();
                }
                break;
            case 101:
                if(this.sports.progressDialog != null) {
                    // Code 101 keeps the dialog open, puts it back at step 0 and shows a
                    // no-response message.
                    this.sports.progressDialog.setStep(0);
                    this.sports.progressDialog.setStepText("连接失败!设备没有响应.");
                }
                break;
            case 102:
                if(this.sports.progressDialog != null) {
                    // arg1 carries the upload percentage. The %s argument supplies the literal
                    // percent sign.
                    this.sports.progressDialog.setStepText(String.format("正在上传数据(%d%s)", new Object[]{Integer.valueOf(message.arg1), "%"}));
                }
                break;
            case 103:
                if(this.sports.progressDialog != null) {
                    this.sports.progressDialog.dismiss();
                    this.sports.progressDialog = null;
                }

                // Code 103 closes the dialog and starts a pull-down refresh, passing true and 2000
                // ms.
                this.sports.pullRefreshView.doPullRefreshing(true, 2000L);
                break;
            case 1001:
                this.sports.sportTypeText.setText("步行");
                break;
            case 1002:
                this.sports.sportTypeText.setText("跑步");
                break;
            case 1003:
                this.sports.sportTypeText.setText("骑车");
                break;
            case 1004:
                this.sports.sportTypeText.setText("爬楼梯");
                break;
            case 1005:
                this.sports.sportTypeText.setText("游泳");
                break;
            case 1006:
                this.sports.sportTypeText.setText("爬山");
                break;
            case 1007:
                this.sports.sportTypeText.setText("乒乓球");
                break;
            case 1008:
                this.sports.sportTypeText.setText("羽毛球");
                break;
            case 1009:
                this.sports.sportTypeText.setText("篮球");
                break;
            default:
                break;
        }
    }
}
