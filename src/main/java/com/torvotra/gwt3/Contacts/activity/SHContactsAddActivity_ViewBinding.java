/*
 * Binds SHContactsAddActivity's add row, recycler view and create-group label from the root view.
 * It sends clicks on the add row to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactsAddActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHContactsAddActivity target;

  private View linAddView;

  @UiThread
  public SHContactsAddActivity_ViewBinding(SHContactsAddActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactsAddActivity_ViewBinding(final SHContactsAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if lin_add is missing from the layout.
    target.mLinAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.lin_add, "field 'mLinAdd' and method 'onViewClicked'"), R.id.lin_add, "field 'mLinAdd'", LinearLayout.class);
    linAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    // Binding this label lets initData relabel it for department groups.
    target.mTvCreateGroup = Utils.findRequiredViewAsType(source, R.id.create, "field 'mTvCreateGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    SHContactsAddActivity target = this.target;
    // The target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinAdd = null;
    target.mRecyclerview = null;
    target.mTvCreateGroup = null;

    linAddView.setOnClickListener(null);
    linAddView = null;

    super.unbind();
  }
}
