/*
 * Connects SHContactGroupUnderDomainActivity to its layout: the constructor finds the list,
 * breadcrumb and title views by ID, assigns them to the activity's fields, and sends clicks on the
 * search view to processCurrentView through a debouncing listener. unbind reverses this, clearing
 * the fields and the listener, and may run only once.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactGroupUnderDomainActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHContactGroupUnderDomainActivity target;

  private View viewSearch;

  @UiThread
  public SHContactGroupUnderDomainActivity_ViewBinding(SHContactGroupUnderDomainActivity target) {
    // Uses the window's decor view as the root, so the IDs are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactGroupUnderDomainActivity_ViewBinding(final SHContactGroupUnderDomainActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the layout lacks the ID or the view
    // has another type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'processCurrentView'");
    // Kept so unbind can remove the listener it sets.
    viewSearch = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap opens the
    // search page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHContactGroupUnderDomainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mMenu = null;
    target.mActivityTitle = null;

    // Removing the listener drops its reference to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
