package com.zentaria.androiddvllibrary.cache.db;

/**
 * One condition for XDbManager: column, operator and value, joined with AND.
 */
public class WhereBuilderBean {
    public String columnName;
    public String op;
    public Object value;
}
