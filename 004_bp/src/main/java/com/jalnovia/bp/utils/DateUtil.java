package com.jalnovia.bp.utils;

import java.util.Date;

/**
 * Date formatting and parsing for the services, on top of DateUtils; a null date gives null.
 */
public class DateUtil {

	/** Formats a date with the pattern, or with "yyyy-MM-dd HH:mm:ss" when the pattern is null. */
	public static String parseDate2String(Date date, String format) {
		// Only the pattern gets a default here; getDatetoString and getFormatDate pass a null
		// pattern on as it is.
		return getFormatDate(date, format == null ? DateUtils.FORMAT_YYYYMMDD24HHMMSS : format);
	}

	public static String getDatetoString(Date date, String format) {
		return getFormatDate(date, format);
	}

	public static String getFormatDate(Date date, String format) {
		try {
			return DateUtils.getFormatDate(date, format);
		} catch (Exception e) {
			// The checked exception is wrapped, with its cause kept, so callers need no throws
			// clause.
			throw new IllegalArgumentException(e);
		}
	}

	public static Date getDateFromString(String dateString, String format) {
		try {
			return DateUtils.getFormatDate(dateString, format);
		} catch (Exception e) {
			throw new IllegalArgumentException("not a date of the form " + format + ": " + dateString, e);
		}
	}
}
