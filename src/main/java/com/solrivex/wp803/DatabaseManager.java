package com.solrivex.wp803;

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
        // The first call creates the tables through DatabaseHelper.onCreate. The method returns
        // this so calls can be chained.
        database = helper.getWritableDatabase();
        return this;
    }
    
}
