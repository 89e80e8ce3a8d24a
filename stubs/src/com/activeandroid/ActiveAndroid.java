/*
 * Opens the app database again on each initialize call, closing any earlier helper, and builds
 * each model's TableInfo on first request, caching it per class so that later lookups share one
 * instance.
 */
package com.activeandroid;

/*
 * Replacement for ActiveAndroid (the ORM is not served): initialize(Context) opens the app's
 * SQLite database through Android's SQLiteOpenHelper and creates one table per model. As with
 * the library, it is configured by the manifest's <meta-data> AA_DB_NAME, AA_DB_VERSION and
 * AA_MODELS (comma-separated model class names). Foreign keys are enforced.
 */

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActiveAndroid {

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();
    private static final List<TableInfo> MODELS = new ArrayList<TableInfo>();
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Bundle meta;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String name = meta.get("AA_DB_NAME") != null ? String.valueOf(meta.get("AA_DB_NAME")) : "Application.db";
        int version = meta.get("AA_DB_VERSION") != null ? Integer.parseInt(String.valueOf(meta.get("AA_DB_VERSION"))) : 1;

        MODELS.clear();
        if (meta.get("AA_MODELS") != null) {
            for (String className : String.valueOf(meta.get("AA_MODELS")).split(",")) {
                try {
                    MODELS.add(getTableInfo(Class.forName(className.trim(), true, ActiveAndroid.class.getClassLoader())));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("AA_MODELS names a missing class: " + className, e);
                }
            }
        }

        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade here only reruns the create statements, unlike the library, which
                // also applies migration scripts from the app's assets.
                createTables(db);
            }
        };
        helper.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase db) {
        for (TableInfo table : MODELS) {
            for (String sql : table.createSql()) {
                db.execSQL(sql);
            }
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static synchronized TableInfo getTableInfo(Class<?> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo((Class<? extends Model>) type);
            TABLES.put(type, info);
        }
        return info;
    }
}
