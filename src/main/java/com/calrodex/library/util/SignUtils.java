/*
 * Hashes the UTF-8 bytes of text with EncryptUtils.shaDigest and hex-encodes them; any exception,
 * null text included, gives an empty string.
 */
package com.calrodex.library.util;

/**
 * 请求签名：SHA 摘要的十六进制串
 */
public class SignUtils {

    public static String sign(String text) {
        try {
            return EncryptUtils.toHex(EncryptUtils.shaDigest(text.getBytes("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
