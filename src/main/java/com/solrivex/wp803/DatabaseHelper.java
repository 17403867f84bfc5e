/*
 * Creates and versions the app's SQLite database file "dbdb" at schema version 1. SQLiteOpenHelper
 * calls onCreate on the first open to build two tables. wp808_table holds daily records with
 * totals and encoded slot text, and shebei_table holds device records. When the version increases,
 * onUpgrade replaces both tables.
 */
package com.solrivex.wp803;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {
	    DatabaseHelper(Context context)	
	    {
	        super(context, "dbdb", null, 1);
	    }
	
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	    	
	        
	        // _daytime receives the zero-padded year-month-day text written by
	        // DatabaseManager.saveDay; SQLite accepts the DATATIME type name, and such strings are
	        // stored as text.
	        String CREATE_TABLE_1 = "create table wp808_table (" +
	                "_id integer primary key autoincrement, " +
	                "_daytime DATATIME, " +
	                
	                "weight integer, " +		// 体重
	                "target integer, " +		// 目标
	                "stride integer, " +		// 步幅
	                "steps integer, " +		// 步数
	                
	                "min2list TEXT, " +
	                "min2listsleep TEXT, " +				
	                
	                "sleeptotal integer, " +
	                "isupdate integer, " +
	                
	                "sleep0 integer, " +
	                "sleep1 integer, " +
	                "sleep2 integer, " +
	                "sleep3 integer" +
	                ");";
	        db.execSQL(CREATE_TABLE_1);
	        
	        String CREATE_TABLE_2 = "create table shebei_table (" +
	                "_id integer primary key autoincrement, " +
	                "name TEXT, " +									// 名称
	                "SB_KEY_deve TEXT, " +							// 设备物理序列号
	                "mem_userid integer, " +						// 用户ID
	                "add_userid integer, " +
	                "addtime DATATIME, " +
	                "sys_type TEXT, " +								// 系统类型
	                "is_update integer, " +
	                "update_nz TEXT, " +
	                "update_yy TEXT, " +
	                "update_pl TEXT, " +
	                "shengao integer, " +
	                "tizhong integer, " +
	                "bufu integer, " +
	                "mubiao integer" +
	                ");";	        
	        db.execSQL(CREATE_TABLE_2);
	    }
	  
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // Drops instead of migrating, so any version change discards all saved days and
	        // devices; IF EXISTS lets the rebuild run even when a table is missing.
	        String dropSQL_1 = "DROP TABLE IF EXISTS wp808_table";
	        db.execSQL(dropSQL_1);

	        String dropSQL_2 = "DROP TABLE IF EXISTS shebei_table";
	        db.execSQL(dropSQL_2);
	 
	        onCreate(db);
	    }
}
