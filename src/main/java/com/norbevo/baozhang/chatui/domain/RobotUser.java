/*
 * An EaseUser whose username is lower-cased before it reaches the parent constructor.
 */
package com.norbevo.baozhang.chatui.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
