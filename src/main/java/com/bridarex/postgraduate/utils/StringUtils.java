/*
 * Stateless string helpers: joining with a delimiter, normalising a trailing slash, extracting an
 * int from text, formatting millisecond durations as clock strings, and small null or empty
 * guards.
 */
package com.bridarex.postgraduate.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;

public class StringUtils {

    public static String join(Object[] objects, CharSequence delimiter) {
        // Wraps the array in a list view and hands it to the Iterable form.
        return join(Arrays.asList(objects), delimiter);
    }

    /**
     * Appends the first element bare and each later one after the delimiter, so there is no
     * leading or trailing delimiter. Null elements become "null" through String.valueOf, and a
     * null Iterable gives "".
     */
    public static String join(Iterable<? extends Object> elements, CharSequence delimiter) {
        StringBuilder sb = new StringBuilder();
        if (elements != null) {
            Iterator<? extends Object> it = elements.iterator();
            if (it.hasNext()) {
                sb.append(String.valueOf(it.next()));
            }
            while (it.hasNext()) {
                sb.append(delimiter).append(String.valueOf(it.next()));
            }
        }
        return sb.toString();
    }

    /**
     * Null gives "/", and " a " gives "a/". For "a/", the added slash makes "a//", and one slash
     * is then removed to give "a/". Only one slash is removed, so "a//" comes back as "a//".
     */
    public static String fixLastSlash(String str) {
        if (str == null) {
            str = "/";
        } else {
            str = str.trim() + "/";
        }

        if (str.length() > 1 && str.charAt(str.length() - 2) == '/') {
            //删除最后一个"/" (如果有两个)
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    /**
     * Trims non-digits from both ends and parses what lies between, e.g. "abc12x" -> 12. A sign is
     * stripped as well, so "-5" gives 5. Inner non-digits, as in "1b2", still fail to parse, and a
     * string with no digits throws NumberFormatException.
     */
    public static int convertToInt(String str) throws NumberFormatException {
        int i = 0;
        int j = str.length();

        while (i < j && !Character.isDigit(str.charAt(i)))
            i++;

        while (j > 0 && !Character.isDigit(str.charAt(j - 1)))
            j--;

        if (j <= i) {
            throw new NumberFormatException();
        }

        try {
            return Integer.parseInt(str.substring(i, j));
        } catch (NumberFormatException nfe) {
            throw new NumberFormatException();
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS, or as MM:SS under an hour, e.g. 3,725,000 ms -> 3725 s ->
     * "01:02:05", and 65,000 ms -> "01:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    public static String removeNull(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }else {
            return str;
        }
    }

    /**
     * Returns the last character as a string; null or empty input is returned as it is.
     */
    public static String getLastStr(String str){
        if (TextUtils.isEmpty(str)){
            return str;
        }
        int len = str.length();
        return str.substring(len-1,len);
    }

    public static String getHeaderPic(String url){
        if (url.contains("http")){

        }
        return url;
    }


    /**
     * Always shows hours, padded to at least two digits, e.g. 3,725,000 ms -> 1 h, with 125,000 ms
     * left -> 2 min -> 5 s -> "01:02:05".
     */
    public static String toClock(long time){
        long hours = time/3600000;
        long remain = time - hours*60*60*1000;
        long minutes = remain/60000;
        long seconds = (remain - minutes*60*1000)/1000;
        if(seconds>=60){//秒
            seconds = seconds%60;
            minutes += seconds/60;
        }
        if(minutes>=60){//分
            minutes = minutes%60;
            hours += minutes/60;
        }
        return (hours<10?("0"+String.valueOf(hours)):String.valueOf(hours))+":"+(minutes<10?("0"+String.valueOf(minutes)):String.valueOf(minutes))+":"+(seconds<10?("0"+String.valueOf(seconds)):String.valueOf(seconds));
    }
}
