/*
 * Stand-in for the Easemob (Hyphenate) SDK's EMClient. There is no chat server here: login
 * succeeds for any non-empty user name and password (error 101 / 102 otherwise) and logout always
 * succeeds; each calls its EMCallBack exactly once, on a background thread, as the SDK does.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {

    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EMClient-stub");
            t.setDaemon(true);
            return t;
        }
    });
    private EMOptions options = new EMOptions();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.trim().length() == 0) {
                    callback.onError(INVALID_USER_NAME, "invalid user name");
                } else if (password == null || password.length() == 0) {
                    callback.onError(INVALID_PASSWORD, "invalid password");
                } else {
                    currentUser = userName;
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * unbindToken is ignored here; in the SDK it decides whether the device's push token is
     * unbound.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Held only in memory, so it is false after a restart, unlike the SDK, which remembers a
     * previous login across launches.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
