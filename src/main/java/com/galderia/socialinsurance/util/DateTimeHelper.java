/*
 * Formats and parses dates through shared static DateFormat instances, and builds relative Chinese
 * display labels for a Date. getShowFormatDate and getShowFormatDateTime load the target into a
 * Calendar and compare it with the current time. On the same day they show minutes or hours ago,
 * or the period of day. In the same year they show yesterday, a weekday, tomorrow, the day after,
 * or MM-dd, and otherwise a full yyyy-MM-dd. The private interval helpers throw
 * IllegalArgumentException unless both calendars share the day or year, so both label methods call
 * them only inside the matching isSameDay or isSameYear branch.
 */
package com.galderia.socialinsurance.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 时间格式操作类
 */
public class DateTimeHelper{

    private static final String TAG = "DateTimeHelper";

    /**
     * These formatters are single static instances shared by every caller; the pattern in each
     * fixes both what format produces and what parse accepts.
     */
    public static final DateFormat NOW_TIME_FORMATTER_YMDHMS = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final DateFormat NOW_TIME_FORMATTER1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final DateFormat NOW_DATA_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    public static final DateFormat YEAR_AND_MONTH_FORMATTER = new SimpleDateFormat("yyyy年MM月");

   
    /**
     * Pinned to Locale.US so the HH:mm:ss output does not depend on the device locale.
     */
    public final static DateFormat NOW_TIME_FORMATTER = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * 格式化时间（HH:mm:ss）
     * 
     * @return formatted time
     */
    public final static String getTime(Date date) {
        return NOW_TIME_FORMATTER.format(date);
    }

    /**
     * 获取系统当前时间（yyyyMMddHHmmss）
     * @return
     */
    public static String getNowYmdhms(){
    	return NOW_TIME_FORMATTER_YMDHMS.format(new Date());
    }

    /**
     * 转换成Date（yyyy-MM-dd HH:mm:ss）
     * 
     * @param dateString
     * @return date
     */
    public final static Date strToDate(String dateString) {
    	Date date = null;
    	try {
    		// Expects "yyyy-MM-dd HH:mm:ss"; on a ParseException the error is logged and null is
    		// returned, so callers must handle a null Date.
    		date = NOW_TIME_FORMATTER1.parse(dateString);
		} catch (ParseException e) {
			Log.e(TAG, "Could not parse Twitter date string: " + e.getMessage()
                    .toString());
		}
        return date;
    }
    
    /**
     * 转换成Date（yyyy-MM-dd）
     * 
     * @param dateString
     * @return date
     */
    public final static Date detaileDate(String dateString) {
    	Date date = null;
    	try {
    		// DateFormat.parse reads from the start of the string, so a full "yyyy-MM-dd HH:mm:ss"
    		// value also yields the date at midnight; unparseable text gives null.
    		date = NOW_DATA_FORMATTER.parse(dateString);
		} catch (ParseException e) {
			Log.w(TAG, "Could not parse Twitter date string: " + dateString);
		}
        return date;
    }
    
    /**
     * 得到当前时间
     * @return  （yyyy-MM-dd）
     */
    public static  String currentData(){
        return NOW_DATA_FORMATTER.format(Calendar.getInstance().getTime());
    }
    
    
    /**
     * 得到当前时间
     * @return  （yyyy-MM-dd HH:mm:ss）
     */
    public static  String currentTime(){
        return NOW_TIME_FORMATTER1.format(Calendar.getInstance().getTime());
    }
    

    /**
     * 转换时间（yyyy-MM-dd），为空时返回空字符串
     * @param d
     * @return
     */
    public static  String currentDataFormatYearAndMonth(Date d){
    	// Despite the name, the output is yyyy-MM-dd, and a null date gives an empty string
    	// instead of an exception.
    	return d == null?"":NOW_DATA_FORMATTER.format(d);
    }
	
	/**
	 * 昨天的日期
	 */
    public static String getYesterday(){
    	
    	// 24*60*60*1000 is 86,400,000 ms, which fits in an int; the result is the current instant
    	// moved back exactly one day.
    	Date dt=new Date(System.currentTimeMillis()-24*60*60*1000);
    	SimpleDateFormat sp=new SimpleDateFormat("yyyy-MM-dd");
    	return sp.format(dt);
    }
    
    
    /**
	 * 系统时间
	 */
    public static String getShowFormatDate(Date date){
    	
    	String showDateTime = "";		
		
    	Calendar now = Calendar.getInstance();				//当前时间
    	Calendar target = Calendar.getInstance();			//目标比较时间
    	target.setTime(date);								//时间装载
    	if( isSameDay(now, target) ){
    		//与当前时间同一天
    		int intervalHour = getIntervalHour( now, target );	//获取和当前时间的时间间隔
    		// intervalHour is now's hour minus the target's hour and ignores minutes. For example,
    		// now 14:20 and target 14:05 give 0 hours and 15 minutes, so the label is "15分钟前". A
    		// target of 14:30 gives -10 minutes, so the label is "刚刚".
    		if( intervalHour >= 0 && intervalHour < 1 ){
    			//1小时以内
    			
    			int intervalMinute = getIntervalMinute( now, target );
    			if( intervalMinute > 0 ){
    				showDateTime = intervalMinute + "分钟前";
    			}else{
    				showDateTime = "刚刚";
    			}
    			
    		}else if( intervalHour > 0 ){
    			//一小时以上
    			
    			showDateTime = Math.abs ( intervalHour ) + "小时前";
    		}else{
    			// A negative hour difference means later today, so only the period word is shown,
    			// e.g. "下午" for a 16:00 target.
    			showDateTime = timeToTimeRange( target );	 
    		}
    	}else if( isSameYear(now, target) ){
    		//今年内
    		int intervalDay = getIntervalDay( now, target );
    		if( intervalDay == 1 ){
    			showDateTime = "昨天" + timeToTimeRange( target );
    			
    		}else if( intervalDay > 1 && intervalDay <= 7 ){
    			
    			// For 2 to 7 days back, a target in the current WEEK_OF_YEAR shows only its
    			// weekday, e.g. "周三"; otherwise "上" is prefixed.
    			boolean bool = isSameWeekWithToday( date );
    			if( bool ){
    				showDateTime = dayForWeek( target );
    			}else{
    				showDateTime = "上" + dayForWeek( target );
    			}
    		 }else if( intervalDay == -1 ){
 	        	showDateTime = "明天" + timeToTimeRange( target );
 	        }else if( intervalDay == -2 ){
 	        	showDateTime = "后天"+ timeToTimeRange( target );
 	        }else{
				// This covers more than 7 days back or 3 or more days ahead within the same year.
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
				showDateTime = sdf.format( target.getTime() );
			}
    	}else{
    		// A different calendar year always gets the full date.
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    		showDateTime = sdf.format( target.getTime() );
    	}
    	
    	return  showDateTime;
    	
    }
    
    
    /**
	 * 系统时间
	 */
    public static String getShowFormatDateTime(Date date)
    {
    	// Follows the same branches as getShowFormatDate, but adds the period word after weekday
    	// labels. For later today, tomorrow and the day after it also appends HH:mm:ss.
    	String showDateTime = "";		
		
    	Calendar now = Calendar.getInstance();				//当前时间
    	Calendar target = Calendar.getInstance();			//目标比较时间
    	target.setTime(date);								//时间装载
    	if( isSameDay(now, target) ){
    		//与当前时间同一天
    		int intervalHour = getIntervalHour( now, target );	//获取和当前时间的时间间隔
    		if( intervalHour >= 0 && intervalHour < 1 ){
    			//1小时以内
    			
    			int intervalMinute = getIntervalMinute( now, target );
    			if( intervalMinute > 0 ){
    				showDateTime = intervalMinute + "分钟前";
    			}else{
    				showDateTime = "刚刚";
    			}
    			
    		}else if( intervalHour > 0 ){
    			//一小时以上
    			
    			showDateTime = Math.abs ( intervalHour ) + "小时前";
    		}else{
    	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    	        String df = sdf.format(target.getTime());
    			// For example, a target at 16:30 later today gives "下午 16:30:00".
    			showDateTime = timeToTimeRange( target ) + " " + sdf.format(target.getTime());
    		}
    	}else if( isSameYear(now, target) ){
    		//今年内
    		int intervalDay = getIntervalDay( now, target );
    		if( intervalDay == 1 ){
    			showDateTime = "昨天" + timeToTimeRange( target );
    			
    		}else if( intervalDay > 1 && intervalDay <= 7 ){
    			
    			boolean bool = isSameWeekWithToday( date );
    			if( bool ){
    				showDateTime = dayForWeek( target ) + timeToTimeRange( target );
    			}else{
    				showDateTime = "上" + dayForWeek( target ) + timeToTimeRange( target );
    			}
    		 }else if( intervalDay == -1 ){
 	        	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	    	    String df = sdf.format(target.getTime());
 	        	showDateTime = "明天" + timeToTimeRange( target ) + " " + sdf.format(target.getTime());
 	        }else if( intervalDay == -2 ){
 	        	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	    	    String df = sdf.format(target.getTime());
 	        	showDateTime = "后天"+ timeToTimeRange( target ) + " " + sdf.format(target.getTime());
 	        }else{
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
				showDateTime = sdf.format( target.getTime() );
			}
    	}else{
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    		showDateTime = sdf.format( target.getTime() );
    	}
    	
    	return  showDateTime;
    }

    
    
    /**
     * 是否同一天
     * 
     * @param cal1		当前时间
     * @param cal2  	比较时间
     * @return
     */
    public  static boolean isSameDay( Calendar cal1,  Calendar cal2 ) {
    	
    	boolean isSameDay = true;
    	
        if ( cal1 == null || cal2 == null  ) {
            throw new IllegalArgumentException("日期不能为空");
        }
        // ERA, YEAR and DAY_OF_YEAR must all match; the clock time is ignored.
        if( cal1.get( Calendar.ERA ) != cal2.get( Calendar.ERA ) ||  
            cal1.get( Calendar.YEAR ) != cal2.get( Calendar.YEAR ) ||
            cal1.get( Calendar.DAY_OF_YEAR ) != cal2.get( Calendar.DAY_OF_YEAR ) ){
        	isSameDay = false;
        } 
        
        return isSameDay;
    }
    
    /**
     * 判断是否为同一周
     * @param date
     * @return
     */
    public static boolean isSameWeekWithToday( Date date ){
    	
    	// A null date returns false rather than throwing.
    	boolean isSameWeek = false;
    	
    	if( date != null ){
    		Calendar todayCal= Calendar.getInstance();//当前时间
        	Calendar dateCal = Calendar.getInstance();//目标比较时间
        	 
        	todayCal.setTime(new Date( ) );
        	dateCal.setTime(date);
        	// Only WEEK_OF_YEAR is compared, and week boundaries follow the default Calendar's
        	// first day of week.
        	if( todayCal.get(Calendar.WEEK_OF_YEAR) == dateCal.get(Calendar.WEEK_OF_YEAR)){
        		isSameWeek =  true;
        	}
    	}
    	
    	return isSameWeek;
    }
    
    /**
     * 同年
     * @param cal1
     * @param cal2
     * @return
     */
    private static boolean isSameYear( Calendar cal1,  Calendar cal2 ) {
    	boolean isSameYear = true;
    	
        if ( cal1 == null || cal2 == null  ) {
            throw new IllegalArgumentException("日期不能为空");
        }
        if( cal1.get( Calendar.YEAR ) != cal2.get( Calendar.YEAR ) ){
        	isSameYear = false;
        } 
        
       return isSameYear;
    }

    /**
     * 间隔天数
     * @param cal1
     * @param cal2
     * @return
     */
    private static int getIntervalDay( Calendar cal1,  Calendar cal2 ){
    	 if ( cal1 == null || cal2 == null  ) {
             throw new IllegalArgumentException("日期不能为空");
         }
         // Refuses calendars from different years, because a DAY_OF_YEAR difference is only
         // meaningful within one year.
         if( cal1.get( Calendar.YEAR ) != cal2.get( Calendar.YEAR ) ){
        	 throw new IllegalArgumentException("跨年不能进行比较");
         } 
         return cal1.get( Calendar.DAY_OF_YEAR ) - cal2.get( Calendar.DAY_OF_YEAR );
    }
    
    /**
     * 间隔小时
     * @param cal1
     * @param cal2
     * @return
     */
    private static int getIntervalHour( Calendar cal1,  Calendar cal2 ){
   	 if ( cal1 == null || cal2 == null  ) {
            throw new IllegalArgumentException("日期不能为空");
        }
        if( !isSameDay( cal1, cal2 ) ){
       	 throw new IllegalArgumentException("跨天不能进行比较");
        } 
        // Uses HOUR_OF_DAY (0-23), so an afternoon hour compares correctly with a morning one.
        return cal1.get( Calendar.HOUR_OF_DAY ) - cal2.get( Calendar.HOUR_OF_DAY );
   }
    
    /**
     * 间隔分钟
     * @param cal1
     * @param cal2
     * @return
     */
    private static int getIntervalMinute( Calendar cal1,  Calendar cal2 ){
   	 if ( cal1 == null || cal2 == null  ) {
            throw new IllegalArgumentException("日期不能为空");
        }
        if( !isSameDay( cal1, cal2 ) ){
       	 throw new IllegalArgumentException("跨天不能进行比较");
        } 
        // Compares the MINUTE field alone, so the difference only means elapsed minutes when the
        // hours are equal; getShowFormatDate calls it only when intervalHour is 0.
        return cal1.get( Calendar.MINUTE ) - cal2.get( Calendar.MINUTE );
   }
    
    
    
    /**
     * 时间装换为 上午 下午
     * @param c
     * @return
     */
    private static  String timeToTimeRange(Calendar c) {

		int tureHour = c.get( Calendar.HOUR_OF_DAY );
		int minute = c.get( Calendar.MINUTE );
		
		return getRange( tureHour , minute  );
	}

    /**
     * 星期
     * @param c
     * @return
     */
	private static String dayForWeek(Calendar c) {

		String[] weeks = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the indexes 0-6
		// of the array, which starts with 周日.
		int week_index = c.get(Calendar.DAY_OF_WEEK) - 1;
		return weeks[week_index];
	}
	
	/**
	 * 判断范围
	 * @param hour
	 * @param minute
	 * @return
	 */
	private static  String getRange( int hour , int minute ){
		 // Boundaries are hour-and-minute based: 00:00-05:00 is 凌晨 and 05:01-12:00 is 上午.
		 // 12:01-13:59 is 中午, 14:00-17:59 is 下午 and 18:00-23:59 is 晚上. The empty fallback is only
		 // reached for an hour outside 0-23.
		 if( (hour>=0 && hour<=4) || (hour==5 && minute==0)  ){
			 return "凌晨";
		 }else if( (hour>=5 && hour<=11) || (hour==12 && minute==0) ){
			 return "上午";
		 }else if( (hour>=12 && hour<=13) ){
			 return "中午";
		 }else if( (hour>=14 && hour<=17) ){
			 return "下午";
		 }else if( (hour>=18 && hour<=23) ){
			 return "晚上";
		 }else{
			 return "";
		 }
	}

    /**
     * 时间的格式化
     * @return
     */
    public static String formatDate( String time ){
    	
    	String newTime = time;
    	// Cuts the text to the 19 characters of "yyyy-MM-dd HH:mm:ss", e.g. dropping a trailing
    	// ".0"; null or shorter input comes back unchanged.
    	if (time !=null && time.length() >= 19) {
    		newTime = time.substring(0, 19);
    	}
    	
    	return newTime;
    }
	

    /**
	 * 获取本周时间
	 */
    public static String getCurrentWeakLastDate(){
    	Calendar   cal   =   Calendar.getInstance();   
        SimpleDateFormat   df   =   new   SimpleDateFormat( "yyyy-MM-dd" );
        // Moves to Monday of the current calendar week and prints it to standard output. It then
        // moves to that week's Sunday and adds one week. Which Sunday results depends on the
        // Calendar's first day of week.
        cal.set(Calendar.DAY_OF_WEEK,2);  
        System.out.println(df.format(cal.getTime()));    
        cal.set(Calendar.DAY_OF_WEEK,1);  
        cal.add(Calendar.WEEK_OF_YEAR,1);  
        String WeakLastDate =  df.format(cal.getTime())   ;
        System.out.println(WeakLastDate);
        return WeakLastDate;
    
    }
    
    /**
	 * 计算时间长度
	 */
    public static long getDataGap( final Date d1 ){
    	Date d2 = new Date();
		
		// The result is d1 minus now in milliseconds: positive for a future d1, negative for a
		// past one. For example, a d1 one minute ahead gives about 60000.
		long diff = d1.getTime() - d2.getTime();
		
		return diff;
		
    }
    
    /**
     * 获取时间HH
     * @return
     */
    public static int getCurrentHour(){
    	 // Returns 0-23 from the device's default time zone.
    	 return Calendar.getInstance().get( Calendar.HOUR_OF_DAY );
    }
    
    
}
