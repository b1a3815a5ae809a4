/*
 * Stand-in for ShareSDK's Wechat platform (answers from the stub.wechat.* system properties, see Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super("wechat");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
