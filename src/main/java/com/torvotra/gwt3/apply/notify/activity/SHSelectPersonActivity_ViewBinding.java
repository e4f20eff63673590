/*
 * Wires the select-person screen's views from a layout root into the activity's fields and routes
 * clicks on four of them back to the activity. Three of them go to processViewClicked and the
 * search box goes to onClick. The constructor looks up each view by id and casts it to its field
 * type. It also keeps each clickable view in a private field so unbind can detach its listener
 * later. unbind clears the activity fields and those listeners, then releases the superclass
 * bindings, and it may run only once per instance.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSelectPersonActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks this binding as already
   * released.
   */
  private SHSelectPersonActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewSearch;

  private View viewShowSelectNum;

  private View viewRlFrequentPerson;

  private View viewSelectAll;

  @UiThread
  public SHSelectPersonActivity_ViewBinding(SHSelectPersonActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectPersonActivity_ViewBinding(final SHSelectPersonActivity target, View source) {
    // The superclass binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'processViewClicked'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    viewShowSelectNum = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches processViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'processViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mRvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'mRvPerson'", WZPWrapRecyclerView.class);
    target.mRvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'mRvDepartment'", WZPWrapRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_frequent_person, "field 'mRlFrequentPerson' and method 'processViewClicked'");
    target.mRlFrequentPerson = Utils.castView(view, R.id.rl_frequent_person, "field 'mRlFrequentPerson'", RelativeLayout.class);
    viewRlFrequentPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    viewSearch = view;
    // The search box calls the no-argument onClick, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SHSelectPersonActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowSelectNum = null;
    target.mSelectAll = null;
    target.mMenu = null;
    target.mRvPerson = null;
    target.mRvDepartment = null;
    target.mNestedScrollView = null;
    target.mRlFrequentPerson = null;
    target.search = null;
    target.searchTxt = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes.
    viewShowSelectNum.setOnClickListener(null);
    viewShowSelectNum = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewRlFrequentPerson.setOnClickListener(null);
    viewRlFrequentPerson = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // The superclass is released last, after this class's own fields.
    super.unbind();
  }
}
