package com.activeandroid.query;

/*
 * Replacement for ActiveAndroid's From (the ORM is not served): where(sql, args...) clauses are
 * ANDed, orderBy(sql) is raw SQL; execute() returns the matching models (or deletes them, for a
 * Delete), executeSingle() the first one or null, count() their number.
 */

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> arguments = new ArrayList<String>();
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            arguments.add(Model.toSqlArgument(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    private String table() {
        return ActiveAndroid.getTableInfo(type).getTableName();
    }

    private String tail() {
        return (where.length() > 0 ? " WHERE " + where : "") + (orderBy != null ? " ORDER BY " + orderBy : "");
    }

    private String[] args() {
        return arguments.toArray(new String[arguments.size()]);
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> result = new ArrayList<T>();
        if (delete) {
            ActiveAndroid.getDatabase().execSQL("DELETE FROM " + table() + tail(), arguments.toArray());
            // A Delete gives an empty list here, whereas ActiveAndroid's execute() returns null
            // for it and also notifies content observers of the table's change, which this stub
            // does not.
            return result;
        }
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT * FROM " + table() + tail(), args());
        try {
            while (cursor.moveToNext()) {
                result.add((T) Model.load(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT * FROM " + table() + tail() + " LIMIT 1", args());
        try {
            return cursor.moveToFirst() ? (T) Model.load(type, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public int count() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT COUNT(*) FROM " + table() + tail(), args());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
