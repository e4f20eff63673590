package com.calrodex.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Utilities for working with basic Views.
 */
public class LayoutUtils {

    /**
     * Shared by every view passed to getHeightAfterLayout; holds the last height measured.
     */
    private static int cachedHeight = 0;

    /**
     * Sets the top, left and right margins of the given view using
     * RelativeLayout params.
     *
     * @param view current view
     * @param top  value of top margin in pixels
     */
    public static void setMargins(Context context, int top, int left, int right, View view) {
        // Replaces any existing params, so the parent must be a RelativeLayout. Width fills the
        // parent and height wraps content; the bottom margin stays 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        params.leftMargin = left;
        params.rightMargin = right;
        view.setLayoutParams(params);
    }

    /**
     * 将view设为全宽，高度为状态栏高度（RelativeLayout）。
     *
     * @param context context
     * @param view    目标view
     */
    public static void setFullWidthRelative(Context context, View view) {
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Sizes a status-bar-high placeholder. The parent must be a RelativeLayout to match these
        // params.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 将view设为全宽，高度为状态栏高度（LinearLayout）。
     *
     * @param context context
     * @param view    目标view
     */
    public static void setFullWidthLinear(Context context, View view) {
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Same as setFullWidthRelative, for a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view.setLayoutParams(layoutParams);
    }

    public static int getHeightAfterLayout(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener removes itself after one layout pass and only then stores the height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cachedHeight = view.getHeight();
            }
        });

        // Use this view's own height if it has been laid out; otherwise measure it unconstrained.
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static int[] getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 0 is x, index 1 is y, in screen pixels.
        return location;
    }


    public static void hideKeyboard(Activity activity) {
        // Null when the window has no decor view yet; nothing is hidden then.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
