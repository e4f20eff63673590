/*
 * Binds the chapter fragment's recycler view from a root view into its mRecyclerview field and
 * clears it on unbind; a second unbind throws, because the target reference is nulled on the
 * first.
 */
package com.torvotra.gwt3.apply.education.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHCourseChapterFragment_ViewBinding implements Unbinder {
  private SHCourseChapterFragment target;

  @UiThread
  public SHCourseChapterFragment_ViewBinding(SHCourseChapterFragment target, View source) {
    this.target = target;

    // Fails with an error naming mRecyclerview if the id is absent or the view is not a
    // WZPWrapRecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHCourseChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
