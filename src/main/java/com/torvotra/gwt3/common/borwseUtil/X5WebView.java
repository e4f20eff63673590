/*
 * A WebView on the Tencent X5 engine with only the layout-inflation constructor, so it is created
 * from XML.
 */
package com.torvotra.gwt3.common.borwseUtil;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核的 WebView，供布局引用
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
