/*
 * Binds the activity's recycler view, menu text and title fields to views found in the given root,
 * and routes clicks on the search view to processCurrentView through ButterKnife's debouncing
 * listener. unbind clears those fields and the click listener after the base class's own binding
 * has been set up and before it is torn down.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactDepartmentUnderGroupActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
    private SHContactDepartmentUnderGroupActivity target;

    private View searchView;

    @UiThread
    public SHContactDepartmentUnderGroupActivity_ViewBinding(SHContactDepartmentUnderGroupActivity target) {
        // The decor view makes lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHContactDepartmentUnderGroupActivity_ViewBinding(final SHContactDepartmentUnderGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or has another type, so layout changes
        // must keep these ids.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
        target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
        target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'processCurrentView'");
        searchView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.processCurrentView(v);
            }
        });
    }

    @Override
    public void unbind() {
        SHContactDepartmentUnderGroupActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mMenu = null;
        target.mActivityTitle = null;

        // Removing the listener stops the search view from keeping the activity reachable after
        // unbind.
        searchView.setOnClickListener(null);
        searchView = null;

        super.unbind();
    }
}
