/*
 * Stand-in for xUtils 3 (org.xutils.x): keeps the Application given to Ext.init and hands out
 * one DbManager per database name, backed by the platform's SQLite.
 */
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

public final class x {

    private static Application sApp;

    private x() {
    }

    public static Application app() {
        if (sApp == null) {
            throw new IllegalStateException("x.Ext.init(Application) was not called");
        }
        return sApp;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(app(), daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application app) {
            sApp = app;
        }

        /**
         * Ignored in this stub; xUtils switches its debug logging with it.
         */
        public static void setDebug(boolean debug) {
        }
    }
}
