/*
 * Connects SHCourseContentDetailActivity's recycler field to its view by id, and clears it on
 * unbind. The one-argument constructor searches the window's decor view, and the other searches
 * any given root. A second unbind throws, because the first one nulls target before calling the
 * base binding.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHCourseContentDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHCourseContentDetailActivity target;

  @UiThread
  public SHCourseContentDetailActivity_ViewBinding(SHCourseContentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHCourseContentDetailActivity_ViewBinding(SHCourseContentDetailActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Fails straight away, naming the field, if the layout lacks this id or the view there is not
    // a WZPWrapRecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHCourseContentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
