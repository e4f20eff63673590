/*
 * A centred image that stands for an empty list. Tapping anywhere on it asks the registered
 * listener to reload, unless that has been switched off.
 */
package com.calrodex.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 空数据视图，点击重新加载
 */
public class SHEmptyView extends LinearLayout implements View.OnClickListener {

    private final ImageView image;
    private OnEmptyRefreshListener listener;
    private boolean showOnClick = true;

    public SHEmptyView(Context context) {
        this(context, null);
    }

    public SHEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image);
        // The whole layout is the click target, not only the image.
        setOnClickListener(this);
    }

    public void setContent(int imageRes) {
        image.setImageResource(imageRes);
    }

    /**
     * 点击空视图时是否重新加载
     */
    public void setShowOnClick(boolean showOnClick) {
        this.showOnClick = showOnClick;
    }

    public void setEmptyRefreshListener(OnEmptyRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when reloading is switched off or no listener has been set yet.
        if (showOnClick && listener != null) {
            listener.onEmptyRefresh();
        }
    }

    /**
     * Implemented by the screen that owns the data; it is called from this view's click handler.
     */
    public interface OnEmptyRefreshListener {
        void onEmptyRefresh();
    }
}
