/*
 * Response bean for a page of comment rows, with a message string and an int total beside the row
 * list. Each row is a flat record of one comment: ids, author, user and nickname, time, content,
 * head picture, area, counters and display flags. Values are held as set, with no parsing or
 * checks. Field names follow the keys in the sample comment.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class BBSCommentResBean extends BaseResBean {
    /**
     * GUID : 9f27f6aceafb485db8ff52645f936a79
     * Author :
     * UserName :
     * AddTime : 2018-07-18 15:43:59
     * BBSContent : fduusgusduuushh
     * HeadPic : http://image.example/Pupils/app001.jsp?key=
     * Views : 0
     * Area : 安徽
     * NickName :
     * GiveUp : 0
     * SubjectGUID : 06ca026bb3a24b3cbca90ef71790e582
     * ID : 24
     * TopBBSTitle : test
     * ISGiveUp : 0
     * ISdisplay : 0
     * BeiZhu :
     * BBSTitle : test
     * ISdisplayName : 是
     */

    private List<RowsEntity> rows;
    private String msg;
    /**
     * total is a plain int, 0 when unset; nothing here ties it to rows.size().
     */
    private int total;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stores the list reference as given, and getRows returns that same list, so edits made
     * through either side show in both.
     */
    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing BBSCommentResBean
     * instance.
     */
    public class RowsEntity {
        private String GUID;
        private String Author;
        private String UserName;
        /**
         * AddTime stays a String in the sample's year-month-day hour:minute:second form; no date
         * parsing happens here.
         */
        private String AddTime;
        private String BBSContent;
        private String HeadPic;
        /**
         * Views, GiveUp, ID, ISGiveUp and ISdisplay are the int fields and read 0 when absent; all
         * others are Strings and read null.
         */
        private int Views;
        private String Area;
        private String NickName;
        private int GiveUp;
        /**
         * SubjectGUID is a second id alongside GUID; both are 32 hex characters in the sample, and
         * each is held independently.
         */
        private String SubjectGUID;
        private int ID;
        /**
         * TopBBSTitle and BBSTitle are separate fields; the sample shows them with the same value,
         * but nothing here copies one into the other.
         */
        private String TopBBSTitle;
        private int ISGiveUp;
        /**
         * ISdisplay and ISdisplayName are set separately; this class does not keep the int and the
         * text in step.
         */
        private int ISdisplay;
        private String BeiZhu;
        private String BBSTitle;
        private String ISdisplayName;

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String headPic) {
            HeadPic = headPic;
        }

        public void setBeiZhu(String BeiZhu) {
            this.BeiZhu = BeiZhu;
        }

        public void setISdisplayName(String ISdisplayName) {
            this.ISdisplayName = ISdisplayName;
        }

        public void setBBSContent(String BBSContent) {
            this.BBSContent = BBSContent;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setGiveUp(int GiveUp) {
            this.GiveUp = GiveUp;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public void setISdisplay(int ISdisplay) {
            this.ISdisplay = ISdisplay;
        }

        public void setTopBBSTitle(String TopBBSTitle) {
            this.TopBBSTitle = TopBBSTitle;
        }

        public void setISGiveUp(int ISGiveUp) {
            this.ISGiveUp = ISGiveUp;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public void setBBSTitle(String BBSTitle) {
            this.BBSTitle = BBSTitle;
        }

        public void setSubjectGUID(String SubjectGUID) {
            this.SubjectGUID = SubjectGUID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getBeiZhu() {
            return BeiZhu;
        }

        public String getISdisplayName() {
            return ISdisplayName;
        }

        public String getBBSContent() {
            return BBSContent;
        }

        public String getUserName() {
            return UserName;
        }

        public int getViews() {
            return Views;
        }

        public String getGUID() {
            return GUID;
        }

        public int getGiveUp() {
            return GiveUp;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getNickName() {
            return NickName;
        }

        public String getArea() {
            return Area;
        }

        public int getISdisplay() {
            return ISdisplay;
        }

        public String getTopBBSTitle() {
            return TopBBSTitle;
        }

        public int getISGiveUp() {
            return ISGiveUp;
        }

        public String getAuthor() {
            return Author;
        }

        public String getBBSTitle() {
            return BBSTitle;
        }

        public String getSubjectGUID() {
            return SubjectGUID;
        }

        public int getID() {
            return ID;
        }
    }
}
