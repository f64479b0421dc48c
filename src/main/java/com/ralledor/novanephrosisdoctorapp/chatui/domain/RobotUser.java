/*
 * An EaseUser whose username is always lowercased before reaching the superclass.
 */
package com.ralledor.novanephrosisdoctorapp.chatui.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
