/*
 * Uploads each of the first recordCount entries of sports.dayRecords on a worker, posting one
 * request per day and reporting progress to the given Handler. Every result is sent as code 102
 * with a percentage in arg1. Code 103 follows when all uploads finish, and code -1 replaces it if
 * any record throws.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import com.solrivex.wp803.DayData;

class UploadSportsRecordsThread extends Thread
{
	final HealthSports sports;
    private final Handler resultHandler;

    UploadSportsRecordsThread(HealthSports healthsports, Handler handler)
    {
        sports = healthsports;
        resultHandler = handler;
    }

    public void run()
    {
        try
        {
            for(int i = 0; i < sports.recordCount; i++)
            {
                DayData daydata = sports.dayRecords[i];
                UploadParamsMap map1 = new UploadParamsMap(this);
                // Month and day are zero-padded to two digits, so month 3 and day 12 append 0312
                // after the year.
                map1.put("uploadtime", new StringBuilder(String.valueOf(daydata.year)).append(daydata.month < 10 ? "0" + daydata.month : Integer.valueOf(daydata.month)).append(daydata.day < 10 ? "0" + daydata.day : Integer.valueOf(daydata.day)).toString());
                map1.put("all_data", daydata.toHexString());
                map1.put("bushu", daydata.kind);
                Message message = new Message();
                message.obj = sports.api.postForResult("http://api.sportsvendor.example/action/json_201411/sports.jsp", map1, "");
                message.what = 102;
                // Progress is taken before counting the current record: with 4 records it reads 0,
                // 25, 50 and 75.
                message.arg1 = (int)((float)i / sports.recordCount * 100.0);
                resultHandler.sendMessage(message);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            Message message1 = new Message();
            message1.what = -1;
            resultHandler.sendMessage(message1);
            return;
        }
        Message message2 = new Message();
        message2.what = 103;
        resultHandler.sendMessage(message2);
    }
}
