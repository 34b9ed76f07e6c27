/*
 * Wraps the application context so that database files go into the external storage root when it
 * is mounted, or into the app cache directory when it is not. getDatabasePath ensures the
 * directory and an empty file exist and returns that file. Both openOrCreateDatabase overloads
 * open whatever path it returns, dropping the mode and any error handler.
 */
package com.dalnoria.poop.db;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dalnoria.poop.app.App;

import java.io.File;
import java.io.IOException;

/**
 * Des:自定义GreenDaoContext,重写getDatabasePath，来决定数据库存储路径
 */

public class GreenDaoContext extends ContextWrapper {
    public GreenDaoContext() {
        super(App.getContext());
    }

    private String currentUserId = "greendao";

    /**
     * 获得数据库路径，如果不存在，则创建
     */
    @Override
    public File getDatabasePath(String dbName) {

        //获取sd卡路径
        String dbDir = getSDPath();
        Log.d("GreenDaoContext", "数据库地址：" + dbDir);
        if (TextUtils.isEmpty(dbDir)) {
            //sd卡不存在时改用缓存目录
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            dbDir = App.getContext().getCacheDir().getPath();
        }
        boolean isFileCreateSuccess = false;
        File dir = new File(dbDir);
        // If the directory cannot be made, createNewFile below throws IOException, which is caught
        // and leaves the flag false.
        if (!dir.exists())
            dir.mkdirs();//mkdirs创建多级目录
        File dbFile = new File(dbDir, dbName);//数据库文件
        // An existing file counts as success; a new file is created empty, which SQLite opens as
        // an empty database.
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();//创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            isFileCreateSuccess = true;
        // When the file could not be created, the wrapped context's standard database path is
        // returned instead.
        if (isFileCreateSuccess)
            return dbFile;
        else
            return super.getDatabasePath(dbName);
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode flags are not used; the database is opened at the resolved path with only the
        // cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    /**
     * 打开SD卡上的数据库，忽略errorHandler。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    /**
     * 获取SD卡的路径，不存在时返回空字符串
     */
    public static String getSDPath() {
        File sdDir = null;
        //如果SD卡存在
        String sdCardExist = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts, so read-only or removed storage yields the empty
        // string.
        if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            return sdDir.toString();
        }
        return "";
    }


}
