/*
 * Stand-in for xUtils 3 Selector: a query on one entity table with AND-joined conditions.
 */
package org.xutils.db;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.List;

public final class Selector<T> {

    private final DbManagerImpl db;
    private final Class<T> entityType;
    private final WhereBuilder where = WhereBuilder.b();

    Selector(DbManagerImpl db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        where.and(columnName, op, value);
        return this;
    }

    /**
     * Gives an empty list for a missing table, where xUtils gives null.
     */
    public List<T> findAll() throws DbException {
        return db.query(entityType, where);
    }
}
