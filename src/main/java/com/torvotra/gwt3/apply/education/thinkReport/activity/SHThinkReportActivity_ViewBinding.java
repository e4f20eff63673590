/*
 * Connects SHThinkReportActivity's fields to views in its layout and sends clicks on three of
 * those views to the activity's processOnclick handler. The one-argument constructor uses the
 * window's decor view as the lookup root and delegates to the two-argument one. That constructor
 * first lets the base binding bind inherited fields, then looks up each required view by id.
 * unbind reverses this by clearing the target's fields and click listeners, then calling the base
 * unbind, and it may be called only once.
 */
package com.torvotra.gwt3.apply.education.thinkReport.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHThinkReportActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, so a second unbind throws.
   */
  private SHThinkReportActivity target;

  /**
   * Kept only so unbind can detach the click listener again; secondView and thirdView serve the
   * same purpose.
   */
  private View firstView;

  private View secondView;

  private View thirdView;

  @UiThread
  public SHThinkReportActivity_ViewBinding(SHThinkReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHThinkReportActivity_ViewBinding(final SHThinkReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.first, "method 'processOnclick'");
    firstView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches processOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "method 'processOnclick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "method 'processOnclick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    // The three ids that take clicks are bound again here as RelativeLayout; each of the three
    // lists keeps the order first, second, third, so one index selects matching entries in mRl,
    // mTv and mView.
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
    SHThinkReportActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRl = null;
    target.mTv = null;
    target.mView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
