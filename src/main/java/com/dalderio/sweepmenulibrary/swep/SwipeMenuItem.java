/*
 * Collects a menu button's text, colours, background and size through setters that return the
 * item. createView turns them into a centred TextView. Width defaults to wrap content and height
 * to match parent.
 */
package com.dalderio.sweepmenulibrary.swep;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One button of a swipe menu, built in a chain of setters.
 */
public class SwipeMenuItem {
    private final Context context;
    private int backgroundRes;
    private int backgroundColor;
    private String text;
    private int textColor;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        this.backgroundRes = resId;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Package-private, so these views are built only inside this package.
     */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(android.view.Gravity.CENTER);
        view.setText(text);
        // A text colour of 0 counts as unset and keeps the TextView's default colour.
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
        // A background resource wins over the colour. With neither set, colour 0 is applied, which
        // is fully transparent.
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        } else {
            view.setBackgroundColor(backgroundColor);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
