/*
 * Binds SHDraftsActivity's fields to the views under a root view, and routes clicks on the delete
 * button and the four tab containers to onProcessClick. The constructor finds each required view
 * by id, checks its type where a typed field needs it, and stores the clickable views so unbind
 * can detach their listeners. Base-class fields are bound first through super, and unbind clears
 * this class's fields and listeners before handing over to the base class. Both entry points are
 * marked @UiThread.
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

public class SHDraftsActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  /**
   * Set while bound. Null after unbind, which makes a second unbind detectable.
   */
  private SHDraftsActivity target;

  private View deleteAllView;
  private View allTabView;
  private View meetingTabView;
  private View notifyTabView;
  private View materialTabView;

  @UiThread
  public SHDraftsActivity_ViewBinding(SHDraftsActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHDraftsActivity_ViewBinding(final SHDraftsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // delete_all is both the mDeleteAll field and a click target. The description string only
    // names it in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDeleteAll' and method 'onProcessClick'");
    target.mDeleteAll = Utils.castView(view, R.id.delete_all, "field 'mDeleteAll'", TextView.class);
    // Kept so unbind can remove the listener, which captures target.
    deleteAllView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap reaches onProcessClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessClick(clickedView);
      }
    });
    // The tab containers are looked up here as click targets and again below as RelativeLayouts
    // for mRl.
    view = Utils.findRequiredView(source, R.id.rl_drafts_all, "method 'onProcessClick'");
    allTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drafts_meeting, "method 'onProcessClick'");
    meetingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drafts_notify, "method 'onProcessClick'");
    notifyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drafts_material, "method 'onProcessClick'");
    materialTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessClick(clickedView);
      }
    });
    // The list order all, meeting, notify, material defines the indexes that updateTabs uses
    // across mRl, mTv and mView.
    target.mRl = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_drafts_all, "field 'mRl'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_drafts_meeting, "field 'mRl'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_drafts_notify, "field 'mRl'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_drafts_material, "field 'mRl'", RelativeLayout.class));
    target.mTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_drafts_all, "field 'mTv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_drafts_meeting, "field 'mTv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_drafts_notify, "field 'mTv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_drafts_material, "field 'mTv'", TextView.class));
    // The underline views are bound as plain View with no type check, because mView only needs
    // setBackgroundColor.
    target.mView = Utils.listOf(
        Utils.findRequiredView(source, R.id.line_drafts_all, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.line_drafts_meeting, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.line_drafts_notify, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.line_drafts_material, "field 'mView'"));
  }

  @Override
  public void unbind() {
    SHDraftsActivity target = this.target;
    // A second unbind fails fast rather than nulling fields on an activity that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDeleteAll = null;
    target.mRl = null;
    target.mTv = null;
    target.mView = null;

    // Detaching the click listeners releases their captured reference to the activity before the
    // views are dropped.
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    allTabView.setOnClickListener(null);
    allTabView = null;
    meetingTabView.setOnClickListener(null);
    meetingTabView = null;
    notifyTabView.setOnClickListener(null);
    notifyTabView = null;
    materialTabView.setOnClickListener(null);
    materialTabView = null;

    // Base-class bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
