package com.activeandroid;

/*
 * Part of the ActiveAndroid replacement (the library is not served): the table name and the
 * columns (name -> field) of one @Table model class, read from its annotations.
 */

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableInfo {

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<String, Field>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.tableName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(column.name().isEmpty() ? field.getName() : column.name(), field);
                }
            }
        }
    }

    public Class<? extends Model> getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    public Map<String, Field> getColumns() {
        return columns;
    }

    /**
     * CREATE TABLE and CREATE INDEX statements of this table.
     */
    String[] createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName
                + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        StringBuilder indexes = new StringBuilder();
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            String name = entry.getKey();
            Field field = entry.getValue();
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(name).append(' ').append(sqlType(field.getType()));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
            if (Model.class.isAssignableFrom(field.getType())) {
                // Only the ON UPDATE action is written here. ActiveAndroid's @Column also has an
                // onDelete action, which adds an ON DELETE clause to the foreign key.
                sql.append(" REFERENCES ")
                        .append(ActiveAndroid.getTableInfo(field.getType()).getTableName())
                        .append("(Id) ON UPDATE ").append(column.onUpdate().name().replace('_', ' '));
            }
            if (column.index()) {
                indexes.append("CREATE INDEX IF NOT EXISTS index_").append(tableName).append('_')
                        .append(name).append(" ON ").append(tableName).append('(').append(name)
                        .append(");");
            }
        }
        sql.append(')');
        String[] index = indexes.length() == 0 ? new String[0] : indexes.toString().split(";");
        String[] all = new String[index.length + 1];
        all[0] = sql.toString();
        System.arraycopy(index, 0, all, 1, index.length);
        return all;
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == String.class || type.isEnum()) {
            return "TEXT";
        }
        return "INTEGER";
    }
}
