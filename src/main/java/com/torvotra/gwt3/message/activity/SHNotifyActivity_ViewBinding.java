/*
 * Binds SHNotifyActivity's ViewPager and its three parallel lists of tab views, and routes taps on
 * the four tab containers to processOnclick. Each tab container is looked up twice: once as a
 * click target kept here for unbind, and once as a RelativeLayout entry in mRl. unbind clears the
 * activity fields and the listeners, and may be called only once per binding.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHNotifyActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
    private SHNotifyActivity activity;

    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;

    @UiThread
    public SHNotifyActivity_ViewBinding(SHNotifyActivity activity) {
        // The decor view root means the ids may sit anywhere in the window's hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SHNotifyActivity_ViewBinding(final SHNotifyActivity activity, View source) {
        // The base binding fills the inherited fields before this class binds its own.
        super(activity, source);

        this.activity = activity;

        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // A missing id throws at bind time, and the quoted text names the method that needs the
        // view.
        View viewFirst = Utils.findRequiredView(source, R.id.first, "method 'processOnclick'");
        this.firstView = viewFirst;
        // Debounced so a burst of taps gives one processOnclick call, which picks the page from
        // the view's id.
        viewFirst.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.processOnclick(view);
            }
        });
        View viewSecond = Utils.findRequiredView(source, R.id.second, "method 'processOnclick'");
        this.secondView = viewSecond;
        viewSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.processOnclick(view);
            }
        });
        View viewThird = Utils.findRequiredView(source, R.id.third, "method 'processOnclick'");
        this.thirdView = viewThird;
        viewThird.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.processOnclick(view);
            }
        });
        View viewFourth = Utils.findRequiredView(source, R.id.fourth, "method 'processOnclick'");
        this.fourthView = viewFourth;
        viewFourth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.processOnclick(view);
            }
        });

        // The lists keep argument order, which updateTabState relies on: all three must stay in
        // first, second, third, fourth order.
        activity.mRl = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.first, "field 'mRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.second, "field 'mRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.third, "field 'mRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.fourth, "field 'mRl'", RelativeLayout.class));
        activity.mTv = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.all_content, "field 'mTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.second_content, "field 'mTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.third_content, "field 'mTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fourth_content, "field 'mTv'", TextView.class));
        // Indicator views are bound as plain View because only their background colour is changed.
        activity.mView = Utils.listOf(
                Utils.findRequiredView(source, R.id.all_view, "field 'mView'"),
                Utils.findRequiredView(source, R.id.second_view, "field 'mView'"),
                Utils.findRequiredView(source, R.id.third_view, "field 'mView'"),
                Utils.findRequiredView(source, R.id.fourth_view, "field 'mView'"));
    }

    @Override
    public void unbind() {
        SHNotifyActivity activity = this.activity;
        // A second unbind throws, since the first one cleared the activity field.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mViewPager = null;
        activity.mRl = null;
        activity.mTv = null;
        activity.mView = null;

        // Removing the listeners releases the anonymous listeners, each of which holds the
        // activity.
        this.firstView.setOnClickListener(null);
        this.firstView = null;
        this.secondView.setOnClickListener(null);
        this.secondView = null;
        this.thirdView.setOnClickListener(null);
        this.thirdView = null;
        this.fourthView.setOnClickListener(null);
        this.fourthView = null;

        super.unbind();
    }
}
