/*
 * Shows a short toast built from the anchor view's application context; a null view or message
 * shows nothing.
 */
package com.calrodex.library.util;

import android.view.View;
import android.widget.Toast;

/**
 * 提示信息工具
 */
public class MessageUtil {

    public static class ToastUtil {

        /**
         * 以依附的 view 所在界面显示一条提示
         */
        public static void show(View anchor, CharSequence msg) {
            if (anchor == null || msg == null) {
                return;
            }
            Toast.makeText(anchor.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
