/*
 * Sorts CollageBean entries by the uppercase first letter of each school name's pinyin. Both names
 * are converted on every call, using a fresh PinyinTool each time.
 */
package com.bridarex.postgraduate.mvp.model;

import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean;
import com.bridarex.postgraduate.utils.PinyinTool;

import java.util.Comparator;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class LetterComparator implements Comparator<CollageBean> {
    @Override
    public int compare(CollageBean o1, CollageBean o2) {
        // A null on either side skips conversion, and the pair compares as equal (0).
        if(o1!=null && o2!=null){
            String pinyin1 = "";
            String pinyin2 = "";
            try {
                PinyinTool pinyinTool = new PinyinTool();
                pinyin1 = pinyinTool.toPinYin(o1.getSchoolName(), "#", PinyinTool.Type.FIRSTUPPER);
                pinyin2 = pinyinTool.toPinYin(o2.getSchoolName(), "#", PinyinTool.Type.FIRSTUPPER);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Only the first character counts: initials "B" and "A" give a positive result, and
            // two names that both start with "A" return 0.
            String initial1 = pinyin1.substring(0, 1).toUpperCase();
            String initial2 = pinyin2.substring(0, 1).toUpperCase();
            if(initial1!=null && initial2!=null)return initial1.compareTo(initial2);
        }
        return 0;
    }
}
