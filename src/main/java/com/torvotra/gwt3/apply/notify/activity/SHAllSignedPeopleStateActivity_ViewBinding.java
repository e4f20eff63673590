/*
 * Binds the activity's RecyclerView field from the layout and chains to the base binding for the
 * inherited views. The one-argument constructor uses the window's decor view as the root for the
 * lookup.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHAllSignedPeopleStateActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    /**
     * Held so that unbind can clear the bound field. It is null once bindings are cleared.
     */
    private SHAllSignedPeopleStateActivity target20;

    @UiThread
    public SHAllSignedPeopleStateActivity_ViewBinding(SHAllSignedPeopleStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHAllSignedPeopleStateActivity_ViewBinding(SHAllSignedPeopleStateActivity target, View source) {
        super(target, source);
        this.target20 = target;

        target.myNotSignedPeople = Utils.findRequiredViewAsType(source, R.id.my_not_signed_people, "field 'myNotSignedPeople'", WZPWrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        SHAllSignedPeopleStateActivity target = target20;
        // Calling unbind a second time throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target20 = null;
        target.myNotSignedPeople = null;
        super.unbind();
    }
}
