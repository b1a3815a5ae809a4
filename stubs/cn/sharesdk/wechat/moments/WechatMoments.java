/*
 * Stand-in for ShareSDK's WechatMoments platform (answers from the stub.wechat.* system properties, see Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super("wechat");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
