/*
 * Binds the frequent-department screen's views to its activity. The constructor looks up eight
 * views by id under a root view: two recycler views, the menu and title texts, the bottom bar, the
 * select-count and select-all texts, and a gap view. It assigns each of them to an activity field.
 * Three views, select-count, select-all and search, get debounced click listeners that all call
 * processCurrentView. That method must tell them apart by the view it receives. unbind nulls every
 * field, removes the three listeners and unbinds the parent, and it throws if called twice.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSelectFrequentDepartmentActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Null after unbind; the null check there relies on this.
   */
  private SHSelectFrequentDepartmentActivity boundActivity;

  private View showSelectNumView;

  /**
   * Kept only to remove its listener in unbind.
   */
  private View selectAllView;

  /**
   * The search view has no activity field, so this is the only reference to it.
   */
  private View searchView;

  @UiThread
  public SHSelectFrequentDepartmentActivity_ViewBinding(SHSelectFrequentDepartmentActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectFrequentDepartmentActivity_ViewBinding(final SHSelectFrequentDepartmentActivity activity,
      View view) {
    // The parent binding runs first; this class's views are bound after it.
    super(activity, view);
    this.boundActivity = activity;

    View view1;
    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // fails here at bind time.
    activity.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    activity.mPersonRecyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview_v2, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    activity.mMenu = Utils.findRequiredViewAsType(view, R.id.menu, "field 'mMenu'", TextView.class);
    activity.mActivityTitle = Utils.findRequiredViewAsType(view, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    activity.mBottomControl = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'mBottomControl'", LinearLayout.class);
    // view1 is reused for each clickable view; each one is copied to its own field before
    // reassignment.
    view1 = Utils.findRequiredView(view, R.id.show_select_num, "field 'mShowSelectNum' and method 'processCurrentView'");
    activity.mShowSelectNum = Utils.castView(view1, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view1;
    // Debouncing collapses quick repeat taps into one processCurrentView call.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.processCurrentView(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_select_all, "field 'mTvSelectAll' and method 'processCurrentView'");
    activity.mTvSelectAll = Utils.castView(view1, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    selectAllView = view1;
    // Shares the handler with the count and search views; the View argument identifies which one
    // was tapped.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.processCurrentView(v);
      }
    });
    // Stored as a plain View; no cast is needed.
    activity.mViewSelectGap = Utils.findRequiredView(view, R.id.select_gap, "field 'mViewSelectGap'");
    // Only the click is bound here; the activity keeps no field for this view.
    view1 = Utils.findRequiredView(view, R.id.search, "method 'processCurrentView'");
    searchView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.processCurrentView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHSelectFrequentDepartmentActivity activity = this.boundActivity;
    // Stops a repeat unbind, because the fields and listeners are already gone.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    activity.mRecyclerview = null;
    activity.mPersonRecyclerview = null;
    activity.mMenu = null;
    activity.mActivityTitle = null;
    activity.mBottomControl = null;
    activity.mShowSelectNum = null;
    activity.mTvSelectAll = null;
    activity.mViewSelectGap = null;

    // Each listener holds the activity, so removing all three breaks those references.
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The parent's unbind comes last, after this class's own bindings are cleared.
    super.unbind();
  }
}
