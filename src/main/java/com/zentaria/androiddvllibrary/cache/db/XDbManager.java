/*
 * Implements IDbManager on top of an xUtils DbManager passed into each call; it holds no database
 * itself, only a lazily created shared instance. Every database method catches DbException and
 * prints it, so callers see a failure only as no effect, a null list or a zero count. The
 * conditional delete and qury turn a list of WhereBuilderBean into one WhereBuilder whose
 * conditions are all joined with AND.
 */
package com.zentaria.androiddvllibrary.cache.db;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 使用 xUtils 的数据库
 */
public class XDbManager extends IDbManager {

    private static XDbManager mInstance;

    public static XDbManager getInstance() {
        if (mInstance == null) {
            mInstance = new XDbManager();
        }
        return mInstance;
    }

    /**
     * 保存
     *
     * @param db 数据库
     * @param o  实例
     */
    @Override
    public void save(DbManager db, Object o) {
        try {
            db.save(o);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     *
     * @param db 数据库
     * @param o  实例
     */
    @Override
    public void delete(DbManager db, Object o) {
        try {
            db.delete(o);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void delete(DbManager db, Class<T> cls) {
        try {
            db.delete(cls);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void delete(DbManager db, Class<T> cls, List<WhereBuilderBean> list) {
        // Each bean adds one condition with and; for example, beans (age, ">", 18) and (name, "=",
        // "a") give a clause that requires both. An empty list adds no conditions.
        WhereBuilder whereBuilder = WhereBuilder.b();
        for (WhereBuilderBean whereBuilderBean : list) {
            whereBuilder.and(whereBuilderBean.columnName, whereBuilderBean.op, whereBuilderBean.value);
        }
        try {
            db.delete(cls, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新
     *
     * @param db 数据库
     * @param o  实例
     */
    @Override
    public void update(DbManager db, Object o, String... updateColumnNames) {
        try {
            // updateColumnNames is passed straight to xUtils, which uses it to choose the columns
            // to write.
            db.update(o, updateColumnNames);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除符合条件的记录
     *
     * @param db  数据库
     * @param cls 实体Class
     * @param <T> 类名
     * @return 删除的条数
     */
    @Override
    public <T> int qury(DbManager db, Class<T> cls, List<WhereBuilderBean> list) {
        WhereBuilder whereBuilder = WhereBuilder.b();
        for (WhereBuilderBean whereBuilderBean : list) {
            whereBuilder.and(whereBuilderBean.columnName, whereBuilderBean.op, whereBuilderBean.value);
        }

        // This method deletes the matching rows and returns the count from xUtils; result stays 0
        // if the delete throws, so 0 can mean either no match or a failure.
        int result = 0;
        try {
            result = db.delete(cls, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public <T> List<T> queryAll(DbManager db, Class<T> cls) {
        // A DbException leaves the result null.
        List<T> all = null;
        try {
            all = db.findAll(cls);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }
}
