/*
 * Holds one day's record: date fields, index and kind, three 720-slot arrays for per-slot steps,
 * types and sleep values, sleep totals, and a 1440-byte buffer. Both constructors allocate zeroed
 * arrays. setEntry fills steps and types slot by slot, and toHexString encodes the byte buffer for
 * DatabaseManager.saveDay.
 */
package com.solrivex.wp803;

import android.util.Log;

public class DayData
{
	public DayData()
	{
		year = 2014;
		month = 1;
		day = 1;
		
		index = 1;
		kind = 1;
		
		steps = new int[24*30];
		types = new int[24*30];
		sleepMinutes = new int[24 * 30];
		
		for(int i = 0; i < 24 * 30; i ++)
		{
			steps[i] = 0;
			types[i] = 0;
			sleepMinutes[i] = 0;
		}
		
		sleepTotal = 0;
		updated = 0;
		deepSleep = 0;
		lightSleep = 0;
		awakeCount = 0;
		bytes = new byte[24*60];
	}
	
	/**
	 * Same allocation as the default constructor, but the date, index and kind come from the
	 * caller.
	 */
	public DayData(int _year, int _month, int _day, int _index, int _kind)
	{
		year = _year;
		month = _month;
		day = _day;
		
		index = _index;
		kind = _kind;
		
		steps = new int[24*30];
		types = new int[24*30];
		sleepMinutes = new int[24 * 30];
		
		for(int i = 0; i < 24*30; i ++)
		{
			steps[i] = 0;
			types[i] = 0;
			sleepMinutes[i] = 0;
		}
		
		sleepTotal = 0;
		updated = 0;
		deepSleep = 0 ;
		lightSleep = 0;
		awakeCount = 0;
		bytes = new byte[24*60];
	}
	
	public int year;
	public int month;
	public int day;
	
	public int index;
	public int kind;
	
	public int []steps;
	public int []sleepMinutes;
	public int []types;	
	public int sleepTotal;
	public int updated;
		
	public int deepSleep;
	public int lightSleep;
	public int awakeCount;
	/**
	 * Both constructors allocate 1440 entries, and toHexString reads all of them, so a replacement
	 * array must be at least that long.
	 */
	public byte []bytes = null;
	
	public String toHexString()
	{
		int n = 0;
		String strRet = "";
		// Two hex digits for each of the 1440 bytes, 2880 in all, as the day view reads them back:
		// 5 prints as "05" and -1 as "ff".
		for(n = 0; n < 1440; n ++)
		{
			strRet += String.format("%02x", bytes[n]);
		}
		
		// Logs the whole encoded string at info level under the tag strRet.
		Log.i("strRet", strRet);
		
		return strRet;
	}
	
	/**
	 * Positions outside 0..719 are ignored without error, and sleepMinutes is left unchanged.
	 */
	public void setEntry(int pos, int type, int value)
	{
		if(pos < 0 || pos > 719)
			return;
		steps[pos] = value;
		types[pos] = type; 
	}
}
