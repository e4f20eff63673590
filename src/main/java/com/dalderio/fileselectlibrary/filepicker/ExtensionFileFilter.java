package com.dalderio.fileselectlibrary.filepicker;

import java.io.File;
import java.io.FileFilter;

/**
 * 过滤文件类型
 */
public class ExtensionFileFilter implements FileFilter {

    /**
     * 需要的文件类型
     */
    private String[] extensions;

    public ExtensionFileFilter(String[] extensions) {
        super();
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }

        // 如果用户没有设置文件类型，那么全部显示
        if (extensions != null && extensions.length > 0) {
            for (int i = 0; i < extensions.length; i++) {
                // Matches the suffix in any letter case, so "a.Pdf" passes for
                // "pdf". An extension without a dot matches any name ending in those letters.
                if (file.getName().toLowerCase().endsWith(extensions[i].toLowerCase())) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }

    }
}
