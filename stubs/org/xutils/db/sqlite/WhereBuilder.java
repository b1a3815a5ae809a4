/*
 * Stand-in for xUtils 3 WhereBuilder: builds a WHERE clause of "column op ?" terms joined with
 * AND; the values are kept apart and bound as parameters.
 */
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class WhereBuilder {

    private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final Set<String> OPS = new HashSet<String>(Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "like", "not like"));

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        appendTerm(columnName, op, value);
        return this;
    }

    private void appendTerm(String columnName, String op, Object value) {
        if (columnName == null || !NAME.matcher(columnName).matches()) {
            throw new IllegalArgumentException("bad column name: " + columnName);
        }
        String o = op == null ? "" : op.trim().toLowerCase(Locale.US);
        // Only these operators pass; the IN and BETWEEN forms that xUtils also takes throw
        // IllegalArgumentException here.
        if (!OPS.contains(o)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        clause.append('"').append(columnName).append('"');
        if (value == null) {
            clause.append("=".equals(o) || "==".equals(o) ? " IS NULL" : " IS NOT NULL");
            return;
        }
        clause.append(' ').append(o.toUpperCase(Locale.US)).append(" ?");
        args.add(toArg(value));
    }

    /** Turns a value into the text SQLite compares with the column (column affinity converts it). */
    public static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    /** The clause without "WHERE", empty when no term was added. */
    public String getClause() {
        return clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    @Override
    public String toString() {
        return clause.toString();
    }
}
