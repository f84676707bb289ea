/*
 * Holds one order-list response whose rows sit one level deeper than in the sibling beans: the top
 * object carries msg and total, while the list lives inside a Rows wrapper reached through
 * getShopList(). Each RowsEntity is a flat order record of strings, ints and one double, plus two
 * separate forms of its goods, a String ShopList and a typed list shopListBean. Nothing is
 * computed or checked, so reading rows takes getShopList().getRows() with a null check at each
 * step, and unset fields keep Java defaults (null, 0, 0.0).
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds msg, total and the Rows wrapper to whatever BaseResBean declares; with no constructor, only
 * the implicit no-argument one exists.
 */
public class OrderResBean extends BaseResBean{


    /**
     * The name ShopList is reused inside RowsEntity for a String; the two are unrelated, since
     * this one holds the Rows wrapper and the inner one holds text.
     */
    private Rows ShopList;
    private String msg;
    /**
     * Kept beside ShopList rather than inside it, and never compared with the size of
     * ShopList.getRows().
     */
    private int total;

    /**
     * Returns null until setShopList runs, so a chained call such as getShopList().getRows()
     * throws a NullPointerException on a bean whose wrapper was never filled.
     */
    public Rows getShopList() {
        return ShopList;
    }

    public void setShopList(Rows ShopList) {
        this.ShopList = ShopList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static nested, so it can be created without an OrderResBean; its only state is the rows
     * list, which may be null or empty and needs both checks before iterating.
     */
    public static class Rows implements Serializable{

        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        /**
         * Non-static inner class of Rows, so each instance holds a reference to a Rows object and
         * is built as rows.new RowsEntity(). Serializing a row also writes that Rows object, and
         * Rows implements Serializable as well, which such a write needs.
         */
        public class RowsEntity implements Serializable{
            private String OrderNO;
            private String City;
            /**
             * LogisticsCM and LogisticsCMText are stored independently, as are PaymentTpye and
             * PaymentTpyeText; setting one member of a pair leaves the other unchanged.
             */
            private String LogisticsCM;
            private String LogisticsCMText;
            private String AddTime;
            private String NickName;
            private String Province;
            private String PaymentOpenID;
            /**
             * ISdisplay, PKID, CreateUser, State and UpdateUser are primitive ints, so an absent
             * value reads as 0 and cannot be told apart from a real 0; identifiers such as GUID
             * and OrderNO are Strings and read as null instead.
             */
            private int ISdisplay;
            private String Area;
            private int PKID;
            private String PaymentOrderNO;
            private String ShopRealname;
            private String HeadPic;
            private String CreateTime;
            private String GUID;
            /**
             * Addresss is spelled with three s, and setAddresss and getAddresss match it, so a
             * rename has to change the field and both accessors together.
             */
            private String Addresss;
            private int CreateUser;
            private int State;
            private String UpdateTime;
            private int UpdateUser;
            private String ShopUser;
            private String ShopTel;
            /**
             * SumPrice is a double while PaymentMoney is a String, so the two amounts are stored
             * in different forms; comparing them needs parsing, and a double carries binary
             * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double SumPrice;
            private String PostalCode;

            private String Recommender;//推荐人

            private String Street;

            private String LogisticsOrderNo;
            private String UserName;
            private String BeiZhu;

            private String PaymentTime;
            private String PaymentMoney;
            /**
             * The spelling PaymentTpye is repeated in setPaymentTpye, getPaymentTpye and
             * PaymentTpyeText, so all these names move together on a rename.
             */
            private String PaymentTpye;
            public void setShopUser(String ShopUser) {
                this.ShopUser = ShopUser;
            }

            public void setShopTel(String ShopTel) {
                this.ShopTel = ShopTel;
            }

            public void setSumPrice(double SumPrice) {
                this.SumPrice = SumPrice;
            }

            public void setPostalCode(String PostalCode) {
                this.PostalCode = PostalCode;
            }

            public void setPaymentTime(String PaymentTime) {
                this.PaymentTime = PaymentTime;
            }

            public void setPaymentMoney(String PaymentMoney) {
                this.PaymentMoney = PaymentMoney;
            }

            public void setPaymentTpye(String PaymentTpye) {
                this.PaymentTpye = PaymentTpye;
            }

            public void setRecommender(String Recommender) {
                this.Recommender = Recommender;
            }

            public void setStreet(String Street) {
                this.Street = Street;
            }

            public void setLogisticsCMText(String LogisticsCMText) {
                this.LogisticsCMText = LogisticsCMText;
            }

            /**
             * Writes PaymentTpyeText, which is declared only below; Java fields are visible
             * throughout the class body, so declaration order has no effect here.
             */
            public void setPaymentTpyeText(String PaymentTpyeText) {
                this.PaymentTpyeText = PaymentTpyeText;
            }

            private String PaymentTpyeText;

            public void setLogisticsOrderNo(String LogisticsOrderNo) {
                this.LogisticsOrderNo = LogisticsOrderNo;
            }

            public void setBeiZhu(String BeiZhu) {
                this.BeiZhu = BeiZhu;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public void setOrderNO(String OrderNO) {
                this.OrderNO = OrderNO;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setLogisticsCM(String LogisticsCM) {
                this.LogisticsCM = LogisticsCM;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public void setAddresss(String Addresss) {
                this.Addresss = Addresss;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public void setPaymentOpenID(String PaymentOpenID) {
                this.PaymentOpenID = PaymentOpenID;
            }

            public void setCreateUser(int CreateUser) {
                this.CreateUser = CreateUser;
            }

            public void setISdisplay(int ISdisplay) {
                this.ISdisplay = ISdisplay;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public void setPKID(int PKID) {
                this.PKID = PKID;
            }

            public void setPaymentOrderNO(String PaymentOrderNO) {
                this.PaymentOrderNO = PaymentOrderNO;
            }

            public void setShopRealname(String ShopRealname) {
                this.ShopRealname = ShopRealname;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public void setState(int State) {
                this.State = State;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public void setUpdateUser(int UpdateUser) {
                this.UpdateUser = UpdateUser;
            }

            public String getShopUser() {
                return ShopUser;
            }

            public String getShopTel() {
                return ShopTel;
            }

            public double getSumPrice() {
                return SumPrice;
            }

            public String getPostalCode() {
                return PostalCode;
            }

            public String getPaymentTime() {
                return PaymentTime;
            }

            public String getPaymentMoney() {
                return PaymentMoney;
            }

            public String getPaymentTpye() {
                return PaymentTpye;
            }

            public String getRecommender() {
                return Recommender;
            }

            public String getStreet() {
                return Street;
            }

            public String getLogisticsCMText() {
                return LogisticsCMText;
            }

            public String getPaymentTpyeText() {
                return PaymentTpyeText;
            }

            public String getLogisticsOrderNo() {
                return LogisticsOrderNo;
            }

            public String getBeiZhu() {
                return BeiZhu;
            }

            public String getUserName() {
                return UserName;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getGUID() {
                return GUID;
            }

            public String getAddresss() {
                return Addresss;
            }

            public int getCreateUser() {
                return CreateUser;
            }

            public String getOrderNO() {
                return OrderNO;
            }

            public String getCity() {
                return City;
            }

            public String getLogisticsCM() {
                return LogisticsCM;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getNickName() {
                return NickName;
            }

            public String getProvince() {
                return Province;
            }

            public String getPaymentOpenID() {
                return PaymentOpenID;
            }

            public int getISdisplay() {
                return ISdisplay;
            }

            public String getArea() {
                return Area;
            }

            public int getPKID() {
                return PKID;
            }

            public String getPaymentOrderNO() {
                return PaymentOrderNO;
            }

            public String getShopRealname() {
                return ShopRealname;
            }

            public String getHeadPic() {
                return HeadPic;
            }

            public int getState() {
                return State;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public int getUpdateUser() {
                return UpdateUser;
            }

            /**
             * Typed counterpart to the String ShopList further down; neither is derived from the
             * other in this class, so a caller that fills one does not fill the other.
             */
            private List<OrderListInfoBean.Row> shopListBean;//订单商品列表

            /**
             * Returns the stored list reference itself, so changes made through it show in this
             * entity; null until setShopListBean runs.
             */
            public List<OrderListInfoBean.Row> getShopListBean() {
                return shopListBean;
            }

            public void setShopListBean(List<OrderListInfoBean.Row> shopListBean) {
                this.shopListBean = shopListBean;
            }


            /**
             * Kept as a single String with no parsing into shopListBean anywhere in this class.
             */
            private String ShopList;

            public String getShopList() {
                return ShopList;
            }

            /**
             * Starts with a lower-case letter, unlike the capitalised fields around it; getRemark
             * and setRemark read and write only this field.
             */
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setShopList(String ShopList) {
                this.ShopList = ShopList;
            }
        }
    }
}
