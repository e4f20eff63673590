/*
 * Binds the views of SHContactFrequentDepartmentActivity into its fields, after the base class has
 * bound its own. It also routes clicks on the search view to processCurrentView. unbind reverses
 * each step, clearing the fields and detaching the listener before the base class unbinds.
 * Bindings can be cleared only once.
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

public class SHContactFrequentDepartmentActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHContactFrequentDepartmentActivity target;

  private View searchView;

  @UiThread
  public SHContactFrequentDepartmentActivity_ViewBinding(SHContactFrequentDepartmentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactFrequentDepartmentActivity_ViewBinding(final SHContactFrequentDepartmentActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string names the field in that error.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v2, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    target.mPersonUnderDepartmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v3, "field 'mPersonUnderDepartmentRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'processCurrentView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    // The search view is kept so that unbind can remove its listener later.
    searchView = view;
    // The debouncing listener drops rapid repeated clicks before they reach processCurrentView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mViewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'mViewGap'");
  }

  @Override
  public void unbind() {
    SHContactFrequentDepartmentActivity target = this.target;
    // Clearing target first makes any second call to unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mPersonRecyclerview = null;
    target.mPersonUnderDepartmentRecyclerview = null;
    target.mMenu = null;
    target.mActivityTitle = null;
    target.search = null;
    target.mViewGap = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
