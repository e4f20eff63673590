/*
 * Connects SHContactMineDepartmentActivity's annotated fields to views found by id under a root
 * view. It also routes debounced taps on the search view to processCurrentView. unbind nulls those
 * fields, detaches the click listener and clears the target, so a second unbind throws.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactMineDepartmentActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHContactMineDepartmentActivity target;

  private View searchView;

  @UiThread
  public SHContactMineDepartmentActivity_ViewBinding(SHContactMineDepartmentActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactMineDepartmentActivity_ViewBinding(final SHContactMineDepartmentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name goes into that message.
    target.mPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    target.mDepartmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v2, "field 'mDepartmentRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'processCurrentView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    // The search view is kept so unbind can remove its listener.
    searchView = view;
    // DebouncingOnClickListener drops taps that come right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHContactMineDepartmentActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonRecyclerview = null;
    target.mDepartmentRecyclerview = null;
    target.mMenu = null;
    target.mActivityTitle = null;
    target.search = null;

    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
