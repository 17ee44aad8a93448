/*
 * Provides date helpers for the rest of the package. getDefaultSysDate adds an offset cached under
 * BASE in SysDateCacheImpl to the host clock, and falls back to plain host time. The other methods
 * convert between strings, Date and Timestamp using the FORMAT_ patterns, or build lists of recent
 * days and years as strings. Every method builds its own Calendar or SimpleDateFormat, so no
 * formatter state is shared between calls or threads.
 */
package com.jalnovia.bp.utils;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.cache.impl.SysDateCacheImpl;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DateUtils {
	// 基准时间缓存key
	private static final String BASE = "BASE";

    // 时间格式化样式
    public static final String FORMAT_YYMMDD = "yyyy-MM-dd";
    public static final String FORMAT_YYYYMMDD24HHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_NOLINE_YYMMDD = "yyyyMMdd";
    public static final String FORMAT_NOLINE_YYYYMMDD24HHMMSS = "yyyyMMddHHmmss";
    public static final String FORMAT_NOLINE_YYYYMMDD24HHMMSSSSS = "yyyyMMddHHmmssSSS";
    public static final String FORMAT_NOLINE_YYYYMMDD24HHMM = "yyyyMMddHHmm";
    public static final String FORMAT_24HHMMSS = "HH:mm:ss";
    public static final String FORMAT_24HHMMSS_NO = "HHmmss";
    public static final String FORMAT_YYMM = "yyMM";
    public static final String FORMAT_YYYYMM = "yyyyMM";
    public static final String FORMAT_YYYY = "yyyy";
    public static final String FORMAT_MM = "MM";
    public static final String FORMAT_DD = "dd";
    public static final String FORMAT_HH = "HH";
    public static final String FORMAT_mm = "mm";
    public static final String FORMAT_SSS = "SSS";

	/**
	 * @description [通过缓存的时间差矫正后的时间戳]
	 * @return
	 * @throws Exception
	 */
	public static Timestamp getDefaultSysDate() throws Exception{
		// rtn stays null unless the cache is registered and holds an offset, and the null check
		// below then returns plain host time.
		Timestamp rtn=null;
		try{
			if (CacheFactory._getCacheInstances().containsKey(SysDateCacheImpl.class)){
				//通过本机时间获取
		        Timestamp hostTimestamp = new Timestamp(System.currentTimeMillis());
		        //本机与基准时间差
		        Object timeObject = CacheFactory.get(SysDateCacheImpl.class, BASE);
		        //如果没有时间差，暂时直接取本机时间
		        if(null != timeObject){
			        // The cast from Object to long needs the cached value to be a Long. Any other
			        // type throws ClassCastException, which the catch turns into host time.
			        // Example: an offset of 3000 returns the host clock plus three seconds.
			        long rtnLong = hostTimestamp.getTime() + (long)timeObject;
		        	rtn= new Timestamp(rtnLong);
		        }	        	
			}
		}catch(Exception e){
			rtn=  new Timestamp(System.currentTimeMillis());
		}
		if(rtn==null){
			rtn = new Timestamp(System.currentTimeMillis());
		}
		return rtn;
	
	}
	
	/**
	 * @description 将String 格式化成时间格式，
	 *  DateUtils.getFormatDate("2016-1-9 11:12:22", DateUtils.FORMAT_YYYYMMDD24HHMMSS);
	 * @param dateString
	 * @param format
	 * @return
	 * @throws Exception
	 */
	public static Date getFormatDate(String dateString, String format) throws Exception {
		// Blank or null input returns null instead of throwing, so callers must handle a null
		// Date.
		if(StringUtils.isBlank(dateString)){
			return null;
		}
        // A new SimpleDateFormat is made per call because the class is not thread-safe. Its
        // default lenient parsing accepts "2016-1-9" against "yyyy-MM-dd".
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(dateString);
    }

	/**
	 * @description 将时间按模板格式化成String
	 * @param date
	 * @param format
	 * @return
	 * @throws Exception
	 */
	public static String getFormatDate(Date date,String format) throws Exception {
		// A null date yields a null string rather than an exception.
		if(null==date){
			return null;
		}
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }
	
	/**
	 * @description 将String时间格式化时间类型
	 * @param dateString 时间字符串
	 * @param format 时间模板
	 * @return
	 * @throws Exception
	 */
	public static Timestamp getFormatTimestamp(String dateString, String format) throws Exception {
		// Reuses the string parser, so a blank input gives null here too.
		Date date=getFormatDate(dateString,format);
		if(null!=date){
			return new Timestamp(date.getTime());
		}
		return null;
	}
	/**
	 * @description: 获取某天之前的时间
	 * @param day
	 * @return
	 */
	public static Date getDateAdd(int day) {
		Calendar c = Calendar.getInstance();
		// The count is subtracted, so day=7 gives the same clock time seven days ago. A negative
		// value moves the date forward.
		c.add(Calendar.DATE, -day);
		Date d = c.getTime();
		return d;
	}

	/**
	 * @description: 获取最近若干天到今天的日期list
	 * @param lastDay
	 * @return
	 */
	public static List<String>getDaysBetween(int lastDay){
		List<String> dayList=new ArrayList<>();

		Calendar start = Calendar.getInstance();
		start.setTime(getDateAdd(lastDay));
		Long startTIme = start.getTimeInMillis();
		Calendar end = Calendar.getInstance();
		end.setTime(new Date());
		Long endTime = end.getTimeInMillis();
		// The step is a fixed 86,400,000 ms rather than a calendar day.
		Long oneDay = 1000 * 60 * 60 *24l;

		Long time = startTIme;
		// The start is taken before end, so the loop emits lastDay+1 strings when lastDay is zero
		// or more. lastDay=2 gives two days ago, yesterday and today. A negative lastDay gives an
		// empty list.
		while (time <= endTime) {
			Date d = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dayList.add(sdf.format(d));
			time += oneDay;
		}
		return dayList;
	}
	public static List<String> getYearBetween(int years) {
		List<String> yearList = new ArrayList<>();
		Calendar cal = Calendar.getInstance();
		int nowYear = cal.get(Calendar.YEAR);
		// If the current year is Y, years=3 gives Y-2, Y-1 and Y in ascending order. Zero or a
		// negative count gives an empty list.
		int startYear = nowYear - years + 1;
		for (int i = 0; i < years; i++) {
			yearList.add(String.valueOf(startYear + i));
		}
		return yearList;
	}


}
