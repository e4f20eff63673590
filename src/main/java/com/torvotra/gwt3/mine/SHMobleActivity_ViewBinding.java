/*
 * Binds SHMobleActivity's device list: the constructor finds the WZPSwipMenuRecyclerView under
 * R.id.m_moble_list in the given root view and stores it in the activity's field. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the field, throws if called
 * a second time, and then lets the base binding clear its own views.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.yms.R;

public class SHMobleActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    private SHMobleActivity target;

    @UiThread
    public SHMobleActivity_ViewBinding(SHMobleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHMobleActivity_ViewBinding(SHMobleActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of another type, so the layout
        // has to be set before binding.
        target.mMobleList = Utils.findRequiredViewAsType(source, R.id.m_moble_list, "field 'mMobleList'", WZPSwipMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        SHMobleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobleList = null;

        super.unbind();
    }
}
