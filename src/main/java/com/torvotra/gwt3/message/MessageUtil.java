/*
 * Opens a downloaded attachment by its path. Paths ending in one of the listed audio or video
 * extensions go to the video player with a fixed cover image; all others go to the file viewer
 * together with the file's name. The match is case-sensitive, so ".MP4" goes to the file viewer.
 */
package com.torvotra.gwt3.message;

import android.content.Context;

import com.torvotra.gwt3.common.borwseUtil.FileDisplayActivity;
import com.torvotra.gwt3.common.borwseUtil.JzvdVideoPlayActivity;
import com.torvotra.yms.R;

import java.io.File;

/**
 * 打开下载到本地的附件
 */
public class MessageUtil {

    public static void openFile(String path, Context context) {
        if (path.endsWith(".mp4") || path.endsWith(".flv") || path.endsWith(".avi")
                || path.endsWith(".3gp") || path.endsWith(".mkv") || path.endsWith(".wma")
                || path.endsWith(".mp3") || path.endsWith(".wav") || path.endsWith(".ac3")) {
            JzvdVideoPlayActivity.launch(context, path, R.mipmap.video_info_image);
        } else {
            FileDisplayActivity.launch(context, path, new File(path).getName());
        }
    }
}
