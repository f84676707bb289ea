/*
 * Maps UserBean objects to and from the SQLite table USER_BEAN for greenDAO's AbstractDao, which
 * calls the hooks here during inserts, updates, loads and queries. Properties gives each of the 55
 * fields an ordinal, and that one ordinal ties the schema together. createTable lists the columns
 * in ordinal order, the two bindValues overloads bind each field at parameter ordinal + 1, and
 * both readEntity methods read it from cursor column offset + ordinal. The key is the nullable
 * Long _id, stored in an INTEGER PRIMARY KEY column. After an insert, updateKeyAfterInsert copies
 * the new row id back into the entity so getKey, hasKey and later updates see it. Any change to a
 * field must be made in all of these places together.
 */
package com.bridarex.postgraduate.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridarex.postgraduate.mvp.model.bean.res.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Table name as used by the DAO; createTable and dropTable spell the same name out literally
     * in their SQL, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, the Java type, the property name, the primary-key flag
         * and the SQL column name. The ordinal is the position used everywhere below, for example
         * _id is ordinal 0, bind parameter 1 and cursor column offset + 0. Only _id has the
         * primary-key flag set to true.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BenKeXY = new Property(1, String.class, "BenKeXY", false, "BEN_KE_XY");
        public final static Property ISTJ = new Property(2, String.class, "ISTJ", false, "ISTJ");
        public final static Property BenKeXX = new Property(3, String.class, "BenKeXX", false, "BEN_KE_XX");
        /**
         * Ordinal 4, so bindValues binds PassWord at parameter 5 and readEntity reads it from
         * cursor column offset + 4.
         */
        public final static Property PassWord = new Property(4, String.class, "PassWord", false, "PASS_WORD");
        public final static Property XLZM2 = new Property(5, String.class, "XLZM2", false, "XLZM2");
        public final static Property XLZM1 = new Property(6, String.class, "XLZM1", false, "XLZM1");
        public final static Property BKXY = new Property(7, String.class, "BKXY", false, "BKXY");
        public final static Property BKXX = new Property(8, String.class, "BKXX", false, "BKXX");
        public final static Property XLZM3 = new Property(9, String.class, "XLZM3", false, "XLZM3");
        public final static Property Street = new Property(10, String.class, "Street", false, "STREET");
        /**
         * ISvip is the first primitive int field, and its column is declared INTEGER NOT NULL.
         * bindValues binds it with no null check, and readEntity reads it with no isNull test. The
         * other int fields NowState, XueBi, KSorYJS, PKID, RecordID and ISManage follow the same
         * rule.
         */
        public final static Property ISvip = new Property(11, int.class, "ISvip", false, "ISVIP");
        public final static Property BenKeYear = new Property(12, String.class, "BenKeYear", false, "BEN_KE_YEAR");
        public final static Property ShopRealName = new Property(13, String.class, "ShopRealName", false, "SHOP_REAL_NAME");
        public final static Property GUID = new Property(14, String.class, "GUID", false, "GUID");
        public final static Property Addresss = new Property(15, String.class, "Addresss", false, "ADDRESSS");
        public final static Property City = new Property(16, String.class, "City", false, "CITY");
        public final static Property NickName = new Property(17, String.class, "NickName", false, "NICK_NAME");
        public final static Property AddTime = new Property(18, String.class, "AddTime", false, "ADD_TIME");
        public final static Property Province = new Property(19, String.class, "Province", false, "PROVINCE");
        public final static Property Area = new Property(20, String.class, "Area", false, "AREA");
        public final static Property ProvinceText = new Property(21, String.class, "ProvinceText", false, "PROVINCE_TEXT");
        public final static Property ShopAddresss = new Property(22, String.class, "ShopAddresss", false, "SHOP_ADDRESSS");
        public final static Property BKZYText = new Property(23, String.class, "BKZYText", false, "BKZYTEXT");
        public final static Property BenKeZYText = new Property(24, String.class, "BenKeZYText", false, "BEN_KE_ZYTEXT");
        public final static Property Problem = new Property(25, String.class, "Problem", false, "PROBLEM");
        public final static Property RecommenderTel = new Property(26, String.class, "RecommenderTel", false, "RECOMMENDER_TEL");
        /**
         * NowState and XueBi take adjacent ordinals 27 and 28, so they bind at parameters 28 and
         * 29, one right after the other.
         */
        public final static Property NowState = new Property(27, int.class, "NowState", false, "NOW_STATE");
        public final static Property XueBi = new Property(28, int.class, "XueBi", false, "XUE_BI");
        public final static Property BenKeZY = new Property(29, String.class, "BenKeZY", false, "BEN_KE_ZY");
        public final static Property NowStateText = new Property(30, String.class, "NowStateText", false, "NOW_STATE_TEXT");
        public final static Property Sex = new Property(31, String.class, "Sex", false, "SEX");
        public final static Property ShopTel = new Property(32, String.class, "ShopTel", false, "SHOP_TEL");
        public final static Property Yzm = new Property(33, String.class, "Yzm", false, "YZM");
        public final static Property KSorYJS = new Property(34, int.class, "KSorYJS", false, "KSOR_YJS");
        public final static Property Consignee = new Property(35, String.class, "Consignee", false, "CONSIGNEE");
        public final static Property SexText = new Property(36, String.class, "SexText", false, "SEX_TEXT");
        public final static Property BKZY = new Property(37, String.class, "BKZY", false, "BKZY");
        public final static Property Recommender = new Property(38, String.class, "Recommender", false, "RECOMMENDER");
        public final static Property RXNF = new Property(39, String.class, "RXNF", false, "RXNF");
        public final static Property UserName = new Property(40, String.class, "UserName", false, "USER_NAME");
        public final static Property RecommendationCode = new Property(41, String.class, "RecommendationCode", false, "RECOMMENDATION_CODE");
        public final static Property BKXYText = new Property(42, String.class, "BKXYText", false, "BKXYTEXT");
        public final static Property BenKeXYText = new Property(43, String.class, "BenKeXYText", false, "BEN_KE_XYTEXT");
        public final static Property AreaText = new Property(44, String.class, "AreaText", false, "AREA_TEXT");
        public final static Property Answer = new Property(45, String.class, "Answer", false, "ANSWER");
        /**
         * PKID is an ordinary NOT NULL int column at ordinal 46. The table key is _id at ordinal
         * 0, not this field.
         */
        public final static Property PKID = new Property(46, int.class, "PKID", false, "PKID");
        public final static Property HeadPic = new Property(47, String.class, "HeadPic", false, "HEAD_PIC");
        public final static Property CityText = new Property(48, String.class, "CityText", false, "CITY_TEXT");
        public final static Property RecordID = new Property(49, int.class, "RecordID", false, "RECORD_ID");
        public final static Property ISManage = new Property(50, int.class, "ISManage", false, "ISMANAGE");
        public final static Property BKXXText = new Property(51, String.class, "BKXXText", false, "BKXXTEXT");
        public final static Property ISCheck = new Property(52, String.class, "ISCheck", false, "ISCHECK");
        /**
         * The property name string here is lower-case "remark", while the constant is Remark and
         * the column is REMARK. The bind and read code calls getRemark and setRemark and uses
         * index 54 and offset + 53.
         */
        public final static Property Remark = new Property(53, String.class, "remark", false, "REMARK");
        /**
         * This is the last ordinal, 54, so the table has 55 columns. The highest bind parameter is
         * therefore 55 and the highest cursor column read is offset + 54.
         */
        public final static Property BenKeXXText = new Property(54, String.class, "BenKeXXText", false, "BEN_KE_XXTEXT");
    }


    /**
     * Passes the configuration straight to AbstractDao without a session.
     */
    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling
        // it on an existing table is a no-op rather than an SQL error. When it is false, the
        // clause is the empty string.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, matching the trailing comments. _id is declared INTEGER
        // PRIMARY KEY, which in SQLite makes it the row id, so an insert with a NULL _id gets a
        // new id from SQLite. Only the seven int fields carry NOT NULL. Every String field is a
        // nullable TEXT column.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"BEN_KE_XY\" TEXT," + // 1: BenKeXY
                "\"ISTJ\" TEXT," + // 2: ISTJ
                "\"BEN_KE_XX\" TEXT," + // 3: BenKeXX
                "\"PASS_WORD\" TEXT," + // 4: PassWord
                "\"XLZM2\" TEXT," + // 5: XLZM2
                "\"XLZM1\" TEXT," + // 6: XLZM1
                "\"BKXY\" TEXT," + // 7: BKXY
                "\"BKXX\" TEXT," + // 8: BKXX
                "\"XLZM3\" TEXT," + // 9: XLZM3
                "\"STREET\" TEXT," + // 10: Street
                "\"ISVIP\" INTEGER NOT NULL ," + // 11: ISvip
                "\"BEN_KE_YEAR\" TEXT," + // 12: BenKeYear
                "\"SHOP_REAL_NAME\" TEXT," + // 13: ShopRealName
                "\"GUID\" TEXT," + // 14: GUID
                "\"ADDRESSS\" TEXT," + // 15: Addresss
                "\"CITY\" TEXT," + // 16: City
                "\"NICK_NAME\" TEXT," + // 17: NickName
                "\"ADD_TIME\" TEXT," + // 18: AddTime
                "\"PROVINCE\" TEXT," + // 19: Province
                "\"AREA\" TEXT," + // 20: Area
                "\"PROVINCE_TEXT\" TEXT," + // 21: ProvinceText
                "\"SHOP_ADDRESSS\" TEXT," + // 22: ShopAddresss
                "\"BKZYTEXT\" TEXT," + // 23: BKZYText
                "\"BEN_KE_ZYTEXT\" TEXT," + // 24: BenKeZYText
                "\"PROBLEM\" TEXT," + // 25: Problem
                "\"RECOMMENDER_TEL\" TEXT," + // 26: RecommenderTel
                "\"NOW_STATE\" INTEGER NOT NULL ," + // 27: NowState
                "\"XUE_BI\" INTEGER NOT NULL ," + // 28: XueBi
                "\"BEN_KE_ZY\" TEXT," + // 29: BenKeZY
                "\"NOW_STATE_TEXT\" TEXT," + // 30: NowStateText
                "\"SEX\" TEXT," + // 31: Sex
                "\"SHOP_TEL\" TEXT," + // 32: ShopTel
                "\"YZM\" TEXT," + // 33: Yzm
                "\"KSOR_YJS\" INTEGER NOT NULL ," + // 34: KSorYJS
                "\"CONSIGNEE\" TEXT," + // 35: Consignee
                "\"SEX_TEXT\" TEXT," + // 36: SexText
                "\"BKZY\" TEXT," + // 37: BKZY
                "\"RECOMMENDER\" TEXT," + // 38: Recommender
                "\"RXNF\" TEXT," + // 39: RXNF
                "\"USER_NAME\" TEXT," + // 40: UserName
                "\"RECOMMENDATION_CODE\" TEXT," + // 41: RecommendationCode
                "\"BKXYTEXT\" TEXT," + // 42: BKXYText
                "\"BEN_KE_XYTEXT\" TEXT," + // 43: BenKeXYText
                "\"AREA_TEXT\" TEXT," + // 44: AreaText
                "\"ANSWER\" TEXT," + // 45: Answer
                "\"PKID\" INTEGER NOT NULL ," + // 46: PKID
                "\"HEAD_PIC\" TEXT," + // 47: HeadPic
                "\"CITY_TEXT\" TEXT," + // 48: CityText
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 49: RecordID
                "\"ISMANAGE\" INTEGER NOT NULL ," + // 50: ISManage
                "\"BKXXTEXT\" TEXT," + // 51: BKXXText
                "\"ISCHECK\" TEXT," + // 52: ISCheck
                "\"REMARK\" TEXT," + // 53: remark
                "\"BEN_KE_XXTEXT\" TEXT);"); // 54: BenKeXXText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error. With ifExists
        // true, that case is silently ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Resets every parameter left from an earlier use of this statement. Each field skipped
        // below because it is null therefore binds as SQL NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 unbound, so it becomes NULL and SQLite assigns the row id
        // on insert. A non-null _id writes that exact key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String BenKeXY = entity.getBenKeXY();
        if (BenKeXY != null) {
            // Bind parameters are 1-based, so each index is the field's ordinal plus one. BenKeXY
            // has ordinal 1 and binds at 2.
            stmt.bindString(2, BenKeXY);
        }
 
        String ISTJ = entity.getISTJ();
        if (ISTJ != null) {
            stmt.bindString(3, ISTJ);
        }
 
        String BenKeXX = entity.getBenKeXX();
        if (BenKeXX != null) {
            stmt.bindString(4, BenKeXX);
        }
 
        String PassWord = entity.getPassWord();
        if (PassWord != null) {
            // The getter's string goes to parameter 5 exactly as returned, with no conversion.
            stmt.bindString(5, PassWord);
        }
 
        String XLZM2 = entity.getXLZM2();
        if (XLZM2 != null) {
            stmt.bindString(6, XLZM2);
        }
 
        String XLZM1 = entity.getXLZM1();
        if (XLZM1 != null) {
            stmt.bindString(7, XLZM1);
        }
 
        String BKXY = entity.getBKXY();
        if (BKXY != null) {
            stmt.bindString(8, BKXY);
        }
 
        String BKXX = entity.getBKXX();
        if (BKXX != null) {
            stmt.bindString(9, BKXX);
        }
 
        String XLZM3 = entity.getXLZM3();
        if (XLZM3 != null) {
            stmt.bindString(10, XLZM3);
        }
 
        String Street = entity.getStreet();
        if (Street != null) {
            stmt.bindString(11, Street);
        }
        // ISvip is a primitive int, so it can never be null. It is always bound, widened to long
        // by bindLong, which keeps the NOT NULL column satisfied.
        stmt.bindLong(12, entity.getISvip());
 
        String BenKeYear = entity.getBenKeYear();
        if (BenKeYear != null) {
            stmt.bindString(13, BenKeYear);
        }
 
        String ShopRealName = entity.getShopRealName();
        if (ShopRealName != null) {
            stmt.bindString(14, ShopRealName);
        }
 
        String GUID = entity.getGUID();
        if (GUID != null) {
            stmt.bindString(15, GUID);
        }
 
        String Addresss = entity.getAddresss();
        if (Addresss != null) {
            stmt.bindString(16, Addresss);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(17, City);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(18, NickName);
        }
 
        String AddTime = entity.getAddTime();
        if (AddTime != null) {
            stmt.bindString(19, AddTime);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(20, Province);
        }
 
        String Area = entity.getArea();
        if (Area != null) {
            stmt.bindString(21, Area);
        }
 
        String ProvinceText = entity.getProvinceText();
        if (ProvinceText != null) {
            stmt.bindString(22, ProvinceText);
        }
 
        String ShopAddresss = entity.getShopAddresss();
        if (ShopAddresss != null) {
            stmt.bindString(23, ShopAddresss);
        }
 
        String BKZYText = entity.getBKZYText();
        if (BKZYText != null) {
            stmt.bindString(24, BKZYText);
        }
 
        String BenKeZYText = entity.getBenKeZYText();
        if (BenKeZYText != null) {
            stmt.bindString(25, BenKeZYText);
        }
 
        String Problem = entity.getProblem();
        if (Problem != null) {
            stmt.bindString(26, Problem);
        }
 
        String RecommenderTel = entity.getRecommenderTel();
        if (RecommenderTel != null) {
            stmt.bindString(27, RecommenderTel);
        }
        // NowState and XueBi are consecutive primitive fields, bound unconditionally at parameters
        // 28 and 29.
        stmt.bindLong(28, entity.getNowState());
        stmt.bindLong(29, entity.getXueBi());
 
        String BenKeZY = entity.getBenKeZY();
        if (BenKeZY != null) {
            stmt.bindString(30, BenKeZY);
        }
 
        String NowStateText = entity.getNowStateText();
        if (NowStateText != null) {
            stmt.bindString(31, NowStateText);
        }
 
        String Sex = entity.getSex();
        if (Sex != null) {
            stmt.bindString(32, Sex);
        }
 
        String ShopTel = entity.getShopTel();
        if (ShopTel != null) {
            stmt.bindString(33, ShopTel);
        }
 
        String Yzm = entity.getYzm();
        if (Yzm != null) {
            stmt.bindString(34, Yzm);
        }
        // KSorYJS, ordinal 34, is always bound at parameter 35 for the same reason as ISvip.
        stmt.bindLong(35, entity.getKSorYJS());
 
        String Consignee = entity.getConsignee();
        if (Consignee != null) {
            stmt.bindString(36, Consignee);
        }
 
        String SexText = entity.getSexText();
        if (SexText != null) {
            stmt.bindString(37, SexText);
        }
 
        String BKZY = entity.getBKZY();
        if (BKZY != null) {
            stmt.bindString(38, BKZY);
        }
 
        String Recommender = entity.getRecommender();
        if (Recommender != null) {
            stmt.bindString(39, Recommender);
        }
 
        String RXNF = entity.getRXNF();
        if (RXNF != null) {
            stmt.bindString(40, RXNF);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(41, UserName);
        }
 
        String RecommendationCode = entity.getRecommendationCode();
        if (RecommendationCode != null) {
            stmt.bindString(42, RecommendationCode);
        }
 
        String BKXYText = entity.getBKXYText();
        if (BKXYText != null) {
            stmt.bindString(43, BKXYText);
        }
 
        String BenKeXYText = entity.getBenKeXYText();
        if (BenKeXYText != null) {
            stmt.bindString(44, BenKeXYText);
        }
 
        String AreaText = entity.getAreaText();
        if (AreaText != null) {
            stmt.bindString(45, AreaText);
        }
 
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(46, Answer);
        }
        // PKID, ordinal 46, is always bound at parameter 47. It is a regular column and plays no
        // part in the key handling done through _id.
        stmt.bindLong(47, entity.getPKID());
 
        String HeadPic = entity.getHeadPic();
        if (HeadPic != null) {
            stmt.bindString(48, HeadPic);
        }
 
        String CityText = entity.getCityText();
        if (CityText != null) {
            stmt.bindString(49, CityText);
        }
        // RecordID and ISManage are the last two primitive fields, at parameters 50 and 51.
        // Neither needs a null check.
        stmt.bindLong(50, entity.getRecordID());
        stmt.bindLong(51, entity.getISManage());
 
        String BKXXText = entity.getBKXXText();
        if (BKXXText != null) {
            stmt.bindString(52, BKXXText);
        }
 
        String ISCheck = entity.getISCheck();
        if (ISCheck != null) {
            stmt.bindString(53, ISCheck);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // The remark field, ordinal 53, binds at parameter 54. It is read through getRemark
            // despite the lower-case property name.
            stmt.bindString(54, remark);
        }
 
        String BenKeXXText = entity.getBenKeXXText();
        if (BenKeXXText != null) {
            // Final parameter, 55, for ordinal 54. It must remain the highest index, matching the
            // 55 columns of createTable.
            stmt.bindString(55, BenKeXXText);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Does the same work as the DatabaseStatement overload above, but on Android's
        // SQLiteStatement directly. The two bodies must keep identical indices and null handling,
        // or rows written through one path would differ from the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // As in the other overload, a null _id stays unbound so SQLite assigns the row id on
            // insert.
            stmt.bindLong(1, _id);
        }
 
        String BenKeXY = entity.getBenKeXY();
        if (BenKeXY != null) {
            stmt.bindString(2, BenKeXY);
        }
 
        String ISTJ = entity.getISTJ();
        if (ISTJ != null) {
            stmt.bindString(3, ISTJ);
        }
 
        String BenKeXX = entity.getBenKeXX();
        if (BenKeXX != null) {
            stmt.bindString(4, BenKeXX);
        }
 
        String PassWord = entity.getPassWord();
        if (PassWord != null) {
            stmt.bindString(5, PassWord);
        }
 
        String XLZM2 = entity.getXLZM2();
        if (XLZM2 != null) {
            stmt.bindString(6, XLZM2);
        }
 
        String XLZM1 = entity.getXLZM1();
        if (XLZM1 != null) {
            stmt.bindString(7, XLZM1);
        }
 
        String BKXY = entity.getBKXY();
        if (BKXY != null) {
            stmt.bindString(8, BKXY);
        }
 
        String BKXX = entity.getBKXX();
        if (BKXX != null) {
            stmt.bindString(9, BKXX);
        }
 
        String XLZM3 = entity.getXLZM3();
        if (XLZM3 != null) {
            stmt.bindString(10, XLZM3);
        }
 
        String Street = entity.getStreet();
        if (Street != null) {
            stmt.bindString(11, Street);
        }
        // The primitive ISvip is always bound at parameter 12, mirroring the DatabaseStatement
        // version.
        stmt.bindLong(12, entity.getISvip());
 
        String BenKeYear = entity.getBenKeYear();
        if (BenKeYear != null) {
            stmt.bindString(13, BenKeYear);
        }
 
        String ShopRealName = entity.getShopRealName();
        if (ShopRealName != null) {
            stmt.bindString(14, ShopRealName);
        }
 
        String GUID = entity.getGUID();
        if (GUID != null) {
            stmt.bindString(15, GUID);
        }
 
        String Addresss = entity.getAddresss();
        if (Addresss != null) {
            stmt.bindString(16, Addresss);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(17, City);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(18, NickName);
        }
 
        String AddTime = entity.getAddTime();
        if (AddTime != null) {
            stmt.bindString(19, AddTime);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(20, Province);
        }
 
        String Area = entity.getArea();
        if (Area != null) {
            stmt.bindString(21, Area);
        }
 
        String ProvinceText = entity.getProvinceText();
        if (ProvinceText != null) {
            stmt.bindString(22, ProvinceText);
        }
 
        String ShopAddresss = entity.getShopAddresss();
        if (ShopAddresss != null) {
            stmt.bindString(23, ShopAddresss);
        }
 
        String BKZYText = entity.getBKZYText();
        if (BKZYText != null) {
            stmt.bindString(24, BKZYText);
        }
 
        String BenKeZYText = entity.getBenKeZYText();
        if (BenKeZYText != null) {
            stmt.bindString(25, BenKeZYText);
        }
 
        String Problem = entity.getProblem();
        if (Problem != null) {
            stmt.bindString(26, Problem);
        }
 
        String RecommenderTel = entity.getRecommenderTel();
        if (RecommenderTel != null) {
            stmt.bindString(27, RecommenderTel);
        }
        // NowState and XueBi again go to parameters 28 and 29 unconditionally.
        stmt.bindLong(28, entity.getNowState());
        stmt.bindLong(29, entity.getXueBi());
 
        String BenKeZY = entity.getBenKeZY();
        if (BenKeZY != null) {
            stmt.bindString(30, BenKeZY);
        }
 
        String NowStateText = entity.getNowStateText();
        if (NowStateText != null) {
            stmt.bindString(31, NowStateText);
        }
 
        String Sex = entity.getSex();
        if (Sex != null) {
            stmt.bindString(32, Sex);
        }
 
        String ShopTel = entity.getShopTel();
        if (ShopTel != null) {
            stmt.bindString(33, ShopTel);
        }
 
        String Yzm = entity.getYzm();
        if (Yzm != null) {
            stmt.bindString(34, Yzm);
        }
        // KSorYJS is bound at 35 with no null check, because it is a primitive int.
        stmt.bindLong(35, entity.getKSorYJS());
 
        String Consignee = entity.getConsignee();
        if (Consignee != null) {
            stmt.bindString(36, Consignee);
        }
 
        String SexText = entity.getSexText();
        if (SexText != null) {
            stmt.bindString(37, SexText);
        }
 
        String BKZY = entity.getBKZY();
        if (BKZY != null) {
            stmt.bindString(38, BKZY);
        }
 
        String Recommender = entity.getRecommender();
        if (Recommender != null) {
            stmt.bindString(39, Recommender);
        }
 
        String RXNF = entity.getRXNF();
        if (RXNF != null) {
            stmt.bindString(40, RXNF);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(41, UserName);
        }
 
        String RecommendationCode = entity.getRecommendationCode();
        if (RecommendationCode != null) {
            stmt.bindString(42, RecommendationCode);
        }
 
        String BKXYText = entity.getBKXYText();
        if (BKXYText != null) {
            stmt.bindString(43, BKXYText);
        }
 
        String BenKeXYText = entity.getBenKeXYText();
        if (BenKeXYText != null) {
            stmt.bindString(44, BenKeXYText);
        }
 
        String AreaText = entity.getAreaText();
        if (AreaText != null) {
            stmt.bindString(45, AreaText);
        }
 
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(46, Answer);
        }
        // PKID is bound at 47, the same as in the first overload.
        stmt.bindLong(47, entity.getPKID());
 
        String HeadPic = entity.getHeadPic();
        if (HeadPic != null) {
            stmt.bindString(48, HeadPic);
        }
 
        String CityText = entity.getCityText();
        if (CityText != null) {
            stmt.bindString(49, CityText);
        }
        // RecordID at 50 and ISManage at 51, mirroring the first overload.
        stmt.bindLong(50, entity.getRecordID());
        stmt.bindLong(51, entity.getISManage());
 
        String BKXXText = entity.getBKXXText();
        if (BKXXText != null) {
            stmt.bindString(52, BKXXText);
        }
 
        String ISCheck = entity.getISCheck();
        if (ISCheck != null) {
            stmt.bindString(53, ISCheck);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(54, remark);
        }
 
        String BenKeXXText = entity.getBenKeXXText();
        if (BenKeXXText != null) {
            // Last parameter, 55. Both overloads end here, so a new field must be appended to
            // both.
            stmt.bindString(55, BenKeXXText);
        }
    }

    /**
     * Runs after an insert with the row id SQLite produced, and stores it in the entity's _id. For
     * example, inserting an entity whose _id is null into a table whose last row id was 16
     * normally yields 17. get_id() then returns 17, so getKey, hasKey and later updates or deletes
     * address that row. The same id is returned to the caller.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's _id, which may itself be null before the first insert. A null entity
     * yields null instead of throwing.
     */
    @Override
    public Long getKey(UserBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * A key is present only when _id is non-null. For example, a freshly built UserBean with no id
     * gives false, and the same object after insert gives true. Unlike getKey, this reads _id
     * straight off the entity and has no branch for a null entity.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Tells AbstractDao that rows of this entity may be updated, and not only inserted and loaded.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new UserBean from the current cursor row. Offset is the cursor column holding _id,
     * so each field is at offset + ordinal; with offset 3, PassWord (ordinal 4) comes from column
     * 7. Nullable columns become null through isNull, while the seven int columns are read with
     * getInt directly. The 55 values go to the constructor in ordinal order.
     */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BenKeXY
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ISTJ
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BenKeXX
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PassWord
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // XLZM2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // XLZM1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // BKXY
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BKXX
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // XLZM3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Street
            cursor.getInt(offset + 11), // ISvip
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // BenKeYear
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ShopRealName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // GUID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Addresss
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // City
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // NickName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // AddTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Province
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Area
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ProvinceText
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ShopAddresss
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // BKZYText
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // BenKeZYText
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // Problem
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // RecommenderTel
            cursor.getInt(offset + 27), // NowState
            cursor.getInt(offset + 28), // XueBi
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // BenKeZY
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // NowStateText
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // Sex
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ShopTel
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // Yzm
            cursor.getInt(offset + 34), // KSorYJS
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // Consignee
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // SexText
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // BKZY
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // Recommender
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // RXNF
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // UserName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // RecommendationCode
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // BKXYText
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // BenKeXYText
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // AreaText
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // Answer
            cursor.getInt(offset + 46), // PKID
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // HeadPic
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // CityText
            cursor.getInt(offset + 49), // RecordID
            cursor.getInt(offset + 50), // ISManage
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // BKXXText
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // ISCheck
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // remark
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54) // BenKeXXText
        );
        // The entity is returned as read, and the key it carries is whatever column offset + 0
        // held, or null.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current cursor row, using the same
     * offset + ordinal positions as the constructor-based readEntity. This lets a caller refresh
     * an object in place instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // A NULL key column sets _id to null rather than 0, so hasKey will then report false for
        // this entity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBenKeXY(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setISTJ(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBenKeXX(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassWord(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setXLZM2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setXLZM1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBKXY(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBKXX(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setXLZM3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStreet(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // ISvip and the other int fields are set from getInt without an isNull test, because their
        // columns are declared NOT NULL.
        entity.setISvip(cursor.getInt(offset + 11));
        entity.setBenKeYear(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShopRealName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGUID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddresss(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProvince(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setArea(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProvinceText(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShopAddresss(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBKZYText(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBenKeZYText(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setProblem(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRecommenderTel(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // NowState and XueBi are read from offset + 27 and offset + 28, the same positions the
        // constructor-based readEntity uses.
        entity.setNowState(cursor.getInt(offset + 27));
        entity.setXueBi(cursor.getInt(offset + 28));
        entity.setBenKeZY(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setNowStateText(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSex(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setShopTel(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setYzm(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setKSorYJS(cursor.getInt(offset + 34));
        entity.setConsignee(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSexText(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBKZY(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setRecommender(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRXNF(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setUserName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setRecommendationCode(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBKXYText(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBenKeXYText(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAreaText(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setAnswer(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPKID(cursor.getInt(offset + 46));
        entity.setHeadPic(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setCityText(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setRecordID(cursor.getInt(offset + 49));
        entity.setISManage(cursor.getInt(offset + 50));
        entity.setBKXXText(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setISCheck(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        // Column offset + 53 feeds setRemark, pairing with bind parameter 54 in bindValues.
        entity.setRemark(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        // The last column, offset + 54, completes the in-place refresh. Every one of the 55 fields
        // is assigned, so nothing from the entity's earlier state is kept.
        entity.setBenKeXXText(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
     }
    
    /**
     * Reads only the key column at offset + 0, so the key is available without building a whole
     * entity. A NULL there gives null, and otherwise the value is boxed as a Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
