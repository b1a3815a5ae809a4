/*
 * Wraps ShareSDK. showShare sends a web page link to one named platform and reports the outcome
 * with a toast. The two check methods ask ShareSDK whether a platform's client is usable, and
 * weChatLogin forwards the WeChat authorization result to a WechatLoginCallBack.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zentaria.androiddvllibrary.callback.WechatLoginCallBack;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * ShareSDK 分享与微信登录
 */
public class ShareSdkUtil {

    /**
     * 分享网页到指定平台
     *
     * @param platformName Wechat.NAME / WechatMoments.NAME / SinaWeibo.NAME / QQ.NAME
     * @param direct       true: 直接分享，不打开编辑页（调用处都传 true）
     */
    public static void showShare(final Activity activity, String platformName, String title, String text,
                                 String imageUrl, String url, boolean direct) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // An unknown platform name yields no platform, and the share is dropped without any
        // message.
        if (platform == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        // The link is set both as the title link and as the page link of the share.
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        // The listener is set before share so that every outcome reaches it; each toast is shown
        // on the activity captured here.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(sp);
    }

    public static boolean isWeiboInstalled(Context context) {
        // isClientValid reports whether the platform's app is installed and usable.
        return ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid();
    }

    public static boolean isQQClientInstalled(Context context) {
        return ShareSDK.getPlatform(QQ.NAME).isClientValid();
    }

    /**
     * 微信授权并获取用户信息，结果交给 callBack；onComplete 的 res 含 openid、unionid、headimgurl、sex(Integer)
     */
    public static void weChatLogin(Activity activity, final WechatLoginCallBack callBack) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Each callback is passed on unchanged, so the caller sees the same platform, action code
        // and data map.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                callBack.onComplete(platform, action, res);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                callBack.onError(platform, action, throwable);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callBack.onCancel(platform, action);
            }
        });
        // showUser runs only after the listener is in place, so its result lands in the callbacks
        // above; null asks for the authorizing user's own profile.
        wechat.showUser(null);
    }
}
