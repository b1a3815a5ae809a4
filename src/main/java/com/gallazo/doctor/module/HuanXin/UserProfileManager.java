/*
 * Caches the signed-in doctor's chat profile as an EaseUser, loaded through DemoDBManager for the
 * current account name. Login data updates the nickname and avatar and writes them back.
 */
package com.gallazo.doctor.module.HuanXin;

import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.module.HuanXin.db.DemoDBManager;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 当前环信用户（医生本人）的昵称和头像
 */
public class UserProfileManager {

    private EaseUser currentUser;

    /**
     * @return 当前用户，先读本地库
     */
    public synchronized EaseUser getCurrentUserInfo() {
        String username = DemoHelper.getInstance().getCurrentUsernName();
        // Reloads when nothing is cached or the account name differs from the cached user's. If
        // the name is null, the cached user is kept.
        if (currentUser == null || (username != null && !username.equals(currentUser.getUsername()))) {
            EaseUser saved = DemoDBManager.getInstance().getUser(username);
            // With no saved row, a new EaseUser carries only the name.
            currentUser = saved != null ? saved : new EaseUser(username);
        }
        return currentUser;
    }

    /**
     * 用登录或修改后的资料更新当前用户：只更新不为null的昵称(userName)和头像(icoImage)
     */
    public synchronized void asyncGetCurrentUserInfo(R_LoginBean bean) {
        // Runs synchronously on the caller's thread; bean must not be null.
        EaseUser user = getCurrentUserInfo();
        if (bean.userName != null) {
            user.setNickname(bean.userName);
        }
        if (bean.icoImage != null) {
            user.setAvatar(bean.icoImage);
        }
        if (user.getUsername() != null) {
            DemoDBManager.getInstance().saveUser(user);
        }
    }

    /**
     * 切换账号时清除
     */
    synchronized void reset() {
        currentUser = null;
    }
}
