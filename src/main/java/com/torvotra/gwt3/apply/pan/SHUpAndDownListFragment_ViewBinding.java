/*
 * Connects the fragment's recycler view field to the inflated layout and releases it again. The
 * constructor looks up the required view by id and stores it in the fragment. unbind nulls both
 * the fragment field and this binder's target, so a second unbind throws IllegalStateException.
 */
package com.torvotra.gwt3.apply.pan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHUpAndDownListFragment_ViewBinding implements Unbinder {
    private SHUpAndDownListFragment target;

    @UiThread
    public SHUpAndDownListFragment_ViewBinding(SHUpAndDownListFragment target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.m_message_list, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SHUpAndDownListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
    }
}
