/*
 * Binds SHYMSAnnexListFragment's list, extra view and empty view from the inflated layout, failing
 * fast if any id is missing. It clears all three fields on unbind.
 */
package com.torvotra.yms.apply.education.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSAnnexListFragment_ViewBinding implements Unbinder {
  private SHYMSAnnexListFragment target;

  @UiThread
  public SHYMSAnnexListFragment_ViewBinding(SHYMSAnnexListFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", SHEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSAnnexListFragment target = this.target;
    // Unbinding twice throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mView = null;
    target.nodate = null;
  }
}
