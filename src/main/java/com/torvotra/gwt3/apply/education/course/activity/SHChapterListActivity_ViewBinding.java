/*
 * Connects the chapter list activity's recycler field to its view with ButterKnife and clears it
 * again. The one-argument constructor searches under the window's decor view, and the two-argument
 * one searches any given root. unbind nulls the field before handing off to the base binding.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHChapterListActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHChapterListActivity target;

  @UiThread
  public SHChapterListActivity_ViewBinding(SHChapterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHChapterListActivity_ViewBinding(SHChapterListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not a
    // WZPWrapRecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHChapterListActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
