/*
 * Holds one greenDAO DaoSession for the always.db SQLite database and forwards generic insert,
 * update, delete, load and query calls to it. init must run before any other call, because it
 * opens the writable database and stores the session in a static field that every method reads.
 * Each wrapper catches exceptions and logs them instead of throwing, then returns a default: 0
 * from the single inserts, null from the loads and queries, false from insertList.
 */
package com.bridarex.postgraduate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridarex.library.Utils.LogUtils;
import com.bridarex.postgraduate.gen.DaoMaster;
import com.bridarex.postgraduate.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManger {
    private static DBManger instant = null;

    public static DBManger getInstant() {
        // The outer check skips the lock once the instance exists; the inner one, inside the lock,
        // keeps two threads from each creating one.
        if (instant == null) {
            synchronized (DBManger.class) {
                if (instant == null) {
                    instant = new DBManger();
                }
            }
        }

        return instant;
    }

    private static final String DB_NAME = "always.db";
    private static final String TAG = "DBManger";

    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes, so
     * stored rows do not survive an upgrade.
     */
    public void init(Context context) {

        //创建数据库always.db
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();

    }

    /**
     * Static and shared by every caller; null until init has run.
     */
    private static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Returns the new row id, or 0 when the insert throws, e.g. on a duplicate primary key.
     */
    public <T> long insert(T t) {
        long insert = 0;
        try {
            insert = daoSession.insert(t);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return insert;
    }

    /**
     * Overwrites an existing row with the same key instead of failing; DBUtils depends on this to
     * keep a single user row.
     */
    public <T> long insertOrReplace(T t) {
        long insert = 0;
        try {
            insert = daoSession.insertOrReplace(t);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return insert;
    }

    public <T> boolean insertList(final List<T> datas) {
        LogUtils.i("执行插入");
        boolean flag = false;
        try {
            // All inserts share one transaction, so a failure on any item rolls back the whole
            // list and yields false; an empty list commits nothing and yields true.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T d : datas) {
                        daoSession.insert(d);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(TAG, e.getMessage());
            flag = false;
        }
        return flag;
    }

    /**
     * Failures here and in deleteAll and update are only logged; callers receive no result.
     */
    public <T> void delete(T t) {

        try {
            daoSession.delete(t);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

    }

    public <T> void deleteAll(Class<T> clazz) {

        try {
            daoSession.deleteAll(clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

    }

    public <T> void update(T t) {

        try {
            daoSession.update(t);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

    }


    /**
     * A failed load returns null rather than an empty list, so callers must check for both.
     */
    public <T> List<T> loadAll(Class<T> clazz) {
        List<T> tList = null;
        try {
            tList = daoSession.loadAll(clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return tList;
    }

    public <T> QueryBuilder<T> queryBuilder(Class<T> clazz) {
        QueryBuilder<T> tQueryBuilder = null;
        try {
            tQueryBuilder = daoSession.queryBuilder(clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        LogUtils.i("tQueryBuilderLllll:" + tQueryBuilder);

        return tQueryBuilder;
    }


    /**
     * key must have the entity's primary key type; null is returned when no row matches or the
     * load fails.
     */
    public <T, K> T load(Class<T> clazz, K key) {
        T t = null;
        try {
            t = daoSession.load(clazz, key);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return t;
    }

    public <T> T QueryById(long id, Class clazz) {

        T object = null;

        try {

            // Looks up by SQLite rowid through the raw Dao; the unchecked cast means a wrong T
            // only fails where the caller uses the result.
            object = (T) daoSession.getDao(clazz).loadByRowId(id);

        } catch (Exception e) {

            LogUtils.e(TAG, e.toString());

        }

        return object;
    }


}
