/*
 * Connects SHSearchFieldActivity to its layout by looking up each view by id and storing it in the
 * matching activity field. It also attaches click listeners that route the delete and back buttons
 * to processCurrentView, and the count, confirm and select-all views to onActivityViewsClick.
 * Views that only take a click keep a private reference so unbind can detach them. unbind clears
 * every field and listener and may run only once per binding.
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

public class SHSearchFieldActivity_ViewBinding extends SHBaseActivity_ViewBinding  {
  private SHSearchFieldActivity target;

  private View deleteView;
  private View showSelectNumView;
  private View searchPostView;
  private View selectAllView;
  private View backFinishView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public SHSearchFieldActivity_ViewBinding(SHSearchFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSearchFieldActivity_ViewBinding(final SHSearchFieldActivity target, View source) {
    // The parent binding handles the base activity's own views before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.processCurrentView(p0);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'onActivityViewsClick'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onActivityViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_post, "field 'searchPost' and method 'onActivityViewsClick'");
    target.searchPost = Utils.castView(view, R.id.search_post, "field 'searchPost'", TextView.class);
    searchPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onActivityViewsClick(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RRelativeLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'onActivityViewsClick'");
    target.mSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onActivityViewsClick(p0);
      }
    });
    // back_finish has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHSearchFieldActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing listeners stops the views from keeping the activity reachable after unbinding.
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

    super.unbind();
  }
}
