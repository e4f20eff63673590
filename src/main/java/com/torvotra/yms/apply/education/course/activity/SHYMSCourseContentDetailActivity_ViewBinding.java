/*
 * Connects the activity's annotated field, list and click handler to the views of its layout. It
 * looks up the attachment list and routes clicks on the up, down and finish views through
 * debouncing listeners to onCurrentViewClicked. It also builds mBottomControls in the order up,
 * down, finish, which the activity's indexes depend on. unbind reverses this by clearing the
 * fields and the listeners.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSCourseContentDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    private SHYMSCourseContentDetailActivity target;
    private View upView;
    private View downView;
    private View finishView;

    @UiThread
    public SHYMSCourseContentDetailActivity_ViewBinding(SHYMSCourseContentDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHYMSCourseContentDetailActivity_ViewBinding(final SHYMSCourseContentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws an error naming the field or method if the id is missing
        // from the layout.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.up, "method 'onCurrentViewClicked'");
        upView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.down, "method 'onCurrentViewClicked'");
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish, "method 'onCurrentViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentViewClicked(v);
            }
        });

        target.mBottomControls = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.up, "field 'mBottomControls'", TextView.class)
            , Utils.findRequiredViewAsType(source, R.id.down, "field 'mBottomControls'", TextView.class)
            , Utils.findRequiredViewAsType(source, R.id.finish, "field 'mBottomControls'", TextView.class)
        );
    }

    @Override
    public void unbind() {
        SHYMSCourseContentDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mRecyclerview = null;
        target.mBottomControls = null;

        // The listeners are removed so the views no longer reach the activity.
        upView.setOnClickListener(null);
        upView = null;
        downView.setOnClickListener(null);
        downView = null;
        finishView.setOnClickListener(null);
        finishView = null;

        super.unbind();
    }
}
