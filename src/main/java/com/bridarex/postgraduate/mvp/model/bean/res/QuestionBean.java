/*
 * Plain holder for one record: fourteen fields, each with a getter that returns it and a setter
 * that replaces it, and no other logic. Unlike the sibling response beans it neither extends
 * BaseResBean nor implements Serializable, and its three numeric fields are boxed Integers, so
 * they can be null.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

public class QuestionBean {
    private String AddTime;
    private String Answer;
    private String AnswerA;
    private String AnswerB;
    private String FL;
    private String GUID;
    /**
     * ISdisplay, PKID and Score are Integer, not int, so an unset value is null, and assigning
     * getScore() to an int unboxes it and throws a NullPointerException in that case.
     */
    private Integer ISdisplay;
    private Integer PKID;
    private String ParentID;
    private Integer Score;
    private String TitleName;
    private String UpdateTime;
    private String UpdateUserName;
    private String UserName;

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        // Field and parameter differ only in case (AddTime versus addTime), and Java is case
        // sensitive, so this assigns the field; renaming the parameter to AddTime would turn it
        // into a self-assignment that leaves the field null.
        AddTime = addTime;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getAnswerA() {
        return AnswerA;
    }

    public void setAnswerA(String answerA) {
        AnswerA = answerA;
    }

    public String getAnswerB() {
        return AnswerB;
    }

    public void setAnswerB(String answerB) {
        AnswerB = answerB;
    }

    public String getFL() {
        return FL;
    }

    public void setFL(String FL) {
        this.FL = FL;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public Integer getISdisplay() {
        return ISdisplay;
    }

    public void setISdisplay(Integer ISdisplay) {
        this.ISdisplay = ISdisplay;
    }

    public Integer getPKID() {
        return PKID;
    }

    public void setPKID(Integer PKID) {
        this.PKID = PKID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public Integer getScore() {
        return Score;
    }

    public void setScore(Integer score) {
        Score = score;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getUpdateUserName() {
        return UpdateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        UpdateUserName = updateUserName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
