package com.bridarex.postgraduate.mvp.model;

import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean;
import com.bridarex.postgraduate.utils.PinyinTool;

import java.util.Comparator;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Orders CollageBean entries by the uppercased first character of the PinyinTool output for each
 * school name.
 */
public class LetterComparator implements Comparator<CollageBean> {
    @Override
    public int compare(CollageBean o1, CollageBean o2) {
        // If either side is null, the pair counts as equal.
        if(o1!=null && o2!=null){
            String str1 = "";
            String str2 = "";
            try {
                PinyinTool pinyinTool = new PinyinTool();
                str1 = pinyinTool.toPinYin(o1.getSchoolName(), "#", PinyinTool.Type.FIRSTUPPER);
                str2 = pinyinTool.toPinYin(o2.getSchoolName(), "#", PinyinTool.Type.FIRSTUPPER);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Only the first character counts, so names with the same initial compare equal and a
            // stable sort keeps their input order. For example, initials "A" and "B" give a
            // negative result.
            String str3 = str1.substring(0, 1).toUpperCase();
            String str4 = str2.substring(0, 1).toUpperCase();
            if(str3!=null && str4!=null)return str3.compareTo(str4);
        }
        return 0;
    }
}
