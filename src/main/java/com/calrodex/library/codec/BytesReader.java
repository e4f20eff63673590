/*
 * Turns a hex string into bytes, two characters per byte, high nibble first, rejecting odd lengths
 * and non-hex characters with IOException.
 */
package com.calrodex.library.codec;

import java.io.IOException;

/**
 * 十六进制字符串转字节数组
 */
public class BytesReader {

    public byte[] decode(String hex) throws IOException {
        if (hex.length() % 2 != 0) {
            throw new IOException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IOException("not a hex digit at " + i * 2);
            }
            // E.g. "7f" gives high 7 and low 15, so (7 << 4) | 15 = 127.
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
