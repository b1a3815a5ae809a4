/*
 * Static helpers over the application's xUtils database for stored test answers. Reads run on the
 * caller's thread. replace and deleteAll start a new thread for each call and return before the
 * work ends. Their workers are static synchronized methods, so two writes never overlap, although
 * the threads may run in any order.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import com.gallazo.doctor.DoctorApplication;

import java.util.List;

import org.xutils.ex.DbException;

public class XinLiTestDBUtils {


    /**
     * Returns the rows whose column equals v. If the query throws, the result is null, so callers
     * must check for null.
     */
    public static <T> List<T> getAllById(Class<T> clazz, String string, String v) {
        List<T> list = null;
        try {
            list = DoctorApplication.db.selector(clazz).where(string, "=", v).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * This returns at once, so a read made right after it may not see the new row yet.
     */
    public static <T> void replace(final T userModel) {
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                save(userModel);
            }
        });
        saveThread.start();

    }

    private static synchronized <T> void save(T userModel) {
        try {
            DoctorApplication.db.replace(userModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static <T> void deleteAll(final Class<T> clazz, final String column, final String value) {
        Thread deleteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                deleteXinLiTest(clazz, column, value);
            }
        });
        deleteThread.start();
    }

    /**
     * Deletes every stored row whose column holds the value.
     */
    private static synchronized <T> void deleteXinLiTest(Class<T> clazz, String column, String value) {
        try {
            // The matching rows are loaded first and then deleted one at a time. A null or empty
            // result ends the method early.
            List<T> signUserModel = getAllById(clazz, column, value);
            if (signUserModel == null || signUserModel.size() == 0) {
                return;
            }
            for (T t : signUserModel) {
                DoctorApplication.db.delete(t);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


}
