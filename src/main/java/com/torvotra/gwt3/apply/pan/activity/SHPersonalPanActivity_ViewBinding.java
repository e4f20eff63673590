/*
 * Wires SHPersonalPanActivity's views from the given root into its fields and sends clicks on the
 * delete-all text and the add-folder image to processAllViewClicked. The constructor calls the
 * parent binding first, looks up each required view, and keeps the two clickable ones so unbind
 * can detach their listeners. unbind then nulls every field it set and releases the parent binding
 * last.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHPersonalPanActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SHPersonalPanActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View deleteAllView;

  private View addFolderView;

  @UiThread
  public SHPersonalPanActivity_ViewBinding(SHPersonalPanActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHPersonalPanActivity_ViewBinding(final SHPersonalPanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", WZPWrapRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mRefreshHeader'", WZPRefreshHeaderView.class);
    // One lookup serves both the field and the click handler; the description string is what the
    // failure message names if the id is absent.
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDeleteAll' and method 'processAllViewClicked'");
    target.mDeleteAll = Utils.castView(view, R.id.delete_all, "field 'mDeleteAll'", TextView.class);
    deleteAllView = view;
    // Debounced, so a rapid second tap is dropped instead of invoking the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processAllViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFolder, "field 'mAddFolder' and method 'processAllViewClicked'");
    target.mAddFolder = Utils.castView(view, R.id.addFolder, "field 'mAddFolder'", ImageView.class);
    addFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processAllViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHPersonalPanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mRefreshHeader = null;
    target.mDeleteAll = null;
    target.mAddFolder = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    addFolderView.setOnClickListener(null);
    addFolderView = null;

    super.unbind();
  }
}
