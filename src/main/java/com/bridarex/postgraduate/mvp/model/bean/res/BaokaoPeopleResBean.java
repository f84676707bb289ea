/*
 * Response bean for a school list page plus a separate college list. The rows field holds school
 * records with int ids and int counters. CollegeList wraps its own rows of college records, whose
 * ids and counters are Strings and which add a UserList string and a select flag. Two different
 * classes share the name RowsEntity, one directly in this class and one nested in
 * CollegeListEntity, and each list field takes the one in scope where it is declared. Everything
 * is plain fields behind getters and setters, with no parsing or checks.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class BaokaoPeopleResBean extends BaseResBean {

    /**
     * msg : 查询成功
     * total : 14500
     * rows : [{"GUID":"cf587f72fe444f3d9ac1057ed8f6cbc3","SchoolName":"中国人民大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":313,"Tag1":"C9","Tag2":"985,211,双一流","logoPic":"","xycjnum":307,"xybknum":529,"xxcjnum":5964,"xxbknum":7644,"SchoolContents":"<p>asdasdasdas</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"2c99bacce46f45b4a50355cb8e284ce0","SchoolName":"北京大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":314,"Tag1":"C9","Tag2":"985,211,双一流","logoPic":"","xycjnum":252,"xybknum":444,"xxcjnum":5403,"xxbknum":6759,"SchoolContents":"<p>dasdasdasda</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"5e7c747fcad54d8289ca57107d0ab7ef","SchoolName":"中国社会科学院大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":315,"Tag1":"MG","Tag2":"","logoPic":"","xycjnum":60,"xybknum":104,"xxcjnum":3958,"xxbknum":3108,"SchoolContents":"<p>DASDASDASD</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"c8b40c16588b4efa8b9158ced0b11eaf","SchoolName":"清华大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":316,"Tag1":"C9","Tag2":"985,211,双一流","logoPic":"","xycjnum":146,"xybknum":223,"xxcjnum":2394,"xxbknum":2993,"SchoolContents":"<p>DASDSADASDSAD</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"b15dd516ae3e4c8fb9e53cf1f3a90344","SchoolName":"北京交通大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":317,"Tag1":"985,211,双一流","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":2321,"xxbknum":2932,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"e31521c551e5453ca8fc2553d501ba52","SchoolName":"北京工业大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":318,"Tag1":"985,211,双一流","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":2618,"xxbknum":2727,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"7c1049d03e2e45188e99745d88cbb51b","SchoolName":"北京航空航天大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":319,"Tag1":"C9","Tag2":"985,211,双一流","logoPic":"","xycjnum":184,"xybknum":609,"xxcjnum":3636,"xxbknum":4645,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"040a6898585e42c991344c2af071bb35","SchoolName":"北京理工大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":320,"Tag1":"985,211,双一流","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":3325,"xxbknum":5296,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"deaeb689bfc849039f79d0f97a135e40","SchoolName":"中央财经大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":321,"Tag1":"马院","Tag2":"","logoPic":"","xycjnum":23,"xybknum":38,"xxcjnum":1783,"xxbknum":2812,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"0d23b6abb3e94e088d171f5aa461ca5d","SchoolName":"中国传媒大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":322,"Tag1":"985,211,双一流","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":1618,"xxbknum":4970,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"fdd24945b72f47f5977a1bfb50754acf","SchoolName":"北京化工大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":323,"Tag1":"985,211,双一流","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":1829,"xxbknum":3019,"SchoolContents":"<p>nothing</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"7335b88ab80543fcad1ce5730382d0d8","SchoolName":"北京邮电大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":324,"Tag1":"C9","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":3467,"xxbknum":4336,"SchoolContents":"<p>无</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""},{"GUID":"489e4339d62a40d1bcb4432da6890c20","SchoolName":"北京科技大学","Parents":"A","City":"北京","Province":"北京","Area":"华北","AddTime":"2018-08-16 23:49:53","UpdateTime":"","PKID":325,"Tag1":"985,211,双一流","Tag2":"","logoPic":"","xycjnum":0,"xybknum":0,"xxcjnum":2802,"xxbknum":3249,"SchoolContents":"<p>无</p>","Pic1":"","Pic2":"","Pic3":"","Pic4":"","Pic5":"","SchoolName1":"","logoPic1":"","SchoolData":""}]
     * CollegeList : {"rows":[{"PKID":"1","SchoolName":"安徽大学"},{"PKID":"2","SchoolName":"安徽财经大学"},{"PKID":"3","SchoolName":"安徽工程大学"},{"PKID":"4","SchoolName":"安徽工业大学"},{"PKID":"5","SchoolName":"安徽理工大学"},{"PKID":"6","SchoolName":"安徽农业大学"},{"PKID":"7","SchoolName":"安徽师范大学"},{"PKID":"8","SchoolName":"安徽医科大学"},{"PKID":"9","SchoolName":"蚌埠学院"},{"PKID":"10","SchoolName":"蚌埠医学院"},{"PKID":"11","SchoolName":"滁州学院"},{"PKID":"12","SchoolName":"巢湖学院"},{"PKID":"13","SchoolName":"池州学院"},{"PKID":"14","SchoolName":"铜陵学院"},{"PKID":"15","SchoolName":"皖南医学院"},{"PKID":"16","SchoolName":"淮北师范大学"},{"PKID":"17","SchoolName":"淮南师范学院"},{"PKID":"18","SchoolName":"合肥工业大学"},{"PKID":"19","SchoolName":"合肥学院"},{"PKID":"20","SchoolName":"安徽建筑大学"},{"PKID":"21","SchoolName":"宿州学院"},{"PKID":"22","SchoolName":"阜阳师范学院"},{"PKID":"23","SchoolName":"洽肥师范大学"}]}
     */

    private List<RowsEntity> rows;
    /**
     * CollegeList is capitalised like its key in the sample; it is a separate object from rows,
     * and the two lists are never merged or cross-checked here.
     */
    private CollegeListEntity CollegeList;

    /**
     * setCollegeList replaces the whole wrapper; the previous wrapper's rows are not kept.
     */
    public void setCollegeList(CollegeListEntity CollegeList) {
        this.CollegeList = CollegeList;
    }

    /**
     * rows is stored by reference; getRows returns the same list instance.
     */
    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    /**
     * Returns null until setCollegeList runs, so callers reading getCollegeList().getRows() need a
     * null check first.
     */
    public CollegeListEntity getCollegeList() {
        return CollegeList;
    }

    /**
     * Returns a List of the outer RowsEntity, the school record with an int PKID, not the
     * college-list rows.
     */
    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * School record; a non-static inner class, so creating one directly needs an enclosing
     * BaokaoPeopleResBean. Field names match the sample keys, including the lower-case logoPic and
     * counter names.
     */
    public class RowsEntity {
        /**
         * GUID : cf587f72fe444f3d9ac1057ed8f6cbc3
         * SchoolName : 中国人民大学
         * Parents : A
         * City : 北京
         * Province : 北京
         * Area : 华北
         * AddTime : 2018-08-16 23:49:53
         * UpdateTime :
         * PKID : 313
         * Tag1 : C9
         * Tag2 : 985,211,双一流
         * logoPic :
         * xycjnum : 307
         * xybknum : 529
         * xxcjnum : 5964
         * xxbknum : 7644
         * SchoolContents : <p>asdasdasdas</p>
         * Pic1 :
         * Pic2 :
         * Pic3 :
         * Pic4 :
         * Pic5 :
         * SchoolName1 :
         * logoPic1 :
         * SchoolData :
         */

        private String GUID;
        private String SchoolName;
        /**
         * Parents holds a single letter in the sample ("A" in every row shown) and is stored as
         * given.
         */
        private String Parents;
        private String City;
        private String Province;
        /**
         * City, Province and Area are independent Strings; nothing here derives one from another.
         */
        private String Area;
        private String AddTime;
        /**
         * UpdateTime is empty in every sample row, and AddTime stays a String, so no date parsing
         * happens here.
         */
        private String UpdateTime;
        /**
         * PKID is an int here (sample 313 to 325), whereas the college-list row keeps PKID as a
         * String ("1" to "23").
         */
        private int PKID;
        /**
         * Tag1 and Tag2 are raw Strings, so a value such as "985,211,双一流" is one comma-separated
         * string that is not split here. In the sample that list appears in Tag2 for some rows and
         * in Tag1 for others; PKID 317 has it in Tag1 with Tag2 empty.
         */
        private String Tag1;
        private String Tag2;
        /**
         * logoPic and logoPic1 are separate picture fields, both empty in the sample.
         */
        private String logoPic;
        /**
         * The four counters xycjnum, xybknum, xxcjnum and xxbknum are ints, 0 when unset. Sample
         * row 313 gives 307, 529, 5964 and 7644, and no relation between them is computed or
         * checked.
         */
        private int xycjnum;
        private int xybknum;
        private int xxcjnum;
        private int xxbknum;
        /**
         * SchoolContents holds HTML markup as text, e.g. "<p>nothing</p>"; rendering or stripping
         * tags is left to the caller.
         */
        private String SchoolContents;
        /**
         * Pic1 to Pic5 are five independent image strings, all empty in the sample, with no list
         * view of them.
         */
        private String Pic1;
        private String Pic2;
        private String Pic3;
        private String Pic4;
        private String Pic5;
        /**
         * SchoolName1 and logoPic1 sit beside SchoolName and logoPic with no link between the
         * pairs.
         */
        private String SchoolName1;
        private String logoPic1;
        /**
         * SchoolData is a String, empty in the sample; any structure inside it is not parsed here.
         */
        private String SchoolData;

        /**
         * The Pic4, Pic5 and SchoolData accessors assign without "this." because their parameter
         * names differ in case from the fields; they behave like the others.
         */
        public String getPic4() {
            return Pic4;
        }

        public void setPic4(String pic4) {
            Pic4 = pic4;
        }

        public String getSchoolData() {
            return SchoolData;
        }

        public void setSchoolData(String schoolData) {
            SchoolData = schoolData;
        }

        public void setXybknum(int xybknum) {
            this.xybknum = xybknum;
        }

        public void setPic1(String Pic1) {
            this.Pic1 = Pic1;
        }

        public void setLogoPic1(String logoPic1) {
            this.logoPic1 = logoPic1;
        }

        public void setSchoolName1(String SchoolName1) {
            this.SchoolName1 = SchoolName1;
        }

        public void setParents(String Parents) {
            this.Parents = Parents;
        }

        public void setSchoolContents(String SchoolContents) {
            this.SchoolContents = SchoolContents;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setXxcjnum(int xxcjnum) {
            this.xxcjnum = xxcjnum;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setPic3(String Pic3) {
            this.Pic3 = Pic3;
        }

        public void setPic2(String Pic2) {
            this.Pic2 = Pic2;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public void setTag1(String Tag1) {
            this.Tag1 = Tag1;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        /**
         * setPKID takes an int, unlike the String setter of the same name in the college-list row.
         */
        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public void setXycjnum(int xycjnum) {
            this.xycjnum = xycjnum;
        }

        public void setXxbknum(int xxbknum) {
            this.xxbknum = xxbknum;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setTag2(String Tag2) {
            this.Tag2 = Tag2;
        }

        /**
         * Getters return fields as stored; the int counters cannot return null, only 0 when unset.
         */
        public int getXybknum() {
            return xybknum;
        }

        /**
         * Pic5 exists only in this school record; the college-list row stops at Pic3.
         */
        public String getPic5() {
            return Pic5;
        }

        public void setPic5(String pic5) {
            Pic5 = pic5;
        }

        public String getPic1() {
            return Pic1;
        }

        public String getLogoPic1() {
            return logoPic1;
        }

        public String getSchoolName1() {
            return SchoolName1;
        }

        public String getParents() {
            return Parents;
        }

        public String getSchoolContents() {
            return SchoolContents;
        }

        public String getGUID() {
            return GUID;
        }

        public int getXxcjnum() {
            return xxcjnum;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public String getCity() {
            return City;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getPic3() {
            return Pic3;
        }

        public String getPic2() {
            return Pic2;
        }

        public String getProvince() {
            return Province;
        }

        public String getTag1() {
            return Tag1;
        }

        public String getArea() {
            return Area;
        }

        public int getPKID() {
            return PKID;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public int getXycjnum() {
            return xycjnum;
        }

        public int getXxbknum() {
            return xxbknum;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getTag2() {
            return Tag2;
        }
    }

    /**
     * Wrapper for the college list that holds only its rows list, whose element type is the nested
     * RowsEntity below, not the school record above.
     */
    public class CollegeListEntity {
        /**
         * Inside CollegeListEntity the simple name RowsEntity resolves to its own nested class,
         * which shadows BaokaoPeopleResBean.RowsEntity; code outside must write
         * CollegeListEntity.RowsEntity to reach it.
         */
        private List<RowsEntity> rows;

        /**
         * The list is stored by reference; getRows hands back that same list.
         */
        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * College record; non-static and nested two levels deep, so direct construction needs a
         * CollegeListEntity instance, which itself needs a BaokaoPeopleResBean. The top-level
         * sample's CollegeList rows carry only PKID and SchoolName, so the other fields stay null
         * unless set.
         */
        public class RowsEntity {
            /**
             * PKID : 1
             * SchoolName : 安徽大学
             * Parents : A
             * City : 北京
             * Province : 北京
             * Area : 华北
             * AddTime : 2018-08-16 23:49:53
             * UpdateTime :
             * Tag1 : C9
             * Tag2 : 985,211,双一流
             * logoPic :
             * xycjnum : 51111.53
             * xybknum : 529
             * xxcjnum : 51333
             * xxbknum : 7644
             * SchoolContents : <p>asdasdasdas</p>
             * Pic1 : 大山
             * Pic2 :
             * Pic3 :
             * SchoolName1 : XJTU
             * logoPic1 :
             */

            private String GUID;
            /**
             * PKID is a String here, so "1" and "10" sort as text ("10" before "2") if compared
             * without parsing.
             */
            private String PKID;
            private String SchoolName;
            private String Parents;
            private String City;
            private String Province;
            private String Area;
            private String AddTime;
            private String UpdateTime;
            /**
             * Tag1 and Tag2 keep the same raw comma-separated form as in the school record.
             */
            private String Tag1;
            private String Tag2;
            private String logoPic;
            /**
             * Counters are Strings in this class. The sample above gives xycjnum as 51111.53,
             * which an int field could not hold but a String keeps as written. Converting to
             * numbers is up to the caller.
             */
            private String xycjnum;
            private String xybknum;
            private String xxcjnum;
            private String xxbknum;
            /**
             * SchoolContents here uses the same HTML text form as the school record, e.g.
             * "<p>asdasdasdas</p>".
             */
            private String SchoolContents;
            private String Pic1;
            private String Pic2;
            private String Pic3;
            private String SchoolName1;
            private String logoPic1;
            /**
             * UserList is a String that is not present in either sample; it stays null unless set.
             */
            private String UserList;
            /**
             * isSelect is not among the sample keys; it is false until setSelect is called.
             */
            private boolean isSelect;

            /**
             * The boolean accessors use the isSelect/setSelect form, unlike the getters elsewhere
             * in this class.
             */
            public boolean isSelect() {
                return isSelect;
            }

            /**
             * setSelect changes only this row's flag; selecting one row does not clear the others,
             * so single choice must be enforced by the caller.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Counter setters take Strings, so "51111.53" and "529" are stored exactly as given,
             * without rounding.
             */
            public void setXybknum(String xybknum) {
                this.xybknum = xybknum;
            }

            public void setPic1(String Pic1) {
                this.Pic1 = Pic1;
            }

            public void setLogoPic1(String logoPic1) {
                this.logoPic1 = logoPic1;
            }

            public void setSchoolName1(String SchoolName1) {
                this.SchoolName1 = SchoolName1;
            }

            public void setParents(String Parents) {
                this.Parents = Parents;
            }

            public void setSchoolContents(String SchoolContents) {
                this.SchoolContents = SchoolContents;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public void setXxcjnum(String xxcjnum) {
                this.xxcjnum = xxcjnum;
            }

            public void setSchoolName(String SchoolName) {
                this.SchoolName = SchoolName;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public void setPic3(String Pic3) {
                this.Pic3 = Pic3;
            }

            public void setPic2(String Pic2) {
                this.Pic2 = Pic2;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            /**
             * Tag setters store the raw string; for "985,211,双一流" the whole comma-separated text
             * goes in unchanged.
             */
            public void setTag1(String Tag1) {
                this.Tag1 = Tag1;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public void setPKID(String PKID) {
                this.PKID = PKID;
            }

            public void setLogoPic(String logoPic) {
                this.logoPic = logoPic;
            }

            public void setXycjnum(String xycjnum) {
                this.xycjnum = xycjnum;
            }

            public void setXxbknum(String xxbknum) {
                this.xxbknum = xxbknum;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            /**
             * setUserList and getUserList are the only accessors for UserList; nothing here splits
             * or parses it.
             */
            public void setUserList(String UserList) {
                this.UserList = UserList;
            }

            public void setTag2(String Tag2) {
                this.Tag2 = Tag2;
            }

            public String getXybknum() {
                return xybknum;
            }

            public String getPic1() {
                return Pic1;
            }

            public String getLogoPic1() {
                return logoPic1;
            }

            public String getSchoolName1() {
                return SchoolName1;
            }

            public String getParents() {
                return Parents;
            }

            public String getSchoolContents() {
                return SchoolContents;
            }

            public String getGUID() {
                return GUID;
            }

            public String getXxcjnum() {
                return xxcjnum;
            }

            public String getSchoolName() {
                return SchoolName;
            }

            public String getCity() {
                return City;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getPic3() {
                return Pic3;
            }

            public String getPic2() {
                return Pic2;
            }

            public String getProvince() {
                return Province;
            }

            public String getTag1() {
                return Tag1;
            }

            public String getArea() {
                return Area;
            }

            /**
             * getPKID returns the String id, e.g. "4"; code that mixes these rows with the school
             * rows must convert, since those return int.
             */
            public String getPKID() {
                return PKID;
            }

            public String getLogoPic() {
                return logoPic;
            }

            /**
             * getXycjnum returns text; Integer.parseInt on the sample value 51111.53 would throw
             * NumberFormatException, so a decimal parse is needed.
             */
            public String getXycjnum() {
                return xycjnum;
            }

            public String getXxbknum() {
                return xxbknum;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public String getUserList() {
                return UserList;
            }

            /**
             * Tag2 is returned as stored and may be empty, as in the sample.
             */
            public String getTag2() {
                return Tag2;
            }
        }
    }

}
