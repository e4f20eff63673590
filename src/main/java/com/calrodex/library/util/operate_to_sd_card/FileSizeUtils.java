/*
 * Reads the length of a file on disk and formats it as B, KB, MB or GB with two decimals.
 */
package com.calrodex.library.util.operate_to_sd_card;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileSizeUtils {

    /**
     * 本地文件的大小，如 1.5MB
     */
    public static String getFormattedSize(String path) {
        // A missing file has length 0 and gives "0B"; 1536 bytes gives "1.50KB".
        long size = new File(path).length();
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
