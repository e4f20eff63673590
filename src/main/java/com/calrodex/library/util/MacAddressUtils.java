/*
 * Returns the hardware address of the first network interface whose name starts with wlan, as
 * upper-case hex pairs joined by colons. With no such interface, or on any error, it returns the
 * fixed UNKNOWN text.
 */
package com.calrodex.library.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备 MAC 地址
 */
public class MacAddressUtils {

    private static final String UNKNOWN = "02:00:00:00:00:00";

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0 || !nif.getName().startsWith("wlan")) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                // Drops the trailing colon the loop leaves.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UNKNOWN;
    }
}
