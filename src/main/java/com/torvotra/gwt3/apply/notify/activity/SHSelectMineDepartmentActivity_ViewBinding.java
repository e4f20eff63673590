/*
 * Wires the select-mine-department activity's layout into its view fields and routes clicks from
 * four views to its processCurrentView method. The two-argument constructor looks up each required
 * view in the given root and assigns it to the activity, after the base class binds its own views.
 * Butter Knife's Utils lookups throw if an id is missing or has the wrong type, so the layout must
 * contain every id used here. unbind reverses the work and may run only once.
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

public class SHSelectMineDepartmentActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so a null value also marks the bindings as
   * released.
   */
  private SHSelectMineDepartmentActivity target;

  /**
   * These four references let unbind detach the click listeners after the activity's fields have
   * already been set to null.
   */
  private View viewSearch;

  private View viewShowSelectNum;

  private View viewShowCurrentDepartment;

  private View viewTvSelectAll;

  @UiThread
  public SHSelectMineDepartmentActivity_ViewBinding(SHSelectMineDepartmentActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectMineDepartmentActivity_ViewBinding(final SHSelectMineDepartmentActivity target,
      View source) {
    // The superclass binds its views first; this class then adds only the views of this screen.
    super(target, source);

    this.target = target;

    View view;
    target.mPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    target.mDepartmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v2, "field 'mDepartmentRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    // The same local view is reused for each clickable view, and all four share
    // processCurrentView, so that method must tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'processCurrentView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    viewSearch = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mBottomControl = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'processCurrentView'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    viewShowSelectNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_current_department, "field 'mShowCurrentDepartment' and method 'processCurrentView'");
    target.mShowCurrentDepartment = Utils.castView(view, R.id.show_current_department, "field 'mShowCurrentDepartment'", TextView.class);
    viewShowCurrentDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'processCurrentView'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mViewSelectGap = Utils.findRequiredView(source, R.id.select_gap, "field 'mViewSelectGap'");
  }

  @Override
  public void unbind() {
    SHSelectMineDepartmentActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonRecyclerview = null;
    target.mDepartmentRecyclerview = null;
    target.mMenu = null;
    target.mActivityTitle = null;
    target.search = null;
    target.mBottomControl = null;
    target.mShowSelectNum = null;
    target.mShowCurrentDepartment = null;
    target.mTvSelectAll = null;
    target.mViewSelectGap = null;

    // The anonymous listeners hold the activity as a captured final variable, so removing them
    // drops those references to it.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewShowSelectNum.setOnClickListener(null);
    viewShowSelectNum = null;
    viewShowCurrentDepartment.setOnClickListener(null);
    viewShowCurrentDepartment = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;

    // Runs after this class's own cleanup so the base class clears its bindings last.
    super.unbind();
  }
}
