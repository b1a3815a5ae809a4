/*
 * Stand-in for ShareSDK's QQ platform (answers from the stub.qq.* system properties, see Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super("qq");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
