/*
 * Holds one response: a message string, an int count and a list of row records, each row a flat
 * set of twenty-two String fields reached through paired getters and setters. Nothing is computed
 * or validated; a caller reads getRows() and then the accessors of each RowsEntity. Fields never
 * set keep Java defaults, so msg and rows are null and total is 0 until a setter runs.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds these three fields to whatever BaseResBean declares and defines no constructor, so the
 * implicit no-argument one is the only way to build it.
 */
public class MyClassBottomResBean extends BaseResBean{
    private String msg;
    /**
     * Stored independently of rows, and nothing checks it against rows.size(), so a total of 10
     * beside a list of 3 rows is kept as given.
     */
    private int total;
    private List<RowsEntity> rows;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean; the result is null, not empty, if setRows never ran.
     */
    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * MyClassBottomResBean and is created as outer.new RowsEntity(). Java serialization of a row
     * also writes that enclosing object, so that object has to be serializable too for the write
     * to succeed.
     */
    public class RowsEntity implements Serializable {
        /**
         * Every column is a String, including ClassHours and AddTime, and no parsing happens here,
         * so an absent value reads as null rather than 0.
         */
        private String PKID;
        private String GUID;
        private String GUIDUser;
        private String ClassHours;
        private String ClassTime;
        private String ClassContent;
        private String Classtask;
        /**
         * Each state comes as a value and a matching Text field, stored separately; setting
         * ClassStudyState leaves ClassStudyStateText untouched, and the same goes for the
         * StudentStudyState pair.
         */
        private String ClassStudyState;
        private String ClassStudyStateText;
        private String StudentStudyState;
        private String StudentStudyStateText;
        private String StudentSubmitTask;
        /**
         * The six ClassHeadmaster fields are independent strings; nothing ties ClassHeadmasterGUID
         * to the name, nickname or picture held beside it.
         */
        private String ClassHeadmaster;
        private String ClassHeadmasterText;
        private String Remark;
        private String AddTime;
        private String PlanGUID;
        private String ClassHeadmasterGUID;
        private String Teacher;
        private String ClassHeadmasterUserName;
        private String ClassHeadmasterNickName;
        private String ClassHeadmasterHeadPic;

        /**
         * Every accessor below returns or overwrites its field with no check, so null and empty
         * strings pass through unchanged in both directions.
         */
        public String getPKID() {
            return PKID;
        }

        public void setPKID(String PKID) {
            this.PKID = PKID;
        }

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getGUIDUser() {
            return GUIDUser;
        }

        public void setGUIDUser(String GUIDUser) {
            this.GUIDUser = GUIDUser;
        }

        public String getClassHours() {
            return ClassHours;
        }

        public void setClassHours(String ClassHours) {
            this.ClassHours = ClassHours;
        }

        public String getClassTime() {
            return ClassTime;
        }

        public void setClassTime(String ClassTime) {
            this.ClassTime = ClassTime;
        }

        public String getClassContent() {
            return ClassContent;
        }

        public void setClassContent(String ClassContent) {
            this.ClassContent = ClassContent;
        }

        /**
         * Classtask keeps its lower-case t, and getClasstask and setClasstask match that spelling,
         * so renaming the field means renaming both accessors together.
         */
        public String getClasstask() {
            return Classtask;
        }

        public void setClasstask(String Classtask) {
            this.Classtask = Classtask;
        }

        public String getClassStudyState() {
            return ClassStudyState;
        }

        public void setClassStudyState(String ClassStudyState) {
            this.ClassStudyState = ClassStudyState;
        }

        public String getClassStudyStateText() {
            return ClassStudyStateText;
        }

        public void setClassStudyStateText(String ClassStudyStateText) {
            this.ClassStudyStateText = ClassStudyStateText;
        }

        public String getStudentStudyState() {
            return StudentStudyState;
        }

        public void setStudentStudyState(String StudentStudyState) {
            this.StudentStudyState = StudentStudyState;
        }

        public String getStudentStudyStateText() {
            return StudentStudyStateText;
        }

        public void setStudentStudyStateText(String StudentStudyStateText) {
            this.StudentStudyStateText = StudentStudyStateText;
        }

        public String getStudentSubmitTask() {
            return StudentSubmitTask;
        }

        public void setStudentSubmitTask(String StudentSubmitTask) {
            this.StudentSubmitTask = StudentSubmitTask;
        }

        public String getClassHeadmaster() {
            return ClassHeadmaster;
        }

        public void setClassHeadmaster(String ClassHeadmaster) {
            this.ClassHeadmaster = ClassHeadmaster;
        }

        public String getClassHeadmasterText() {
            return ClassHeadmasterText;
        }

        public void setClassHeadmasterText(String ClassHeadmasterText) {
            this.ClassHeadmasterText = ClassHeadmasterText;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getPlanGUID() {
            return PlanGUID;
        }

        public void setPlanGUID(String PlanGUID) {
            this.PlanGUID = PlanGUID;
        }

        public String getClassHeadmasterGUID() {
            return ClassHeadmasterGUID;
        }

        public void setClassHeadmasterGUID(String ClassHeadmasterGUID) {
            this.ClassHeadmasterGUID = ClassHeadmasterGUID;
        }

        public String getTeacher() {
            return Teacher;
        }

        public void setTeacher(String Teacher) {
            this.Teacher = Teacher;
        }

        public String getClassHeadmasterUserName() {
            return ClassHeadmasterUserName;
        }

        public void setClassHeadmasterUserName(String ClassHeadmasterUserName) {
            this.ClassHeadmasterUserName = ClassHeadmasterUserName;
        }

        public String getClassHeadmasterNickName() {
            return ClassHeadmasterNickName;
        }

        public void setClassHeadmasterNickName(String ClassHeadmasterNickName) {
            this.ClassHeadmasterNickName = ClassHeadmasterNickName;
        }

        public String getClassHeadmasterHeadPic() {
            return ClassHeadmasterHeadPic;
        }

        public void setClassHeadmasterHeadPic(String ClassHeadmasterHeadPic) {
            this.ClassHeadmasterHeadPic = ClassHeadmasterHeadPic;
        }
    }
}
