/*
 * Stand-in for the Easemob SDK's EMGroupManager. There is no chat server here and the app uses
 * no groups, so loading them does nothing.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
