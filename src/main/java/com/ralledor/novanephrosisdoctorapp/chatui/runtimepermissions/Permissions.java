package com.ralledor.novanephrosisdoctorapp.chatui.runtimepermissions;

/**
 * 授权状态枚举
 */

enum Permissions {
    GRANTED,//已经授权
    DENIED,//未授权
    /**
     * A third state, used when the permission is not found.
     */
    NOT_FOUND
}
