/*
 * Static helpers that parse date strings with a list of fallback patterns, format dates and
 * durations, and compare or count calendar days. Duration formatters all share one private
 * splitter that breaks a millisecond count into zero-padded day, hour, minute, second and
 * millisecond strings. The relative-time formatter parses with the pattern helpers, then compares
 * against the current time using a per-thread "yyyy-MM-dd" formatter. Parse failures are mostly
 * swallowed and turned into null, an empty string, 0 or false, so callers must check for these.
 */
package com.bridarex.library.Utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateTimeUtils {
	/**
	 * SimpleDateFormat keeps mutable parse state, so each thread gets its own "yyyy-MM-dd"
	 * instance instead of sharing one.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	public static Date formatStrToDate(String dateStr) {
		// Longer patterns come first because SimpleDateFormat.parse stops once the pattern is used
		// up and ignores trailing text; "yyyy-MM-dd" tried first would silently drop the time from
		// "2024-01-05 10:30".
		String[] patterns = new String[]{ // 支持的格式
				"yyyy-MM-dd HH:mm:ss",
				"yyyy-MM-dd HH:mm",
				"yyyy-MM-dd",
				"yyyy/MM/dd HH:mm:ss",
				"yyyy/MM/dd HH:mm",
				"yyyy/MM/dd"};
		// The first pattern that parses wins; if none match, the method returns null.
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern).parse(dateStr);
			} catch (ParseException e) {
				continue;
			}
		}
		return null;
	}

	public static Date formatStrToDate(String dateStr, String format) {
		try {
			return new SimpleDateFormat(format).parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date formatCsharpToDate(String cfdt) {
		// Takes the digits between the first "(" and the first ")" as epoch milliseconds, then
		// adds a fixed eight hours.
		Long utcMillis = Long.valueOf(cfdt.substring(cfdt.indexOf("(") + 1, cfdt.indexOf(")")));
		Long eightHoursMillis = (long) (8 * 3600 * 1000);
		return new Date((utcMillis + eightHoursMillis));
	}

	public static String formatDateToStr(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	public static Date formatLongToDate(long time) {
		return new Date(time);
	}

	public static String formatLongToHH_MM_SS(long time) {
		HashMap<String, String> map = toDD_HH_MM_SS_FFFF(time);
		// totalHour holds whole days folded into hours, so 65000 ms gives "01:05" and 90061000 ms
		// gives "25:01:01".
		if (StringUtils.toInt(map.get("totalHour"), 0) == 0) {
			return map.get("minute") + ":" + map.get("second");
		} else {
			return map.get("totalHour") + ":" + map.get("minute") + ":" + map.get("second");
		}

	}

	public static String formatLongToHH_MM_SS_FF(long time) {
		HashMap<String, String> map = toDD_HH_MM_SS_FFFF(time);
		if (StringUtils.toInt(map.get("totalHour"), 0) == 0) {
			// The three-digit millisecond field is cut to its first two digits, so 1234 ms gives
			// "00:01:23".
			return map.get("minute") + ":" + map.get("second") + ":" + map.get("milliSecond").substring(0, 2);
		} else {
			return map.get("totalHour") + ":" + map.get("minute") + ":" + map.get("second") + ":" + map.get("milliSecond").substring(0, 2);
		}

	}


	public static String formatLongToDD_HH_MM_SS_FF(long time) {
		HashMap<String, String> map = toDD_HH_MM_SS_FFFF(time);
		return map.get("day")+ ":" +map.get("hour") + ":" + map.get("minute") + ":" + map.get("second") + ":" + map.get("milliSecond").substring(0, 2);
	}

	public static String formatLongToDD_HH_MM_SS_FFFF(long time) {
		HashMap<String, String> map = toDD_HH_MM_SS_FFFF(time);
		return map.get("day")+ ":" +map.get("hour") + ":" + map.get("minute") + ":" + map.get("second") + ":" + map.get("milliSecond");
	}

	/**
	 * Splits the count by subtracting each larger unit in turn. For example, 90061001 ms gives day
	 * "01", totalHour "25", hour "01", minute "01", second "01" and milliSecond "001". Values are
	 * at least two digits wide (milliseconds three), but larger values widen the string.
	 */
	private static HashMap<String, String> toDD_HH_MM_SS_FFFF(long time) {

		HashMap<String, String> ret_mp = new HashMap<>();
		long day = 1000 * 60 * 60 * 24;
		long hour = 1000 * 60 * 60;
		long minute = 1000 * 60;
		long second = 1000;

		long day1 = time / day;
		long hour1 = (time - day * day1) / hour;
		long minute1 = (time - day * day1 - hour * hour1) / minute;
		long second1 = (time - day * day1 - hour * hour1 - minute * minute1) / second;
		long milliSecond1 = time - day * day1 - hour * hour1 - minute * minute1 - second * second1;  // 余下的全是毫秒  1秒=1000毫秒

		ret_mp.put("day", String.format("%02d", day1));
		ret_mp.put("totalHour", String.format("%02d", day1 * 24 + hour1));
		ret_mp.put("hour", String.format("%02d", hour1));
		ret_mp.put("minute", String.format("%02d", minute1));
		ret_mp.put("second", String.format("%02d", second1));
		ret_mp.put("milliSecond", String.format("%03d", milliSecond1));
		return ret_mp;
	}

	public static String formatStrToFriendlyTime(String dateStr) {
		return formatStrToFriendlyTime(dateStr, null);
	}

	/**
	 * Breaks a millisecond gap into days, hours, minutes and seconds, and appends only the
	 * non-zero units. A gap under one second returns "".
	 */
	public static String getTimeCha(long timeCha) {
		long days =  timeCha / (24 * 60 * 60 * 1000);
		long hours =  ( timeCha % (24 * 60 * 60 * 1000) ) / (60 * 60 * 1000 );
		long minutes =  (( timeCha % (24 * 60 * 60 * 1000) ) % ( 60 * 60  * 1000 ))  / (60 * 1000);
		long seconds =  (( timeCha % (60 * 1000) ) % ( 60 * 1000 )) / 1000 ;
		System.out.println("时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒。");
		String ret = "" ;
		ret = days > 0 ? ret  + days+"天":ret;
		ret = hours > 0 ? ret  + hours+"小时":ret;
		ret = minutes > 0 ? ret  + minutes+"分钟":ret;
		ret = seconds > 0 ? ret  + seconds+"秒":ret;
		return ret;
	}

	public static String formatStrToFriendlyTime(String dateStr, String format) {
		// A null format means trying the fallback pattern list; an explicit format means that
		// single pattern. Either way, an unparseable string yields "Unknown".
		Date time = format == null ? formatStrToDate(dateStr) : formatStrToDate(dateStr, format);
		if (time == null) {
			return "Unknown";
		}
		String ftime = "";
		Calendar cal = Calendar.getInstance();

		String curDate = dateFormater2.get().format(cal.getTime());
		String paramDate = dateFormater2.get().format(time);
		// On the same calendar day the result is minutes or hours ago. The minute count is floored
		// at 1, so a 20-second-old time reads as one minute ago.
		if (curDate.equals(paramDate)) {
			int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
			if (hour == 0) {
				ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
			} else {
				ftime = hour + "小时前";
			}
		} else {

			long lt = cal.getTimeInMillis() / 86400000;
			long ct = time.getTime() / 86400000;
			LogUtils.i("l :" + lt);
			LogUtils.i("tL :" + ct);
			// On a different calendar day, days counts whole 24-hour blocks elapsed. A time from
			// late last night can therefore give 0, which falls back to the hour/minute wording.
			// No branch matches a negative count, so ftime stays "".
			int days = (int) ((cal.getTimeInMillis() - time.getTime()) / 86400000);
			if (days == 0) {
				int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
				if (hour == 0) {
					ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
				} else {
					ftime = hour + "小时前";
				}
			} else if (days == 1) {
				ftime = "昨天";
			} else if (days == 2) {
				ftime = "2天前";
			} else if (days > 2 && days <= 10) {
				ftime = days + "天前";
			} else if (days > 10) {
				// More than ten days back shows the plain "yyyy-MM-dd" date instead of a relative
				// phrase.
				ftime = dateFormater2.get().format(time);
			}
		}
		return ftime;
	}

	/**
	 * 计算两个日期相差 天
	 */
	public static int dayDifference(Date start, Date end) {
		// Returns start minus end in local calendar days, so a start of Jan 3 and an end of Jan 1
		// gives 2, and swapping them gives -2.
		Calendar cal = Calendar.getInstance();
		cal.setTime(start);
		int days = localDays(cal);
		cal.setTime(end);
		days -= localDays(cal);
		return days;
	}

	/**
	 * Local days since 1970-01-01, so dates in different years count right too.
	 */
	private static int localDays(Calendar cal) {
		// Adding the zone and DST offsets moves the instant onto local wall-clock time before
		// flooring by 86400000. Flooring rather than truncating keeps pre-1970 dates on the
		// correct day.
		return (int) Math.floor((cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 86400000d);
	}

	/**
	 * 计算某月有多少天
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	public static int dayCount(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// Today's day of month could roll a shorter month over into the next one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// month is 1-based here and converted to Calendar's 0-based month.
		calendar.set(Calendar.MONTH, month - 1);
		int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		return day;
	}

	public static String nowTime(String format) {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		String time = simpleDateFormat.format(date);
		return time;
	}

	/**
	 * Parsing and then re-formatting normalizes the string, for example "2024-1-5" becomes
	 * "2024-01-05". An empty or null format falls back to "yyyy-MM-dd", and a string that fails to
	 * parse is returned unchanged.
	 */
	public static String formatStr2Str(String date, String format123) {
		String format = "yyyy-MM-dd";
		if (!TextUtils.isEmpty(format123)) {
			format = format123;
		}
		SimpleDateFormat myFmt = new SimpleDateFormat(format);
		try {
			date = myFmt.format(myFmt.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static int nowYear() {
		// Reads the field from the formatted current time; 1 is used if the text cannot be read as
		// an int.
		return StringUtils.toInt(DateTimeUtils.nowTime("yyyy"), 1);
	}

	public static int nowMonth() {
		return StringUtils.toInt(DateTimeUtils.nowTime("MM"), 1);
	}

	public static int nowDay() {
		return StringUtils.toInt(DateTimeUtils.nowTime("dd"), 1);
	}

	/**
	 * 根据生日计算年龄（年份之差）
	 *
	 * @param birthDay
	 * @return
	 * @throws ParseException
	 * @throws Exception
	 */

	public static int getCurrentAgeByBirthdate(String birthDay) throws ParseException, Exception {
		try {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat simpleDateFormat_tw = new SimpleDateFormat("yyyy-MM-dd");
			// Formatting and re-parsing today cuts the current time back to midnight.
			Date now = simpleDateFormat_tw.parse(simpleDateFormat_tw.format(calendar.getTime()));
			Date oldDate = simpleDateFormat_tw.parse(birthDay);
			// Only the years are subtracted, so a birthday later this year still counts the full
			// year. Any parse problem returns 0.
			return now.getYear() - oldDate.getYear();
		} catch (Exception e) {
			return 0;
		}
	}


	/**
	 * 判断输入的时间String 是否小于现在的时间  小于true,大于false
	 *
	 * @param fetureDate
	 * @return
	 * @throws ParseException
	 * @throws Exception
	 */
	public static boolean isLessThanThisTime(String fetureDate) throws ParseException, Exception {
		try {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat simpleDateFormat_tw = new SimpleDateFormat("yyyy-MM-dd");
			// Both sides are midnight-truncated, so a date equal to today returns true, as does
			// any earlier date. Unparseable input returns false.
			Date now = simpleDateFormat_tw.parse(simpleDateFormat_tw.format(calendar.getTime()));
			Date oldDate = simpleDateFormat_tw.parse(fetureDate);
			if (now.getTime() - oldDate.getTime() >= 0) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * 比较两个时间哪个时间比较大
	 *
	 * @param beginTime
	 * @param endTime
	 * @return
	 * @throws ParseException
	 * @throws Exception
	 */

	public static boolean comPareTime(String beginTime, String endTime) throws ParseException, Exception {
		try {
			SimpleDateFormat simpleDateFormat_tw = new SimpleDateFormat("yyyy-MM-dd");
			Date beginDate = simpleDateFormat_tw.parse(beginTime);
			Date endDate = simpleDateFormat_tw.parse(endTime);
			// True only when begin is strictly later than end; equal dates or a parse failure give
			// false.
			if (beginDate.getTime() - endDate.getTime() > 0) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public static Date getDateFromString(int year, int month) {
		// Pads the month to two digits and fixes the day to 1, so (2024, 3) becomes "2024-03-01".
		// If parsing fails, the current time is returned instead.
		String dateString = year + "-" + (month > 9 ? month : ("0" + month)) + "-01";
		Date date = new Date();
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	public static int getFirstDayWeekPosition(int year, int month, int weekday) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getDateFromString(year, month));
		// Calendar numbers Sunday as 1. A Sunday-first grid subtracts 1, so a month starting on
		// Sunday lands at column 0.
		if (weekday == Calendar.SUNDAY) {
			return cal.get(cal.DAY_OF_WEEK) - 1;
		} else {
			// For a Monday-first grid, +5 then wrap by 7 maps Monday (2) to 0 and Sunday (1) to 6.
			int ret_int = cal.get(cal.DAY_OF_WEEK) + 5;
			return ret_int >= 7 ? ret_int - 7 : ret_int;
		}
	}

	// 获取某年某月的天数
	public static int getMonthDays(int year, int month) {
		// A month one past either end wraps into the neighbouring year, so (2023, 13) is read as
		// January 2024.
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		int days = 0;

		// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2000 and
		// 2024 get 29 days in February, while 1900 gets 28.
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			arr[1] = 29; // 闰年2月29天
		}
		try {
			// The index is still out of range when month is above 12 or below 1 after wrapping,
			// and in that case days stays 0.
			days = arr[month - 1];
		} catch (Exception e) {
			e.getStackTrace();
		}

		return days;
	}

	public static String getTimeCha2(long timeCha) {
		long days = timeCha / (24 * 60 * 60 * 1000);
		// Each unit is the total in that unit minus the larger units already taken. For example,
		// 3661000 ms gives "1时1分1秒", and 0 gives "".
		long hours = timeCha / (60 * 60 * 1000) - 24 * days;
		long minutes = timeCha / (60 * 1000) - 24 * 60 * days - 60 * hours;
		long seconds = timeCha / 1000 - 24 * 60 * 60 * days - 60 * 60 * hours - 60 * minutes;
		String ret = "";
		ret = days > 0 ? ret + days + "天" : ret;
		ret = hours > 0 ? ret + hours + "时" : ret;
		ret = minutes > 0 ? ret + minutes + "分" : ret;
		ret = seconds > 0 ? ret + seconds + "秒" : ret;
		return ret;
	}
}
