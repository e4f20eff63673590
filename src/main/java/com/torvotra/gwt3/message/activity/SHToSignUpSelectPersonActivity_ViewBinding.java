/*
 * Binds the select-person screen's views into fields of its activity and sends clicks from five
 * views to the activity's processViewClicked, using ButterKnife's Utils lookups against one source
 * view. Each clickable view is also kept in a field of this binding so unbind can detach its
 * listener. unbind clears the activity's fields, detaches the listeners, then lets the parent
 * binding clear its own views. A second unbind throws.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHToSignUpSelectPersonActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Held only until unbind; a null here marks the binding as cleared, which the guard in unbind
   * checks.
   */
  private SHToSignUpSelectPersonActivity target;

  /**
   * These five fields keep the views that carry listeners, separate from the target's fields, so
   * unbind can still reach them after nulling the target's references.
   */
  private View showSelectNumView;

  private View selectAllView;

  private View handInputView;

  private View frequentPersonView;

  /**
   * The search view has no matching field on the activity, so this field is the only reference
   * unbind has to it.
   */
  private View searchView;

  @UiThread
  public SHToSignUpSelectPersonActivity_ViewBinding(SHToSignUpSelectPersonActivity target) {
    // Uses the window's decor view as the source, so every lookup, including those in the parent
    // binding, searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHToSignUpSelectPersonActivity_ViewBinding(final SHToSignUpSelectPersonActivity target,
      View source) {
    // The parent binding looks up its inherited views first, from the same source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'processViewClicked'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished dispatching, so a quick double tap does not reach processViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the view's id is the
        // only thing that tells the sources apart.
        target.processViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'processViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processViewClicked(p0);
      }
    });
    // mMenu and mSearch are bound without listeners; the clickable search view is the separate
    // R.id.search bound further down.
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_handInput, "field 'mHandleInput' and method 'processViewClicked'");
    target.mHandleInput = Utils.castView(view, R.id.tv_handInput, "field 'mHandleInput'", TextView.class);
    handInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processViewClicked(p0);
      }
    });
    target.mRvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'mRvPerson'", WZPWrapRecyclerView.class);
    target.mRvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'mRvDepartment'", WZPWrapRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_frequent_person, "field 'mRlFrequentPerson' and method 'processViewClicked'");
    target.mRlFrequentPerson = Utils.castView(view, R.id.rl_frequent_person, "field 'mRlFrequentPerson'", RelativeLayout.class);
    frequentPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processViewClicked(p0);
      }
    });
    // A method-only binding: the view gets a click listener but is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.search, "method 'processViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHToSignUpSelectPersonActivity target = this.target;
    // Calling unbind twice fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding views after the binding is cleared.
    target.mShowSelectNum = null;
    target.mSelectAll = null;
    target.mMenu = null;
    target.mSearch = null;
    target.mHandleInput = null;
    target.mRvPerson = null;
    target.mRvDepartment = null;
    target.mNestedScrollView = null;
    target.mRlFrequentPerson = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    handInputView.setOnClickListener(null);
    handInputView = null;
    frequentPersonView.setOnClickListener(null);
    frequentPersonView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The parent clears its bindings last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
