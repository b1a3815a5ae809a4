package com.zentaria.androiddvllibrary.cache.db;

import java.util.List;

import org.xutils.DbManager;

/**
 * 数据库管理
 */
public abstract class IDbManager {


    //保存
    public abstract void save(DbManager db, Object o);

    //更新
    public abstract void update(DbManager db, Object o, String ... arg);

    //删除
    public abstract void delete(DbManager db, Object o);


    //删除
    public abstract <T> void delete(DbManager db, Class<T> cls);

    //删除
    public abstract <T> void delete(DbManager db, Class<T> cls, List<WhereBuilderBean> list);

    //查询
    public abstract <T> List<T> queryAll(DbManager db, Class<T> cls);

    /**
     * @return 受影响的条数
     */
    public abstract <T> int qury(DbManager db, Class<T> cls, List<WhereBuilderBean> list);
}
