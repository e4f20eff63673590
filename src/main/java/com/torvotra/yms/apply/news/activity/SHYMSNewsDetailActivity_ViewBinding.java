/*
 * Binds the two views of SHYMSNewsDetailActivity by id after the base binding has run, and clears
 * them again on unbind. A lookup fails, naming the quoted field, when a view is missing or of the
 * wrong type.
 */
package com.torvotra.yms.apply.news.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSNewsDetailActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
    private SHYMSNewsDetailActivity targetActivity;

    @UiThread
    public SHYMSNewsDetailActivity_ViewBinding(SHYMSNewsDetailActivity target) {
        // Without a separate root view, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHYMSNewsDetailActivity_ViewBinding(SHYMSNewsDetailActivity target, View source) {
        super(target, source);
        this.targetActivity = target;

        target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mDescWebView'", FrameLayout.class);
        target.myFujianList = Utils.findRequiredViewAsType(source, R.id.my_fujian_list, "field 'myFujianList'", WZPWrapRecyclerView.class);

    }

    /**
     * A second unbind throws because the first cleared the target; the fields are nulled before
     * the base class unbinds its own.
     */
    @Override
    public void unbind() {
        SHYMSNewsDetailActivity target = targetActivity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        targetActivity = null;

        target.mDescWebView = null;
        target.myFujianList = null;

        super.unbind();
    }
}
