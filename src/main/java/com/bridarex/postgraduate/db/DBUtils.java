/*
 * Static helpers over DBManger that treat the UserBean table as the logged-in user's record.
 * Saving forces id 1 so that at most one row exists, the first loaded row counts as the current
 * user, and its presence means logged in. Logout clears the table and hands off to the app's login
 * flow. The id and role getters fall back to an empty string or false when no user is stored.
 */
package com.bridarex.postgraduate.db;

import android.content.Context;
import android.text.TextUtils;

import com.bridarex.postgraduate.base.App;
import com.bridarex.postgraduate.base.BaseActivity;
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean;
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity;

import java.util.List;

public class DBUtils {


    /**
     * 保存用户数据到数据库中
     *
     * @param bean 用户对象
     */
    public static void saveUser(UserBean bean) {
        if (bean == null) return;
        // A fixed key of 1 makes insertOrReplace overwrite the previous user instead of adding a
        // second row.
        bean.set_id(1L);
        DBManger.getInstant().insertOrReplace(bean);
    }

    /**
     * 清除用户数据库
     */
    public static void clearUserInfo() {
        DBManger.getInstant().deleteAll(UserBean.class);
    }

    /**
     * 清除用户数据库
     */
    public static void clearUserInfo(Context context) {
        DBManger.getInstant().deleteAll(UserBean.class);
    }


    /**
     * 获取用户信息
     *
     * @return 返回用户信息
     */
    public static UserBean getUserInfo() {
        List<UserBean> list = DBManger.getInstant().loadAll(UserBean.class);
        // A failed load (null) and an empty table both mean no user.
        if (list != null && list.size() != 0) {
            return list.get(0);
        }

        return null;
    }

    public static void loginOut(Context context) {
        clearUserInfo();

        App.Companion.instance().gotoLogin(context);
    }

    public static boolean isLoginOr2Login(BaseActivity baseActivity) {
        boolean isLogin = isLogin(baseActivity);
        // A visitor who is not logged in is sent to LoginActivity, and false tells the caller to
        // stop.
        if (!isLogin) {
            baseActivity.startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    public static boolean isLogin(Context context) {
        UserBean userInfo = getUserInfo();
        boolean isLogin = false;
        if (userInfo != null) {
            isLogin = true;
        }
        return isLogin;
    }

    public static String getUserId() {
        String guid = "";
        UserBean userInfo = getUserInfo();
        if (userInfo != null) {
            guid = userInfo.getGUID();
            // An unset GUID becomes an empty string, so callers never get null.
            if (TextUtils.isEmpty(guid)) {
                guid = "";
            }
        }
        return guid;
    }

    public static boolean isMaster() {
        boolean master = false;
        UserBean userInfo = getUserInfo();
        if (userInfo != null) {
            // Only a value of exactly 1 counts as true; any other value gives false.
            master = userInfo.getISManage() == 1;
        }
        return master;
    }

    public static boolean isPostGraduate() {
        boolean postgraduate = false;
        UserBean userInfo = getUserInfo();
        if (userInfo != null) {
            // As with isMaster, only exactly 1 gives true.
            postgraduate = userInfo.getKSorYJS() == 1;
        }
        return postgraduate;
    }

}
