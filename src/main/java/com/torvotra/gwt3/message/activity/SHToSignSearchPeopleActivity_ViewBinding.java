/*
 * Binds the activity's annotated fields and click handlers to views in its layout through
 * ButterKnife. The constructor looks up each required view by id, casts it to the field's type,
 * and attaches a debouncing listener that forwards clicks to processCurrentView or prioceonClick.
 * The clickable views are kept in fields so unbind can detach their listeners, and unbind also
 * clears the target's view fields.
 */
package com.torvotra.gwt3.message.activity;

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

public class SHToSignSearchPeopleActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private SHToSignSearchPeopleActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View viewDelete;

  private View viewShowSelectNum;

  private View viewSearchPost;

  private View viewSelectAll;

  private View viewBackFinish;

  @UiThread
  public SHToSignSearchPeopleActivity_ViewBinding(SHToSignSearchPeopleActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHToSignSearchPeopleActivity_ViewBinding(final SHToSignSearchPeopleActivity target,
      View source) {
    // Binds the base class's views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    // The debouncing listener drops a rapid second tap, so a handler such as finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'showSelectNum' and method 'prioceonClick'");
    target.showSelectNum = Utils.castView(view, R.id.show_select_num, "field 'showSelectNum'", TextView.class);
    viewShowSelectNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prioceonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_post, "field 'searchPost' and method 'prioceonClick'");
    target.searchPost = Utils.castView(view, R.id.search_post, "field 'searchPost'", TextView.class);
    viewSearchPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prioceonClick(v);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RRelativeLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'processCurrentView'");
    target.mSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    // back_finish has a click handler but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    viewBackFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHToSignSearchPeopleActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mSearchTxt = null;
    target.mRecyclerview = null;
    target.showSelectNum = null;
    target.searchPost = null;
    target.search = null;
    target.lin1 = null;
    target.view = null;
    target.mSelectAll = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShowSelectNum.setOnClickListener(null);
    viewShowSelectNum = null;
    viewSearchPost.setOnClickListener(null);
    viewSearchPost = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBackFinish.setOnClickListener(null);
    viewBackFinish = null;

    super.unbind();
  }
}
