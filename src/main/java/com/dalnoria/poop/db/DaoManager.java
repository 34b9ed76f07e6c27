/*
 * Keeps one process-wide DaoManager, created lazily through a holder class, that opens the
 * greenDAO database file and hands out a single DaoSession. init must run before getDaoSession or
 * delSQL: until then the session is null and delSQL does nothing. The nested open helper handles
 * schema upgrades by running MigrationHelper on the ShitPropertyBeanDao table.
 */
package com.dalnoria.poop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.dao.DaoMaster;
import com.dalnoria.poop.bean.dao.DaoSession;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.socks.library.KLog;

import org.greenrobot.greendao.database.Database;

public class DaoManager {


    private static final String DB_NAME = "dalnoria.db";
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Set only after the database is opened and the session created; any later init call returns
     * without reopening anything.
     */
    private boolean isInited;

    public void init(Context context) {
        if (!isInited) {
            MigrationHelper.DEBUG = true; //开启Debug模式，会打印执行过程
            DaoMaster.OpenHelper helper = new MyOpenHelper(App.getContext(), DB_NAME, null);
            // getWritableDatabase opens or creates the file and runs the helper's create or
            // upgrade callbacks before the session is built.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
            isInited = true;
        }
    }


    public static String getDbName() {
        return DB_NAME;
    }



    /**
     * Drops and recreates every table of the schema, so all stored rows are lost while the tables
     * stay usable.
     */
    public void delSQL() {
        if (isInited) {
            // 删除表
            DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
            // 创建表
            DaoMaster.createAllTables(daoMaster.getDatabase(), true);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }



    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * created lazily under class-initialization locking.
     */
    private static final class GreenDaoManagerHolder {
        private final static DaoManager sInstance = new DaoManager();
    }

    private DaoManager() {

    }


    /**
     * 获取单例引用
     */
    public static DaoManager getInstance() {
        return GreenDaoManagerHolder.sInstance;
    }

    static class MyOpenHelper extends DaoMaster.OpenHelper {

        public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            KLog.e("onUpgrade: old: " + oldVersion + ", new: " + newVersion);
            // Only a version increase triggers migration; an equal or lower version is just
            // logged.
            if (oldVersion < newVersion) {
                // The listener lets MigrationHelper drop and recreate all tables through DaoMaster
                // during its migration of the listed DAO's table.
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, ShitPropertyBeanDao.class);
            }
        }

    }
}
