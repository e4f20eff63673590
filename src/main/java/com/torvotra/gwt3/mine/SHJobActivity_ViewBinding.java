/*
 * Binds SHJobActivity's views: the constructor finds the job title EditText and the clear
 * ImageView in the given root view and assigns them to the activity's fields. It then routes
 * clicks on the clear icon through a debouncing listener to the activity's no-argument onClick.
 * unbind reverses all of this and throws if it is called a second time.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHJobActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    private SHJobActivity target;

    private View deleteView;

    @UiThread
    public SHJobActivity_ViewBinding(SHJobActivity target) {
        // Uses the window's decor view as the root, so the activity's layout has to be set before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHJobActivity_ViewBinding(final SHJobActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mJobName = Utils.findRequiredViewAsType(source, R.id.m_job_name, "field 'mJobName'", EditText.class);
        View deleteView;
        // The same view fills the field and receives the click listener; findRequiredView throws
        // if R.id.m_delete is absent from the layout.
        target.mDelete = Utils.castView(deleteView = Utils.findRequiredView(source, R.id.m_delete, "field 'mDelete' and method 'onClick'"), R.id.m_delete, "field 'mDelete'", ImageView.class);
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SHJobActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJobName = null;
        target.mDelete = null;

        // Detaching the listener stops the view from holding a reference back to the activity.
        deleteView.setOnClickListener(null);
        this.deleteView = null;

        super.unbind();
    }
}
