// Stand-in for the greenDAO upgrade helper com.github.yuweiguocn.library.greendao.MigrationHelper,
// which no registry serves here. Written from DaoManager's use of it.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows across a schema change: each existing table is copied to a temp table, all
 * tables are dropped and recreated through the listener, then the columns present both before and
 * after are copied back by name. New columns of a primitive (NOT NULL) type are filled with 0;
 * other new columns stay NULL.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    public static boolean DEBUG = false;

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (!tableExists(db, config.tablename)) {
                log("no table " + config.tablename + ", nothing to keep");
                continue;
            }
            String temp = q(config.tablename + "_TEMP");
            db.execSQL("DROP TABLE IF EXISTS " + temp);
            db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + q(config.tablename));
            saved.add(config);
            log("copied " + config.tablename + " to temp");
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            String temp = config.tablename + "_TEMP";
            List<String> old = columns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder from = new StringBuilder();
            for (Property p : config.properties) {
                String value;
                if (old.contains(p.columnName)) {
                    value = q(p.columnName);
                } else if (p.type != null && p.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                into.append(into.length() == 0 ? "" : ",").append(q(p.columnName));
                from.append(from.length() == 0 ? "" : ",").append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + q(config.tablename) + " (" + into + ") SELECT " + from
                        + " FROM " + q(temp));
            }
            db.execSQL("DROP TABLE " + q(temp));
            log("restored " + config.tablename + " columns " + into);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(table) + ")", null)) {
            int index = c.getColumnIndex("name");
            while (c.moveToNext()) {
                names.add(c.getString(index));
            }
        }
        return names;
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }

    private static void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
