/*
 * Binds SHContactPersonUnderDepartmentActivity's list, scroll and title views by ID, and routes
 * clicks on the search view to the activity's no-argument onClick. Construction lets the
 * superclass bind first and then fills the fields. unbind reverses this, clearing the fields and
 * detaching the click listener before the superclass unbinds.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactPersonUnderDepartmentActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHContactPersonUnderDepartmentActivity target;

  private View searchView;

  @UiThread
  public SHContactPersonUnderDepartmentActivity_ViewBinding(SHContactPersonUnderDepartmentActivity target) {
    // Uses the window's decor view as the search root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactPersonUnderDepartmentActivity_ViewBinding(final SHContactPersonUnderDepartmentActivity target,
                                                            View source) {
    super(target, source);

    this.target = target;

    target.mRvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'mRvPerson'", WZPWrapRecyclerView.class);
    target.mRvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'mRvDepartment'", WZPWrapRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    // The search view has no field of its own; it is kept in searchView only so unbind can remove
    // its listener.
    View view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHContactPersonUnderDepartmentActivity target = this.target;
    // Unbinding twice throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPerson = null;
    target.mRvDepartment = null;
    target.mNestedScrollView = null;
    target.mMenu = null;
    target.mActivityTitle = null;

    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
