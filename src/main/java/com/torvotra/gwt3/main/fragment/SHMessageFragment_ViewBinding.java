/*
 * Binds SHMessageFragment's four view fields and its scan click from the inflated layout, and
 * undoes that binding. The constructor looks up each required view by id with its expected type.
 * It wires R.id.scan to the fragment's no-argument onClick through a debouncing listener. unbind
 * clears the fields and that listener, and it may run only once.
 */
package com.torvotra.gwt3.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  private SHMessageFragment target;

  /**
   * Kept so that unbind can remove the click listener from the scan view.
   */
  private View view2131296926;

  @UiThread
  public SHMessageFragment_ViewBinding(final SHMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    view2131296926 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts the scan screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SHMessageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.nodate = null;

    // Removing the listener means the scan view no longer refers to the fragment.
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
  }
}
