/*
 * Stand-in for xUtils 3's database implementation: stores @Table/@Column entities in the
 * platform's SQLite (android.database.sqlite). Tables are created on first use; values are always
 * bound as parameters. One instance per database name (and application); calls are serialised
 * on the instance.
 */
package org.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DbManagerImpl implements DbManager {

    private static final Map<String, DbManagerImpl> INSTANCES = new HashMap<String, DbManagerImpl>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final Context context;
    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<String>();

    public static synchronized DbManagerImpl getInstance(Context context, DaoConfig config) {
        DbManagerImpl db = INSTANCES.get(config.getDbName());
        if (db == null || db.context != context.getApplicationContext()) {
            db = new DbManagerImpl(context, config);
            INSTANCES.put(config.getDbName(), db);
        }
        return db;
    }

    /**
     * DaoConfig.isAllowTransaction is never read here, so each write runs on its own, where xUtils
     * wraps its writes in a transaction when that flag is set.
     */
    private DbManagerImpl(Context context, final DaoConfig config) {
        this.context = context.getApplicationContext();
        helper = new SQLiteOpenHelper(this.context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // With no listener, a version change leaves every table in place here, while xUtils
            // drops the tables; a version lower than the stored one makes SQLiteOpenHelper throw,
            // where xUtils hands that to the listener too.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.getDbUpgradeListener() != null) {
                    config.getDbUpgradeListener().onUpgrade(DbManagerImpl.this, oldVersion, newVersion);
                }
            }
        };
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<T>(this, entityType);
    }

    @Override
    public synchronized void save(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    /**
     * The generated id is written back here as well, which the replace of xUtils does not do.
     */
    @Override
    public synchronized void replace(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        ColumnInfo id = table.requireId();
        SQLiteDatabase db = open(table);
        ContentValues values = new ContentValues();
        for (ColumnInfo column : table.columns) {
            if (column.isId) {
                continue;
            }
            if (updateColumnNames != null && updateColumnNames.length > 0 && !contains(updateColumnNames, column.name)) {
                continue;
            }
            column.put(values, entity);
        }
        if (values.size() == 0) {
            return;
        }
        try {
            db.update(quote(table.name), values, quote(id.name) + " = ?",
                    new String[]{WhereBuilder.toArg(id.get(entity))});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public synchronized void delete(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        ColumnInfo id = table.requireId();
        Object key = id.get(entity);
        if (key == null) {
            throw new DbException("entity has no id: " + entity);
        }
        try {
            open(table).delete(quote(table.name), quote(id.name) + " = ?", new String[]{WhereBuilder.toArg(key)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public synchronized void delete(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        try {
            open(table).delete(quote(table.name), null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public synchronized int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = table(entityType);
        String clause = whereBuilder == null ? "" : whereBuilder.getClause();
        try {
            return open(table).delete(quote(table.name), clause.length() == 0 ? null : clause,
                    clause.length() == 0 ? null : whereBuilder.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * When the table does not exist yet, this creates it and returns an empty list, where xUtils
     * returns null.
     */
    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null);
    }

    synchronized <T> List<T> query(Class<T> entityType, WhereBuilder where) throws DbException {
        TableInfo table = table(entityType);
        SQLiteDatabase db = open(table);
        String sql = "SELECT * FROM " + quote(table.name);
        String[] args = null;
        if (where != null && where.getClause().length() > 0) {
            sql += " WHERE " + where.getClause();
            args = where.getArgs();
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                T entity = newInstance(entityType);
                for (ColumnInfo column : table.columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.set(entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void insert(Object entity, int conflict) throws DbException {
        TableInfo table = table(entity.getClass());
        SQLiteDatabase db = open(table);
        ContentValues values = new ContentValues();
        ColumnInfo autoId = null;
        for (ColumnInfo column : table.columns) {
            if (column.isAutoId() && isZero(column.get(entity))) {
                autoId = column;
                continue;
            }
            column.put(values, entity);
        }
        try {
            long rowId = db.insertWithOnConflict(quote(table.name), null, values, conflict);
            if (rowId == -1) {
                throw new DbException("insert into " + table.name + " failed");
            }
            if (autoId != null) {
                autoId.setLong(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private SQLiteDatabase open(TableInfo table) throws DbException {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (!createdTables.contains(table.name)) {
                db.execSQL(table.createSql());
                createdTables.add(table.name);
            }
            return db;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static synchronized TableInfo table(Class<?> type) throws DbException {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            TABLES.put(type, info);
        }
        return info;
    }

    private static <T> T newInstance(Class<T> type) throws DbException {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException("cannot create " + type.getName(), e);
        }
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (name.equalsIgnoreCase(n)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isZero(Object value) {
        return value == null || ((Number) value).longValue() == 0;
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** The @Table name and @Column fields of one entity class. */
    private static final class TableInfo {
        final String name;
        final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        ColumnInfo id;

        TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            if (table == null) {
                throw new DbException(type.getName() + " has no @Table");
            }
            name = table.name();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    ColumnInfo info = new ColumnInfo(field, column);
                    columns.add(info);
                    if (info.isId) {
                        id = info;
                    }
                }
            }
        }

        ColumnInfo requireId() throws DbException {
            if (id == null) {
                throw new DbException("table " + name + " has no id column");
            }
            return id;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo column = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(column.name)).append(' ').append(column.sqlType());
                if (column.isAutoId()) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                } else if (column.isId) {
                    sql.append(" PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }
    }

    /** One mapped field: reads it into ContentValues and fills it from a Cursor. */
    private static final class ColumnInfo {
        final Field field;
        final String name;
        final boolean isId;
        final boolean autoGen;
        final Class<?> type;

        ColumnInfo(Field field, Column column) {
            this.field = field;
            this.name = column.name();
            this.isId = column.isId();
            this.autoGen = column.autoGen();
            this.type = field.getType();
        }

        boolean isInteger() {
            return type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
        }

        boolean isAutoId() {
            return isId && autoGen && isInteger();
        }

        String sqlType() {
            if (isInteger() || type == boolean.class || type == Boolean.class || type == Date.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == byte[].class) {
                return "BLOB";
            }
            return "TEXT";
        }

        Object get(Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void put(ContentValues values, Object entity) throws DbException {
            Object v = get(entity);
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Date) {
                values.put(name, ((Date) v).getTime());
            } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                values.put(name, ((Number) v).longValue());
            } else if (v instanceof Double || v instanceof Float) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                values.put(name, (byte[]) v);
            } else {
                values.put(name, v.toString());
            }
        }

        void setLong(Object entity, long value) throws DbException {
            try {
                if (type == int.class || type == Integer.class) {
                    field.set(entity, (int) value);
                } else if (type == short.class || type == Short.class) {
                    field.set(entity, (short) value);
                } else if (type == byte.class || type == Byte.class) {
                    field.set(entity, (byte) value);
                } else {
                    field.set(entity, value);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void set(Object entity, Cursor cursor, int index) throws DbException {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    try {
                        field.set(entity, null);
                    } catch (IllegalAccessException e) {
                        throw new DbException(e);
                    }
                }
                return;
            }
            try {
                if (isInteger()) {
                    setLong(entity, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getLong(index) != 0);
                } else if (type == Date.class) {
                    field.set(entity, new Date(cursor.getLong(index)));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (type == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
