/*
 * Looks up each bound view in the activity's layout, stores it in the target's fields, and
 * attaches debounced click listeners that call processCurrentView or onActivityViewsClick. The
 * clickable views are kept in fields of their own so that unbind can detach their listeners.
 * unbind then nulls the target's view fields and calls the base unbind last.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHCommonDepartmentSearchFieldActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null value here means the bindings were already cleared.
   */
  private SHCommonDepartmentSearchFieldActivity target;

  private View deleteView;

  private View showSelectNumView;

  private View searchPostView;

  private View selectAllView;

  private View backFinishView;

  @UiThread
  public SHCommonDepartmentSearchFieldActivity_ViewBinding(
      SHCommonDepartmentSearchFieldActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHCommonDepartmentSearchFieldActivity_ViewBinding(
      final SHCommonDepartmentSearchFieldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    // Debounced listeners ignore a rapid repeat click before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'onActivityViewsClick'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_post, "field 'searchPost' and method 'onActivityViewsClick'");
    target.searchPost = Utils.castView(view, R.id.search_post, "field 'searchPost'", TextView.class);
    searchPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityViewsClick(v);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RRelativeLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    // Bound as a plain View, with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'onActivityViewsClick'");
    target.mSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityViewsClick(v);
      }
    });
    // back_finish gets no field on the target, only a listener, but it is kept here so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHCommonDepartmentSearchFieldActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mSearchTxt = null;
    target.mRecyclerview = null;
    target.mShowSelectNum = null;
    target.searchPost = null;
    target.search = null;
    target.lin1 = null;
    target.view = null;
    target.mSelectAll = null;

    // Listeners are removed so the views stop referencing the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;
    searchPostView.setOnClickListener(null);
    searchPostView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    backFinishView.setOnClickListener(null);
    backFinishView = null;

    // The base bindings are released after this class's own bindings.
    super.unbind();
  }
}
