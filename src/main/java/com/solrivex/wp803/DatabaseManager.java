/*
 * Wraps DatabaseHelper to write day records into wp808_table. open must be called before saveDay,
 * because saveDay uses the database handle that open fetches; close releases the helper's
 * connection.
 */
package com.solrivex.wp803;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
	private DatabaseHelper 	helper;		//数据库辅助类
	private final Context 	context;	//上下文对象
	private SQLiteDatabase	database;	//SQLiteDatabase对象
	
    //构造函数
    public DatabaseManager(Context c) {	
        context = c;
		helper = new DatabaseHelper(context);
    }
    
    //打开数据库
    public DatabaseManager open() {
        database = helper.getWritableDatabase();
        return this;
    }

    //保存一天的数据: the day's row of wp808_table is replaced, not yet uploaded
    public void saveDay(DayData day) {
        // Padded to four, two and two digits, so the same day always yields the same key for the
        // delete and the insert below.
        String daytime = String.format("%04d-%02d-%02d", day.year, day.month, day.day);
        ContentValues values = new ContentValues();
        values.put("_daytime", daytime);
        values.put("steps", day.kind);
        // min2list receives the 2880-character hex text of the day's 1440 bytes.
        values.put("min2list", day.toHexString());
        values.put("sleeptotal", day.sleepTotal);
        values.put("isupdate", 0);
        // Deleting the existing row for this key before inserting means this method leaves at most
        // one row per day.
        database.delete("wp808_table", "_daytime = ?", new String[] { daytime });
        database.insert("wp808_table", null, values);
    }

    //关闭数据库
    public void close() {
        helper.close();
    }
}
