/*
 * Holds the fixed server host string as a compile-time constant.
 */
package com.zentaria.androiddvllibrary.constant;

public class Constant {
    /**
     * 服务器地址
     */

    public final static String urlHost = "http://static.appserver.example";

}
