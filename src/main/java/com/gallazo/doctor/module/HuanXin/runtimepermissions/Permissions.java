package com.gallazo.doctor.module.HuanXin.runtimepermissions;

/**
 * Defines the response that can be associated with a particular permission.
 */
enum Permissions {

    /**
     * The permission has been granted.
     */
    GRANTED,

    /**
     * The permission has been denied.
     */
    DENIED,

    /**
     * The permission was not found.
     */
    NOT_FOUND
}
