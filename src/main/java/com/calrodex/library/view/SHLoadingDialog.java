/*
 * A dialog showing only a spinning progress bar in the given theme; touches outside it do not
 * dismiss it.
 */
package com.calrodex.library.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class SHLoadingDialog extends Dialog {

    public SHLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
