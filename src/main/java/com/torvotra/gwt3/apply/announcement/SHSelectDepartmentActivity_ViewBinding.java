/*
 * Butter Knife binding for SHSelectDepartmentActivity. The constructor finds each required view by
 * id in the source view, casts it to its field type and stores it in the activity. The four
 * clickable views (search, count, enterprise row, select-all) get debounced listeners that all
 * forward to processCurrentView, which switches on the view id. Those views are also kept here so
 * that unbind can detach their listeners; a second unbind throws.
 */
package com.torvotra.gwt3.apply.announcement;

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

public class SHSelectDepartmentActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHSelectDepartmentActivity target;

  private View searchView;

  private View showSelectNumView;

  private View showCurrentDepartmentView;

  private View selectAllView;

  @UiThread
  public SHSelectDepartmentActivity_ViewBinding(SHSelectDepartmentActivity target) {
    // The one-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectDepartmentActivity_ViewBinding(final SHSelectDepartmentActivity target,
      View source) {
    // The base binding runs first, so the parent class's views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    target.mDepartmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v2, "field 'mDepartmentRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'processCurrentView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    searchView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the reset that the
    // first click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    target.mBottomControl = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'processCurrentView'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_current_department, "field 'mShowCurrentDepartment' and method 'processCurrentView'");
    target.mShowCurrentDepartment = Utils.castView(view, R.id.show_current_department, "field 'mShowCurrentDepartment'", TextView.class);
    showCurrentDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'processCurrentView'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    // mViewSelectGap is bound as a plain View, with no cast and no listener.
    target.mViewSelectGap = Utils.findRequiredView(source, R.id.select_gap, "field 'mViewSelectGap'");
  }

  @Override
  public void unbind() {
    SHSelectDepartmentActivity target = this.target;
    // Clearing target first makes any second unbind throw rather than clear the fields again.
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

    // Detaching the listeners stops these views from calling back into the released activity.
    searchView.setOnClickListener(null);
    searchView = null;
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;
    showCurrentDepartmentView.setOnClickListener(null);
    showCurrentDepartmentView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
