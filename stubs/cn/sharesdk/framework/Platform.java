/*
 * Stand-in for ShareSDK's Platform. No client app or network here; a platform answers from the
 * system properties stub.<p>.* where <p> is "wechat" for Wechat and WechatMoments, "qq" and
 * "sinaweibo" for the others:
 *  - isClientValid(): stub.<p>.installed ("true"; default false).
 *  - authorize() / showUser(): onComplete with openid, unionid, headimgurl, nickname (from
 *    stub.<p>.openid, .unionid, .headimgurl, .nickname; unset ones are left out) and sex as an
 *    Integer (stub.<p>.sex, default 0); onError when stub.<p>.openid is unset.
 *  - share(): onComplete with an empty result.
 * Every answer comes on the main thread, after the call returns.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String propertyPrefix;
    private PlatformActionListener listener;

    protected Platform(String propertyKey) {
        this.propertyPrefix = "stub." + propertyKey + ".";
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public boolean isClientValid() {
        return Boolean.parseBoolean(System.getProperty(propertyPrefix + "installed", "false"));
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account argument is ignored and the stub's own user is returned; ShareSDK looks up that
     * account, or the signed-in user when it is null.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public void share(final ShareParams params) {
        final PlatformActionListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private void signIn(final int action) {
        final PlatformActionListener l = listener;
        final String openid = System.getProperty(propertyPrefix + "openid");
        final HashMap<String, Object> res = new HashMap<String, Object>();
        if (openid != null) {
            res.put("openid", openid);
            putIfSet(res, "unionid");
            putIfSet(res, "headimgurl");
            putIfSet(res, "nickname");
            Integer sex = 0;
            try {
                sex = Integer.valueOf(System.getProperty(propertyPrefix + "sex", "0").trim());
            } catch (NumberFormatException ignored) {
            }
            res.put("sex", sex);
        }
        // Answers are posted to the main thread here; ShareSDK calls the listener from a worker
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (openid == null) {
                    l.onError(Platform.this, action, new Throwable(getName() + ": no signed-in account"));
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    private void putIfSet(HashMap<String, Object> res, String key) {
        String value = System.getProperty(propertyPrefix + key);
        if (value != null) {
            res.put(key, value);
        }
    }

    /** What to share: title, text, image URL and the page URL. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private int shareType = SHARE_TEXT;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
