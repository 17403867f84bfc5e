/*
 * Holds one message: an id, source and type codes, a title and body, a read value, two extension
 * strings, and a timestamp split into six int fields. setDatetime fills the time fields from text,
 * and getFormatData and getFormatDatatime rebuild zero-padded date or date-time text from them. As
 * a result, values stored by setDatetime read back in the same year-MM-dd HH:mm:ss layout.
 */
package net.velsaro.app.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Message2 implements Serializable{

    private static final long serialVersionUID = 4904864244290037621L;
    
    // 消息来源: 系统
    public final static int FROM_SYSTEM = 1;
    
    /***
     * type 表示该消息的类型
     */
    // 家庭邀请
    final static public int TYPE_FIMILY_INVITAGION               = 101;
    // 家庭邀请已接受
    final static public int TYPE_FIMILY_INVITAGION_ACCEPT         = 102;
    // 家庭邀请已拒绝
    final static public int TYPE_FIMILY_INVITAGION_DECLINE        = 103;
    
    int id;
    // 消息来源
    int source;
    // 消息类型
    int type;
    // 消息标题
    String title;
    // 消息内容
    String body;
    /**
     * As setDatetime stores them, year holds the calendar year and month a 1-based month; day,
     * hour, minute and second are plain calendar values.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;
    int jpushid;

    int read;
    
    // 额外信息
    String extension1;
    String extension2;
    
    /**
     * Leaves every field at its default, 0 for the ints and null for the strings, until setters or
     * setDatetime fill them.
     */
    public Message2(){}
    
    void Messaeg2(){}
    
    
    public int getId()
    {
        return id;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    
    public int getJpushId()
    {
        return jpushid;
    }
    public void setJpushId(int jpushId)
    {
        this.jpushid = jpushId;
    }    
    
    public int getSource()
    {
        return source;
    }
    public void setSource(int source)
    {
        this.source = source;
    }
    
    public int getType()
    {
        return type;
    }
    public void setType(int type)
    {
        this.type = type;
    }

    public String getTitle()
    {
        return title;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getBody()
    {
        return body;
    }
    public void setBody(String body)
    {
        this.body = body;
    }
    
    public int getYear()
    {
        return year;
    }
    public void setYear(int year)
    {
        this.year = year;
    }
    
    public int getMonth()
    {
        return month;
    }
    public void setMonth(int month)
    {
        this.month = month;
    }
    
    public int getDay()
    {
        return day;
    }
    public void setDay(int day)
    {
        this.day = day;
    }
    
    public int getHour()
    {
        return hour;
    }
    public void setHour(int hour)
    {
        this.hour = hour;
    }
    
    public int getMinute()
    {
        return minute;
    }
    public void setMinute(int minute)
    {
        this.minute = minute;
    }
    
    public int getSecond()
    {
        return second;
    }
    public void setSecond(int second)
    {
        this.second = second;
    }
    
    public int getRead()
    {
        return read;
    }
    public void setRead(int read)
    {
        this.read = read;
    }
    

    public String getExtension1()
    {
        return extension1;
    }
    public void setExtension1(String extension1)
    {
        this.extension1 = extension1;
    }
    
    public String getExtension2()
    {
        return extension2;
    }
    public void setExtension2(String extension2)
    {
        this.extension2 = extension2;
    }    

    /**
     * The text must match yyyy-MM-dd HH:mm:ss and is read in the default time zone. Date counts
     * years from 1900 and months from 0, so the additions restore the calendar year and a 1-based
     * month, turning month index 2 into 3. On a ParseException all six fields keep their previous
     * values.
     */
    public void setDatetime(String datetimeString)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(datetimeString);
            
            this.setYear(date.getYear() + 1900);
            this.setMonth(date.getMonth() + 1);
            this.setDay(date.getDate());
            this.setHour(date.getHours());
            this.setMinute(date.getMinutes());
            this.setSecond(date.getSeconds());
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
    public String getFormatData()
    {
        // The year is printed without padding, while a month or day below 10 gets a leading zero:
        // month 3 gives -03 and month 11 gives -11.
        String data = String.format("%d", this.getYear());
        if(this.getMonth() < 10)
            data +=  String.format("-0%d", this.getMonth());
        else
            data +=  String.format("-%d", this.getMonth());
        if(this.getDay() < 10)
            data +=  String.format("-0%d", this.getDay());
        else
            data +=  String.format("-%d", this.getDay());
        
        return  data;
    }    
    
    /**
     * Produces the same date text as getFormatData, then a space and HH:mm:ss, with each part
     * padded the same way; hour 7, minute 5 and second 30 give " 07:05:30".
     */
    public String getFormatDatatime()
    {
        String data = String.format("%d", this.getYear());
        if(this.getMonth() < 10)
            data +=  String.format("-0%d", this.getMonth());
        else
            data +=  String.format("-%d", this.getMonth());
        if(this.getDay() < 10)
            data +=  String.format("-0%d", this.getDay());
        else
            data +=  String.format("-%d", this.getDay());
        
        if(this.getHour() < 10)
            data +=  String.format(" 0%d", this.getHour());
        else
            data +=  String.format(" %d", this.getHour());
        
        if(this.getMinute() < 10)
            data +=  String.format(":0%d", this.getMinute());
        else
            data +=  String.format(":%d", this.getMinute());
        
        if(this.getSecond() < 10)
            data +=  String.format(":0%d", this.getSecond());
        else
            data +=  String.format(":%d", this.getSecond());        
        
        return  data;
    }

}
