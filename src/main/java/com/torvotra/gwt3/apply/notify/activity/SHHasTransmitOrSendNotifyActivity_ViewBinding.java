/*
 * Connects SHHasTransmitOrSendNotifyActivity to its layout. The constructor looks up each view by
 * id under a root view, stores it in the activity's fields, and routes clicks on the four tab
 * containers to processOnclick. Each clickable container is also kept in a field of its own, so
 * that unbind can detach its listener. unbind clears every field it set and then lets the parent
 * binding release its own views; a second call to unbind fails.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHHasTransmitOrSendNotifyActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {

    /**
     * Cleared by unbind; a null value marks the binding as released.
     */
    private SHHasTransmitOrSendNotifyActivity target;
    /**
     * Clickable tab containers, held only so unbind can remove their listeners.
     */
    private View viewFirst;
    private View viewSecond;
    private View viewThird;
    private View viewFourth;

    @UiThread
    public SHHasTransmitOrSendNotifyActivity_ViewBinding(SHHasTransmitOrSendNotifyActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHHasTransmitOrSendNotifyActivity_ViewBinding(final SHHasTransmitOrSendNotifyActivity target, View source) {
        // The parent binding runs first and binds the fields declared by the base activity.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'mTitle'", TextView.class);
        View firstView = Utils.findRequiredView(source, R.id.first, "method 'processOnclick'");
        viewFirst = firstView;
        // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a
        // fast double tap calls processOnclick once.
        firstView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processOnclick(p0);
            }
        });
        View secondView = Utils.findRequiredView(source, R.id.second, "method 'processOnclick'");
        viewSecond = secondView;
        secondView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processOnclick(p0);
            }
        });
        View thirdView = Utils.findRequiredView(source, R.id.third, "method 'processOnclick'");
        viewThird = thirdView;
        thirdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processOnclick(p0);
            }
        });
        View fourthView = Utils.findRequiredView(source, R.id.fourth, "method 'processOnclick'");
        viewFourth = fourthView;
        fourthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processOnclick(p0);
            }
        });
        // Looks up the same four containers again for the list; the listOf order, first to fourth,
        // sets the indexes that selectTab uses.
        target.mRl = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.first, "field 'mRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.second, "field 'mRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.third, "field 'mRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.fourth, "field 'mRl'", RelativeLayout.class));
        target.mTv = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.all_content, "field 'mTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.second_content, "field 'mTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.third_content, "field 'mTv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fourth_content, "field 'mTv'", TextView.class));
        // A plain View lookup, because the underlines are only recolored and need no subtype.
        target.mView = Utils.listOf(
                Utils.findRequiredView(source, R.id.all_view, "field 'mView'"),
                Utils.findRequiredView(source, R.id.second_view, "field 'mView'"),
                Utils.findRequiredView(source, R.id.third_view, "field 'mView'"),
                Utils.findRequiredView(source, R.id.fourth_view, "field 'mView'"));
    }

    @Override
    public void unbind() {
        SHHasTransmitOrSendNotifyActivity target = this.target;
        // Reading target and then nulling it makes a repeated unbind throw instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTitle = null;
        target.mRl = null;
        target.mTv = null;
        target.mView = null;

        // Removing the listeners stops the views from holding the anonymous classes, which refer
        // to the activity.
        viewFirst.setOnClickListener(null);
        viewFirst = null;
        viewSecond.setOnClickListener(null);
        viewSecond = null;
        viewThird.setOnClickListener(null);
        viewThird = null;
        viewFourth.setOnClickListener(null);
        viewFourth = null;

        // Parent fields are released last, mirroring the order in the constructor.
        super.unbind();
    }
}
