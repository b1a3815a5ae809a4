/*
 * Stores chat users' nicknames and avatars in a SQLite table keyed by username, in a database file
 * named after the current chat account. The helper opens lazily on first use from DemoHelper's
 * current name and is reused until closeDB. The account must therefore be set before first use,
 * and closeDB called when it changes. Every public method synchronizes on the shared instance.
 */
package com.gallazo.doctor.module.HuanXin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallazo.doctor.module.HuanXin.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 环信用户资料的本地库，每个环信账号一个库（登录前closeDB，下次使用时按新账号打开）
 */
public class DemoDBManager {
    private static final String TABLE_USERS = "users";
    private static final String COLUMN_NAME = "username";
    private static final String COLUMN_NICK = "nick";
    private static final String COLUMN_AVATAR = "avatar";

    private static DemoDBManager dbMgr = new DemoDBManager();
    private DbOpenHelper dbHelper;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    /**
     * Returns null when no account name or context is available yet, and the callers then skip
     * their read or write.
     */
    private synchronized SQLiteDatabase getDb() {
        if (dbHelper == null) {
            String user = DemoHelper.getInstance().getCurrentUsernName();
            Context context = DemoHelper.getInstance().getContext();
            if (user == null || context == null) {
                return null;
            }
            // The file name is fixed when the helper is created. For example, account doc01 uses
            // doc01_demo.db until closeDB clears dbHelper.
            dbHelper = new DbOpenHelper(context, user + "_demo.db");
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存（替换）一个用户的昵称和头像
     */
    public synchronized void saveUser(EaseUser user) {
        SQLiteDatabase db = getDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, user.getUsername());
        values.put(COLUMN_NICK, user.getNickname());
        values.put(COLUMN_AVATAR, user.getAvatar());
        // replace inserts or overwrites by the username primary key, so saving the same user twice
        // leaves one row.
        db.replace(TABLE_USERS, null, values);
    }

    /**
     * @return 本地保存的用户，没有时返回null
     */
    public synchronized EaseUser getUser(String username) {
        SQLiteDatabase db = getDb();
        if (db == null || username == null) {
            return null;
        }
        EaseUser user = null;
        // Only nick and avatar are selected, so they are read below by column index 0 and 1.
        Cursor cursor = db.query(TABLE_USERS, new String[]{COLUMN_NICK, COLUMN_AVATAR},
                COLUMN_NAME + "=?", new String[]{username}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                user = new EaseUser(username);
                user.setNickname(cursor.getString(0));
                user.setAvatar(cursor.getString(1));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            cursor.close();
        }
        return user;
    }

    /**
     * 关闭当前账号的库
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            // Cleared so the next getDb opens the file of whichever account is current then.
            dbHelper = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // username is the primary key, which saveUser's replace relies on.
            db.execSQL("CREATE TABLE " + TABLE_USERS + " (" + COLUMN_NAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICK + " TEXT, " + COLUMN_AVATAR + " TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
