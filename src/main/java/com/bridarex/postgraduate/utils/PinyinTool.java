/*
 * Converts the Chinese characters in a string to toneless pinyin with pinyin4j and returns only
 * the first character of the result, such as the index letter of a name. The output format is a
 * static field: each construction recreates it, and toPinYin then changes its case setting, so all
 * instances share one format object.
 */
package com.bridarex.postgraduate.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinTool {
    public PinyinTool() {
    }

    /**
     * Static but assigned in the instance initializer, so every new PinyinTool replaces the format
     * that all instances share.
     */
    static HanyuPinyinOutputFormat format;

    {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public enum Type {
        UPPERCASE,// 全大写 
        LOWERCASE,// 全小写 
        FIRSTUPPER// 首字母大写
    }

    /**
     * 将字符串中的中文转化为拼音,其他字符不变,只返回结果的第一个字符
     */
    public String toPinYin(String inputString, String strSeparating,
                           Type type) throws BadHanyuPinyinOutputFormatCombination {
        if (inputString == null || inputString.trim().length() == 0)
            return "";
        // FIRSTUPPER and LOWERCASE both use the lowercase format; for FIRSTUPPER the first letter
        // is raised afterwards.
        if (type == Type.UPPERCASE)// 全大写
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        else
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);

        char[] input = inputString.toCharArray();
        String output = "";

        for (int i = 0, k = input.length; i < k; i++) {
            char curchar = input[i];
            // Characters up to 128 are copied as they are, and no separator is added after them.
            if (curchar <= 128) {
                output += curchar;
                continue;
            }
            // Returns every reading of a character that has several, or null for a character that
            // has no pinyin.
            String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                    input[i], format);
            if (temp == null) {
                output += curchar;// 如果未找到则不改变
            } else {

                // Only the first reading is used.
                String tempstr = temp[0];
                if (type == Type.FIRSTUPPER) {
                    tempstr = temp[0].toUpperCase().charAt(0) + tempstr.substring(1);// 只取第一个
                }
                // The separator is left off only after the last input character.
                output += tempstr
                        + (i == inputString.length() - 1 ? "" : strSeparating);
            }
        }
        String out = null;
        try {
            // Non-blank input always yields a non-empty output, so this returns its first
            // character, e.g. the pinyin initial when the text starts with a Chinese character.
            out = output.substring(0, 1);
        } catch (Exception e) {
        }
        return out;
    }

}
