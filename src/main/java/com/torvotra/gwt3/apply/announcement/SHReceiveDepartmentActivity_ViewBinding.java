/*
 * Binds the receiving-department activity's recycler view field from its layout and clears it on
 * unbind, on top of the base activity binding. The one-argument constructor uses the window's
 * decor view as the lookup root.
 */
package com.torvotra.gwt3.apply.announcement;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHReceiveDepartmentActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHReceiveDepartmentActivity activity;

  @UiThread
  public SHReceiveDepartmentActivity_ViewBinding(SHReceiveDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHReceiveDepartmentActivity_ViewBinding(SHReceiveDepartmentActivity target,
      View source) {
    super(target, source);

    this.activity = target;

    // Throws if the layout has no my_platform_list_notice view or that view is not a
    // WZPWrapRecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHReceiveDepartmentActivity target = activity;
    // A second unbind call fails here, because the first call already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
