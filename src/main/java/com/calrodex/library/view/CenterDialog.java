/*
 * Shows a layout in a centered Dialog in one of two modes chosen at construction. In relaxed mode,
 * touches outside dismiss it and the window gets a library background drawable. In strict mode,
 * outside touches are ignored and the content behind is not dimmed. setImmersiveMode separately
 * hides the navigation bar on a decor view the caller passes in.
 */
package com.calrodex.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrodex.library.LibraryResources;

/**
 * * @desc 居中显示的dialog
 * *
 */

public class CenterDialog extends Dialog {

    //是否严格模式
    private boolean strictMode=false;
    //上下文
    private Context mContext;

    /**
     * Uses the default dialog theme, and strictMode keeps its false default, so the relaxed mode
     * applies.
     */
    public CenterDialog(int layoutResID, @NonNull Context context) {
        super(context);
        initLayout(layoutResID);
    }


    /**
     * strictMode is assigned before initLayout, which reads it to pick the mode.
     */
    public CenterDialog(int layoutResID, @NonNull Context context,boolean strict) {
        super(context, LibraryResources.StyleRes.CenterDialogStyle);
        this.strictMode=strict;
        initLayout(layoutResID);
    }

    private CenterDialog(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    public CenterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    private CenterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
    }

    /**
     * 初始化布局
     */
    private void initLayout(int layoutResID) {
        //去掉title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        if (!strictMode){
            setCanceledOnTouchOutside(true);
            window.setBackgroundDrawableResource(LibraryResources.DrawableRes.dialog_bg_circle);
        }else {
            setCanceledOnTouchOutside(false);
            // Clearing FLAG_DIM_BEHIND leaves whatever is behind the dialog at full brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setImmersiveMode(View mDecorView) {
        // The sticky immersive flag only exists from KitKat on, so older versions leave the decor
        // view unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // With sticky immersive the navigation bar stays hidden; a swipe shows it briefly and
            // it then hides again. LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION lay the content out as
            // if the bar were already gone.
            int uiOptions =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            mDecorView.setSystemUiVisibility(uiOptions);
        }
    }

}
