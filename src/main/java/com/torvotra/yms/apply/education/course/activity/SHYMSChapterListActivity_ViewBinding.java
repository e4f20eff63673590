/*
 * Binds the single recycler view field of SHYMSChapterListActivity with ButterKnife and releases
 * it again. The constructor looks the view up by id under a root view. unbind nulls the field and
 * then lets the parent binding release its own.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSChapterListActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSChapterListActivity target73;

  @UiThread
  public SHYMSChapterListActivity_ViewBinding(SHYMSChapterListActivity target73) {
    // With no root given, the window's decor view is searched.
    this(target73, target73.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSChapterListActivity_ViewBinding(SHYMSChapterListActivity target73, View source73) {
    super(target73, source73);
    this.target73 = target73;

    // ButterKnife throws here if the id is missing or the view is not a WZPWrapRecyclerView.
    target73.mRecyclerview = Utils.findRequiredViewAsType(source73, R.id.my_platform_list_notice, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHYMSChapterListActivity target73 = this.target73;
    // A second unbind throws instead of running twice.
    if (target73 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target73 = null;

    target73.mRecyclerview = null;

    super.unbind();
  }
}
