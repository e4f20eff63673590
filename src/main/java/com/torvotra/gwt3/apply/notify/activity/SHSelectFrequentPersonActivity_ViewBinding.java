/*
 * Connects SHSelectFrequentPersonActivity to its layout. The constructor looks up each bound view
 * in the source view, assigns it to the matching activity field, and sends clicks on the
 * select-all label and the search view to processCurrentView. unbind reverses this: it nulls the
 * fields and detaches both listeners before the base class unbinds its own views.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSelectFrequentPersonActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Nulled by unbind, so a second unbind finds it null and throws.
   */
  private SHSelectFrequentPersonActivity target;

  /**
   * Kept so that unbind can remove the click listener again.
   */
  private View selectAllView;

  private View searchView;

  @UiThread
  public SHSelectFrequentPersonActivity_ViewBinding(SHSelectFrequentPersonActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectFrequentPersonActivity_ViewBinding(final SHSelectFrequentPersonActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v2, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    target.mShowSelectNum = Utils.findRequiredViewAsType(source, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    target.mSelectAllGap = Utils.findRequiredView(source, R.id.select_gap, "field 'mSelectAllGap'");
    // This one view serves both as the mTvSelectAll field and as a click source for
    // processCurrentView.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'processCurrentView'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    selectAllView = view;
    // DebouncingOnClickListener drops further clicks until it resets, so a quick double tap
    // reaches processCurrentView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.processCurrentView(clickedView);
      }
    });
    target.mBottomControl = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'processCurrentView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.processCurrentView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SHSelectFrequentPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mPersonRecyclerview = null;
    target.mMenu = null;
    target.mActivityTitle = null;
    target.mShowSelectNum = null;
    target.mSelectAllGap = null;
    target.mTvSelectAll = null;
    target.mBottomControl = null;
    target.search = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
