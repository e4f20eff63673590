/*
 * Shows a given layout in a Dialog pinned to the bottom of the screen at full width, with no title
 * bar, and touches outside it do not dismiss it. Only the public constructor sets the layout up;
 * the private ones pass their arguments straight to Dialog.
 */
package com.calrodex.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>
 * * @desc 底部弹出的布局
 * * <p>
 * *
 */

public class BottomDialog extends Dialog  {


    private BottomDialog(@NonNull Context context) {
        super(context);
    }

    private BottomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private BottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The layout id comes first so initLayout can inflate it at once; themeResId goes to Dialog
     * unchanged.
     */
    public BottomDialog(int layoutResID,@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initLayout(layoutResID);
    }

    /**
     * 初始化布局
     */
    private void initLayout(int layoutResID) {
        //去掉title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不能点击空白区域取消
        setCanceledOnTouchOutside(false);
        // The title feature is requested before setContentView, because the platform throws if a
        // window feature is requested after content is added.
        setContentView(layoutResID);
        Window window = getWindow();
        // Gravity and width are changed on the window's attributes and then written back with
        // setAttributes so they take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//布局宽度撑满
        window.setAttributes(params);

    }
}
