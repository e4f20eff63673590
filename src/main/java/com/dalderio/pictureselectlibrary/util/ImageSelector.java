package com.dalderio.pictureselectlibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.dalderio.pictureselectlibrary.ImageSelectorActivity;

/**
 * Opens the image picker; the picked paths come back in onActivityResult as the string array list
 * extra "select_result".
 */
public class ImageSelector {

    public static void open(Activity activity, int requestCode, boolean single, int maxCount) {
        openWithMaxCount(activity, requestCode, single, maxCount, 0);
    }

    /** limitSize is the largest image in MB; 0 allows any size. */
    public static void openWithMaxCount(Activity activity, int requestCode, boolean single, int maxCount, int limitSize) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(ImageSelectorActivity.EXTRA_LIMIT_SIZE, limitSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
