/*
 * Binds SHYMSCourseChapterFragment's recycler view and empty view from the layout root, failing on
 * a missing id. It sets both fields to null on unbind.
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

public class SHYMSCourseChapterFragment_ViewBinding implements Unbinder {
  private SHYMSCourseChapterFragment target;

  @UiThread
  public SHYMSCourseChapterFragment_ViewBinding(SHYMSCourseChapterFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", SHEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSCourseChapterFragment target = this.target;
    // The target is cleared first, so any later unbind call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.nodate = null;
  }
}
