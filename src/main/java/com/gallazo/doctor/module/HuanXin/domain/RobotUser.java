package com.gallazo.doctor.module.HuanXin.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

	/**
	 * The username is lowercased before it reaches EaseUser.
	 */
	public RobotUser(String username) {
		// must call this to convert username to lowercase.
		super(username.toLowerCase());
	}

}
