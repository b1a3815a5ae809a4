/*
 * Stand-in for ShareSDK's SinaWeibo platform (answers from the stub.sinaweibo.* system properties, see Platform).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super("sinaweibo");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
