package com.torvotra.gwt3.message;

import android.content.Context;

import com.torvotra.gwt3.common.borwseUtil.FileDisplayActivity;

import java.io.File;

/**
 * 打开下载到本地的附件
 */
public class MessageUtil {

    public static void openFile(String path, Context context) {
        FileDisplayActivity.launch(context, path, new File(path).getName());
    }
}
