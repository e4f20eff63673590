/*
 * Binds the attachment list view into its activity on top of the base activity binding, and clears
 * it on unbind. The one-argument constructor looks the view up from the window's decor view.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHUpLoadedFuJianActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHUpLoadedFuJianActivity target;

  @UiThread
  public SHUpLoadedFuJianActivity_ViewBinding(SHUpLoadedFuJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHUpLoadedFuJianActivity_ViewBinding(SHUpLoadedFuJianActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks user_fujian_list or if that view is not a WZPWrapRecyclerView.
    target.userFujianList = Utils.findRequiredViewAsType(source, R.id.user_fujian_list, "field 'userFujianList'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHUpLoadedFuJianActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userFujianList = null;

    // The parent's bindings are cleared after this class's field.
    super.unbind();
  }
}
