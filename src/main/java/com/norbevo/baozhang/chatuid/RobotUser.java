/*
 * Makes a chat user whose username is always stored in lower case.
 */
package com.norbevo.baozhang.chatuid;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 默认机器人
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
