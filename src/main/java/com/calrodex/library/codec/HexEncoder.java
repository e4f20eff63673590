/*
 * Writes each byte as two lower-case hex digits, high nibble first.
 */
package com.calrodex.library.codec;

/**
 * 字节数组转十六进制字符串
 */
public class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask strips sign extension: byte -1 shifts to -1, which masks to 15.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
