package com.activeandroid;

/*
 * Replacement for ActiveAndroid's Model (the ORM is not served): the base class of the app's
 * @Table classes. save() inserts a row when the object has no Id yet and updates its row
 * otherwise; delete() removes the row; getMany() loads the rows of another model whose foreign
 * key column points at this one. Columns map int/long/boolean/Boolean (0/1), double/float,
 * String, enums (by name) and Model fields (the referenced row's Id, loaded back as that object).
 * The Id is transient, so Gson (which the app configures to skip transient fields) ignores it.
 */

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public abstract class Model {

    private transient Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        TableInfo table = ActiveAndroid.getTableInfo(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> entry : table.getColumns().entrySet()) {
                put(values, entry.getKey(), entry.getValue().get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            long id = ActiveAndroid.getDatabase().insert(table.getTableName(), null, values);
            mId = id == -1 ? null : id;
        } else {
            ActiveAndroid.getDatabase().update(table.getTableName(), values, "Id=?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(ActiveAndroid.getTableInfo(getClass()).getTableName(),
                "Id=?", new String[]{String.valueOf(mId)});
    }

    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(foreignKey + " = ?", mId).execute();
    }

    /**
     * The text SQLite compares a bound argument with: enums by name, booleans as 0/1, models by
     * their Id.
     */
    public static String toSqlArgument(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Model) {
            return String.valueOf(((Model) value).getId());
        }
        return String.valueOf(value);
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Enum) {
            values.put(name, ((Enum<?>) value).name());
        } else if (value instanceof Model) {
            Long id = ((Model) value).getId();
            if (id == null) {
                values.putNull(name);
            } else {
                values.put(name, id);
            }
        } else {
            // Any other field type is written as its toString() text and read back in load() as a
            // String. ActiveAndroid instead maps further types, such as Date, through its type
            // serializers.
            values.put(name, value.toString());
        }
    }

    /**
     * Builds an object of type from the cursor's current row; foreign keys are loaded as objects.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        TableInfo table = ActiveAndroid.getTableInfo(type);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Map.Entry<String, Field> entry : table.getColumns().entrySet()) {
                Field field = entry.getValue();
                Class<?> fieldType = field.getType();
                int index = cursor.getColumnIndex(entry.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    if (!fieldType.isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                Object value;
                if (fieldType == int.class || fieldType == Integer.class) {
                    value = cursor.getInt(index);
                } else if (fieldType == long.class || fieldType == Long.class) {
                    value = cursor.getLong(index);
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (fieldType == double.class || fieldType == Double.class) {
                    value = cursor.getDouble(index);
                } else if (fieldType == float.class || fieldType == Float.class) {
                    value = cursor.getFloat(index);
                } else if (fieldType.isEnum()) {
                    value = Enum.valueOf((Class<? extends Enum>) fieldType, cursor.getString(index));
                } else if (Model.class.isAssignableFrom(fieldType)) {
                    // Each referenced row is fetched by a fresh query, and every load() builds a
                    // new object. ActiveAndroid first looks the row up in its entity cache, so one
                    // row gives one object there.
                    value = new Select().from((Class<? extends Model>) fieldType)
                            .where("Id = ?", cursor.getLong(index)).executeSingle();
                } else {
                    value = cursor.getString(index);
                }
                field.set(model, value);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + type.getName(), e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Model && mId != null) {
            Model other = (Model) obj;
            return mId.equals(other.mId) && ActiveAndroid.getTableInfo(getClass()).getTableName()
                    .equals(ActiveAndroid.getTableInfo(other.getClass()).getTableName());
        }
        return this == obj;
    }

    @Override
    public int hashCode() {
        return mId == null ? super.hashCode()
                : 31 * mId.hashCode() + ActiveAndroid.getTableInfo(getClass()).getTableName().hashCode();
    }
}
