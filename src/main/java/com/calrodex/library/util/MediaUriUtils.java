/*
 * Turns a file-scheme image URI from a picker result into a MediaStore content URI by looking up
 * the row whose DATA column equals the decoded path. Other schemes, and paths without a match,
 * return the original URI.
 */
package com.calrodex.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 *
 * description：通过媒体选择器后的intent，获取到媒体的uri
 */
public class MediaUriUtils {

    public static Uri resolveImageUri(Intent uriIntent, Context context) {
        // The intent must carry a data URI with a scheme, otherwise the calls below throw.
        Uri uri = uriIntent.getData();
        String uriStr = uri.getScheme();
        if (uriStr.equals("file")) {
            String pathStr = uri.getEncodedPath();
            if (pathStr != null) {
                String fileName = Uri.decode(pathStr);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
                        .append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID }, buff.toString(),
                        new String[] { fileName }, null);
                int index = 0;

                // The loop keeps the _ID of the last matching row; with no match, index stays 0,
                // which is read as not found.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    // set _id value
                }
                cur.close();
                if (index != 0) {
                    // The row id becomes the last path segment, so an _ID of 42 ends the URI with
                    // 42.
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

}
