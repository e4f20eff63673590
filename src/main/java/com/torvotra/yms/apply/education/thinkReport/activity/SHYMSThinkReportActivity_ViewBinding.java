/*
 * Connects SHYMSThinkReportActivity to its layout by finding the pager and the three groups of tab
 * views inside a source view and storing them in the activity's fields. It also sends taps on the
 * three header rows to processOnclick. unbind reverses this by clearing the fields and the
 * listeners, and the activity must not use those fields afterward.
 */
package com.torvotra.yms.apply.education.thinkReport.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHYMSThinkReportActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHYMSThinkReportActivity target;

  private View viewFirst;

  private View viewSecond;

  private View viewThird;

  @UiThread
  public SHYMSThinkReportActivity_ViewBinding(SHYMSThinkReportActivity target) {
    // When no source view is given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSThinkReportActivity_ViewBinding(final SHYMSThinkReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception when the id is not found or the view has a
    // different type, so the field is never left null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The header row views are kept in fields so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.first, "method 'processOnclick'");
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "method 'processOnclick'");
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "method 'processOnclick'");
    viewThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
    // List order must match tab order: index 0 is first, all_content and all_view, and indexes 1
    // and 2 are the second and third sets, because updateTabColors and handleEvent depend on these
    // shared indexes.
    target.mRl = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.first, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.second, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.third, "field 'mRl'", RelativeLayout.class));
    target.mTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.all_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.second_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.third_content, "field 'mTv'", TextView.class));
    target.mView = Utils.listOf(
        Utils.findRequiredView(source, R.id.all_view, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.second_view, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.third_view, "field 'mView'"));
  }

  @Override
  public void unbind() {
    SHYMSThinkReportActivity target = this.target;
    // A second unbind call throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRl = null;
    target.mTv = null;
    target.mView = null;

    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThird.setOnClickListener(null);
    viewThird = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
