/*
 * Holds the intent action, extra keys and request codes that Bluetooth screens share, so sender
 * and receiver must use identical values.
 */
package com.gallazo.doctor.bluetooth;

public class BpConstant {
    /**
     * Return Intent extra
     */
    public static final String ACTION_CONNECT_STATUS = "action.connect.status";
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";
    /**
     * Request type
     */
    public static final int REQUEST_COARSE_LOCATION = 0;
    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_CONNECT_DEVICE = 3;
}
